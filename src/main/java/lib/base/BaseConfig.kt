/*
 * Holds library-wide settings as mutable singleton properties whose defaults are lib.base.R
 * resource ids, ARGB color ints and pixel sizes. LoadingCreator is the hook that produces the
 * ILoading used instead of the default dialog, and null keeps the default. CustomViewConfig is a
 * separate nested object, so it is initialized on its first access and not together with
 * BaseConfig.
 */
package lib.base

import android.graphics.Color
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import com.blankj.utilcode.util.SizeUtils
import com.hjq.permissions.IPermissionInterceptor
import lib.base.mix.ILoading

/**
 * 库的全局配置, app 在 Application 中按需修改
 */
object BaseConfig {

    //true : 打印异常与调试日志
    var DEBUG = false

    /**
     * 全局替换默认的 loading dialog (DialogLoadingPw), 为空时使用默认
     */
    var loadingCreator: LoadingCreator? = null

    /**
     * 权限申请拦截器, 申请前展示权限说明等
     */
    var permissionInterceptor: IPermissionInterceptor? = null

    //页面 loading 的 lottie 动画 (raw)
    var anim_default_page_loading = R.raw.base_anim_page_loading

    //图片加载占位与失败颜色, 0 不设置
    var img_load_placeholder_colorInt = Color.parseColor("#FFEEEEEE")

    /**
     * Gradient defaults for three button styles, held as plain numbers and flags; nothing here
     * checks their range.
     */
    var btn1StyleGradientAngelDefault = 0
    var btn3StyleGradientAngelDefault = 0
    var btn4StyleGradientAngelDefault = 0
    var btn1StyleGradientUseLevel = false
    var btn3StyleGradientUseLevel = false
    var btn4StyleGradientUseLevel = false

    interface LoadingCreator {
        /**
         * Receives the host activity, its lifecycle and a tip that may be null, and must return an
         * ILoading.
         */
        fun createLoadingDialog(act: FragmentActivity, lifecycle: Lifecycle, tip: String?): ILoading
    }

    /**
     * 自定义View的默认值, xml 未设置时使用
     */
    object CustomViewConfig {
        /**
         * dp2px runs once, when CustomViewConfig is first accessed, so these hold pixels for the
         * density at that moment; at density 2.0, 16f gives 32 px.
         */
        var hasClearEditText_icon_widthHeight = SizeUtils.dp2px(16f)
        var hasClearEditText_eye_icon_width = SizeUtils.dp2px(18f)
        var hasClearEditText_eye_icon_height = SizeUtils.dp2px(18f)
        var hasClearEditText_eye_show_icon = R.drawable.base_ic_eye_show
        var hasClearEditText_eye_hide_icon = R.drawable.base_ic_eye_hide
        var hasClearEditText_end_clear_icon_id = R.drawable.base_ic_et_clear

        /**
         * Colors are ARGB ints; in an eight-digit #AARRGGBB string the leading FF means fully
         * opaque.
         */
        var hasBorderSupportSelectTextView_normal_bg_color = Color.WHITE
        var hasBorderSupportSelectTextView_normal_text_color = Color.parseColor("#FF333333")
        var hasBorderSupportSelectTextView_selected_bg_color = Color.parseColor("#FFFFF1EB")
        var hasBorderSupportSelectTextView_selected_text_color = Color.parseColor("#FFFF5722")
        var hasBorderSupportSelectTextView_normal_border_color = Color.parseColor("#FFDDDDDD")
        var hasBorderSupportSelectTextView_selected_border_color = Color.parseColor("#FFFF5722")
        var hasBorderSupportSelectTextView_border_size = SizeUtils.dp2px(1f)

        var hasSolidSupportSelectTextView_normal_bg_color = Color.parseColor("#FFF5F5F5")
        var hasSolidSupportSelectTextView_normal_text_color = Color.parseColor("#FF333333")
        var hasSolidSupportSelectTextView_selected_bg_color = Color.parseColor("#FFFF5722")
        var hasSolidSupportSelectTextView_selected_text_color = Color.WHITE

        /**
         * sp2px returns whole pixels as an Int, widened to Float here; at a scaled density of 3.0,
         * 12sp gives 36f.
         */
        var hasCurrencyTextView_def_sign_textSize = SizeUtils.sp2px(12f).toFloat()
        var hasCurrencyTextView_def_sign_textColor = Color.parseColor("#FFFF5722")
    }
}
