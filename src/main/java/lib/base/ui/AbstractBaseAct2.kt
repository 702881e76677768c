/*
 * Base activity that wires data binding, view model, manager and listeners in a fixed order in
 * onCreate. It reads the view model and manager classes from the subclass's type arguments. The
 * manager is built by reflection and handed the activity and view model; when it is an
 * AbstractActManager or AbstractActManager2, it also gets the binding and listeners. Page status
 * events from the view model drive the loading dialog and page states. Activity results and
 * destroy are forwarded to the manager.
 */
package lib.base.ui

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import kotlinx.coroutines.CoroutineScope
import lib.base.AbstractActManager
import lib.base.BR
import lib.base.BaseConfig
import lib.base.CoreViewModel
import lib.base.IManager
import lib.base.PageStatusEvent
import lib.base.m.AbstractActManager2
import lib.base.mix.ILoading
import lib.base.note.LoadingTypeNote
import lib.base.tools.MyBarUtils
import lib.base.view.loadview.DialogLoadingPw
import lib.base.view.state.StateLayout
import lib.base.view.state.UILayoutState

/**
 * Activity 版的 [AbstractBaseFrag2]: 类型参数按位置读取, 1 为 ViewModel, 2 为 Manager
 */
abstract class AbstractBaseAct2<B : ViewDataBinding, VM : CoreViewModel, M : IManager<VM>, Click, Req>(private val layoutId: Int) :
    AppCompatActivity(), UILayoutState {

    private var mBinding: B? = null
    private lateinit var mModel: VM
    private lateinit var mManager: M
    private var mLoadingDialog: ILoading? = null
    private var mClickListener: Click? = null
    private var mReqListener: Req? = null

    /**
     * Throws until onCreate has set the content view.
     */
    fun getB(): B {
        return mBinding!!
    }

    val vm: VM
        get() = mModel
    val m: M
        get() = mManager
    val iLoading: ILoading?
        get() = mLoadingDialog
    /**
     * clickListener and reqListener throw if read before onCreate creates them, or when the create
     * method returned null.
     */
    val clickListener: Click
        get() = mClickListener!!
    val reqListener: Req
        get() = mReqListener!!
    val scope: CoroutineScope
        get() = lifecycleScope

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // onParseIntent and setBarState run before the layout is inflated. Listeners are created
        // before the manager so initManagerActView can pass them on, and the view model exists
        // before createManager hands it over.
        onParseIntent()
        setBarState()
        mBinding = DataBindingUtil.setContentView(this, layoutId)
        mBinding!!.lifecycleOwner = this
        // Only the direct superclass's arguments are read, so the runtime class must extend
        // AbstractBaseAct2 itself with concrete types. Index 0 is the binding, 1 the view model, 2
        // the manager.
        val argsType = (javaClass.genericSuperclass as ParameterizedType).actualTypeArguments
        mClickListener = createClickListener()
        mReqListener = createReqListener()
        // The view model is scoped to this activity and survives recreation, while a new manager
        // is made on every onCreate.
        mModel = ViewModelProvider(this).get(argsType[1] as Class<VM>)
        createManager(argsType[2])
        mBinding!!.setVariable(BR.vm, mModel)
        // The layout's click variable gets the activity itself; setVariable just returns false
        // when the layout declares no such variable.
        mBinding!!.setVariable(BR.click, this)
        initManagerActView()
        initView()
        mModel.pageStatusEvent.observe(this) { onReceivePageStatusEvent(it) }
        onCreateAfter()
    }

    private fun createManager(type: Type) {
        // 泛型 Manager 取其原始类, 都需要无参构造
        val clazz = (if (type is ParameterizedType) type.rawType else type) as Class<*>
        mManager = clazz.newInstance() as M
        // setActivity returns the manager for chaining; onManagerInitAfter runs only after both
        // the activity and the view model are set.
        mManager.setActivity(this).setViewModel(mModel)
        mManager.onManagerInitAfter()
    }

    private fun initManagerActView() {
        // AbstractActManager 拿到 binding, AbstractActManager2 还有监听
        (mManager as? AbstractActManager<AbstractBaseAct2<B, VM, M, Click, Req>, B, *>)?.setBinding(mBinding!!)?.initActView(this, mBinding!!)
        // The casts check only the raw class, since type arguments are erased; a manager of
        // neither class gets no binding.
        val manager = mManager as? AbstractActManager2<AbstractBaseAct2<B, VM, M, Click, Req>, B, *, Click, Req> ?: return
        manager.setClickListener(mClickListener)
        manager.setReqListener(mReqListener)
        manager.setBinding(mBinding!!)
        manager.initActView(this, mBinding!!)
    }

    protected open fun createClickListener(): Click {
        // Unit is cast unchecked to Click. A subclass whose Click is not Unit must override this,
        // or a ClassCastException appears where the value is used as that type.
        return Unit as Click
    }

    protected open fun createReqListener(): Req {
        return Unit as Req
    }

    private fun onReceivePageStatusEvent(pageStatusEvent: PageStatusEvent) {
        // 与 AbstractBaseFrag2 相同的状态码
        when (pageStatusEvent.status) {
            LoadingTypeNote.show_default_loading_dialog -> showLoadingDialog(pageStatusEvent.dialogTipText)
            LoadingTypeNote.dismiss_loading_dialog -> mLoadingDialog?.dismissDialogOrPageLoading()
            LoadingTypeNote.show_lottie_page_loading -> showPageLoading(pageStatusEvent.dialogTipText, pageStatusEvent.marginTopPx)
            LoadingTypeNote.show_page_empty -> showEmpty()
            LoadingTypeNote.hide_lottie_page_anim -> dismissPageLoading()
        }
    }

    open fun showLoadingDialog(tipWord: String? = null) {
        // The dialog is created once, from BaseConfig.loadingCreator when set or DialogLoadingPw
        // otherwise, and then reused. Only the first tipWord reaches creation; later calls pass
        // theirs to showDialogOrPageLoading, with null sent as an empty string.
        if (mLoadingDialog == null) {
            mLoadingDialog = BaseConfig.loadingCreator?.createLoadingDialog(this, lifecycle, tipWord)
                ?: DialogLoadingPw.createLoadingView(this, lifecycle, tipWord)
        }
        mLoadingDialog!!.showDialogOrPageLoading(tipWord ?: "")
    }

    /**
     * 页面没有状态布局, 子类可返回自己的 [StateLayout]
     */
    override fun getStatusLayout(): StateLayout? = null

    /**
     * 状态栏: 透明并使用深色字体
     */
    open fun setBarState() {
        MyBarUtils.transparentStatusBar(this)
        MyBarUtils.setStatusBarLightMode(this, true)
    }

    /**
     * 解析 Intent 数据, 在 [initView] 之前
     */
    open fun onParseIntent() {}

    /**
     * 初始化View
     */
    open fun initView() {}

    abstract fun onCreateAfter()

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results are forwarded only once createManager has run.
        if (::mManager.isInitialized) {
            mManager.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        if (::mManager.isInitialized) {
            mManager.onDestroy()
        }
        mBinding?.unbind()
    }
}
