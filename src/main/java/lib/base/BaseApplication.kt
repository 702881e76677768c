/*
 * Application base class that, in the main process only, runs the library setup of
 * initBaseOnCreate and then the subclass's onCreateWithMainProcess; any other process calls just
 * onCreateWithNonMainProcess. Subclasses may override getBaseInfoBean to change the log tag used
 * during setup.
 */
package lib.base

import android.app.Application
import android.graphics.Color
import android.view.Gravity
import com.blankj.utilcode.util.AdaptScreenUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ProcessUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.Utils
import com.github.piasy.biv.BigImageViewer
import com.github.piasy.biv.loader.glide.GlideImageLoader
import com.jeremyliao.liveeventbus.LiveEventBus
import com.tencent.mmkv.MMKV
import lib.base.log.ConstTagTree
import lib.base.log.Timber
import lib.base.mix.BaseGlideModule
import lib.base.tools.getColorInt

/**
 * app入口相当于主线程，应该谨慎做一些比较耗时的操作
 */
abstract class BaseApplication : Application() {

    companion object {
        //true : debug  false : release
        var debug = false
    }

    /**
     * 本地库需要的信息
     */
    open fun getBaseInfoBean() = BaseApplicationNeedInfoBean()

    override fun onCreate() {
        super.onCreate()
        // The main process is the one named after the package.
        if (packageName == ProcessUtils.getCurrentProcessName()) {
            //初始化库的放在这里
            initBaseOnCreate()
            // Runs after library setup, so subclass code can rely on it.
            onCreateWithMainProcess()
        } else
            onCreateWithNonMainProcess()
    }

    /**
     * 在主进程中的初始化
     */
    abstract fun onCreateWithMainProcess()

    /**
     * 在非主进程中的初始化
     */
    open fun onCreateWithNonMainProcess() {}

    open fun initBaseOnCreate() {
        // Comes first because later steps, such as Utils.getApp, read the application it stores.
        Utils.init(this)

        //屏幕水平方向分成设定的dp份
        AdaptScreenUtils.adaptWidth(super.getResources(), 375)

        MMKV.initialize(this)

        LiveEventBus
            .config()
            .setContext(this)
            .autoClear(true)

        val baseInfoBean = getBaseInfoBean()

        // Shares the OkHttp client held by BaseGlideModule with the big-image viewer's Glide
        // loader.
        BigImageViewer.initialize(GlideImageLoader.with(Utils.getApp(), BaseGlideModule.sGlideOkHttpClient))

        initLog(baseInfoBean)
    }

    private fun initLog(baseInfoBean: BaseApplicationNeedInfoBean) {
        // Timber and LogUtils both use the same global tag.
        Timber.plant(ConstTagTree().setTag(baseInfoBean.globalTag))

        LogUtils.getConfig()
            .setGlobalTag(baseInfoBean.globalTag) //全局 log TAG
            .setLogHeadSwitch(true) //控制台打印信息头部开关
            .setBorderSwitch(false) //控制台打印信息边框开关

        // Default toasts are centred with white text and drawn by the library rather than the
        // system toast.
        ToastUtils.getDefaultMaker()
            .setGravity(Gravity.CENTER, 0, 100)
            .setBgColor(getColorInt(R.color.black80))
            .setTextColor(Color.WHITE)
            .setMode(null)
            .setTextSize(14)
            .setNotUseSystemToast()
    }
}
