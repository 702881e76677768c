/*
 * Builds state-dependent backgrounds and text colors for Views from data-binding attributes, in
 * four preset styles picked by a flag from 1 to 4. Each set_btnN_style_orange adapter strips
 * Button padding, asks create_btn_bg_drawable for a StateListDrawable of normal, pressed and
 * disabled GradientDrawables, then gives a TextView centered text and a ColorStateList from
 * create_btn_text_color_drawable. Colors come from style-specific color resources, and gradient
 * angles fall back to BaseConfig defaults when null. Corners are rounded per corner, uniformly,
 * or, when adjust is set, recomputed on each bounds change to half the shorter side.
 */
package lib.base.adapters

import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.Rect
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.GradientDrawable.Orientation
import android.graphics.drawable.StateListDrawable
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.databinding.BindingAdapter
import com.blankj.utilcode.util.ColorUtils
import lib.base.BaseConfig
import lib.base.R
import kotlin.math.min

// 是否等效于dp(dp +0.5)
var dp1F: Float = Resources.getSystem().displayMetrics.density
/**
 * Rounds the density to the nearest whole pixel count, e.g. density 2.75 gives 3.25, truncated to
 * 3; style 2 uses this as its border width.
 */
var dp1 = (dp1F + 0.5f).toInt()

/**
 * These flags select colors and stroke in create_btn_bg_drawable and
 * create_btn_text_color_drawable; any other value takes the style 1 branch there.
 */
private const val flag_btn1_bg = 1
private const val flag_btn2_border = 2
private const val flag_btn3_bg = 3
private const val flag_btn4_gradient = 4

@BindingAdapter(
    value = ["btn1_style_support", "btn1_style_isRadiusAdjustBounds", "btn1_style_radius", "btn1_style_gradient_angel", "btn1_style_radiusTopLeft", "btn1_style_radiusTopRight", "btn1_style_radiusBottomLeft", "btn1_style_radiusBottomRight"],
    requireAll = false
)
/**
 * With requireAll = false, data binding passes null, 0 or false for unset attributes; a null
 * gradientAngel makes create_btn_bg_drawable use BaseConfig.btn1StyleGradientAngelDefault, and
 * support is never read.
 */
fun View.set_btn1_style_orange(
    support: Any,// 不用 共用即可
    isRadiusAdjustBounds: Boolean,
    radiusDp: Float?,
    gradientAngel: Int? = null,
    radiusTopLeft: Float,
    radiusTopRight: Float,
    radiusBottomLeft: Float,
    radiusBottomRight: Float,
) {
    removeBtnPadding(this) // 取消默认的padding

    // 设置normal状态
    val bg = create_btn_bg_drawable(
        flag_btn1_bg,
        isRadiusAdjustBounds,
        radiusDp,
        gradientAngel,
        radiusTopLeft,
        radiusTopRight,
        radiusBottomLeft,
        radiusBottomRight
    )
    background = bg
    setTextColorAndSize(this, flag_btn1_bg)
}

/**
 * Only TextView subclasses (Button included) get centered gravity and the state color list; other
 * views keep their text settings.
 */
private fun setTextColorAndSize(view: View, index: Int) {
    // 把文本设为居中
    if (view is TextView) {
        view.gravity = Gravity.CENTER

        // 设置文本的颜色
        view.setTextColor(create_btn_text_color_drawable(index))
    }
}

/**
 * 删除默认的padding
 */
private fun removeBtnPadding(view: View) {
    // A Button that already carries any tag keeps its padding, line mode and ellipsizing;
    // otherwise text is forced to one line, cut with an ellipsis at the end.
    if (view is Button && view.tag == null) {
        view.setPadding(0, 0, 0, 0)
        view.setSingleLine()
        view.ellipsize = TextUtils.TruncateAt.END
    }
}

@BindingAdapter(
    value = ["btn2_style_support", "btn2_style_isRadiusAdjustBounds", "btn2_style_radius", "btn2_style_radiusTopLeft", "btn2_style_radiusTopRight", "btn2_style_radiusBottomLeft", "btn2_style_radiusBottomRight"],
    requireAll = false
)
fun View.set_btn2_style_orange(
    support: Any,
    isRadiusAdjustBounds: Boolean,
    radiusDp: Float?,
    radiusTopLeft: Float,
    radiusTopRight: Float,
    radiusBottomLeft: Float,
    radiusBottomRight: Float,
) {
    removeBtnPadding(this) // 取消默认的padding

    val bg = create_btn_bg_drawable(
        flag_btn2_border,
        isRadiusAdjustBounds,
        radiusDp,
        null,
        radiusTopLeft,
        radiusTopRight,
        radiusBottomLeft,
        radiusBottomRight
    )
    background = bg
    setTextColorAndSize(this, flag_btn2_border)
}

@BindingAdapter(
    value = ["btn3_style_support", "btn3_style_isRadiusAdjustBounds", "btn3_style_radius", "btn3_style_gradient_angel", "btn3_style_radiusTopLeft", "btn3_style_radiusTopRight", "btn3_style_radiusBottomLeft", "btn3_style_radiusBottomRight"],
    requireAll = false
)
/**
 * Because gradientAngel is non-null here, the BaseConfig default in create_btn_bg_drawable never
 * applies; an unset angle arrives as 0, a left-to-right gradient.
 */
fun View.set_btn3_style_orange(
    support: Any,// 不用 共用即可
    isRadiusAdjustBounds: Boolean,
    radiusDp: Float?,
    gradientAngel: Int = 0,
    radiusTopLeft: Float,
    radiusTopRight: Float,
    radiusBottomLeft: Float,
    radiusBottomRight: Float,
) {
    removeBtnPadding(this) // 取消默认的padding

    // 设置normal状态
    val bg = create_btn_bg_drawable(
        flag_btn3_bg,
        isRadiusAdjustBounds,
        radiusDp,
        gradientAngel,
        radiusTopLeft,
        radiusTopRight,
        radiusBottomLeft,
        radiusBottomRight
    )
    background = bg
    setTextColorAndSize(this, flag_btn3_bg)
}

@BindingAdapter(
    value = ["btn4_style_support", "btn4_style_isRadiusAdjustBounds", "btn4_style_radius", "btn4_style_gradient_angel", "btn4_style_radiusTopLeft", "btn4_style_radiusTopRight", "btn4_style_radiusBottomLeft", "btn4_style_radiusBottomRight"],
    requireAll = false
)
/**
 * As with style 3, the angle is never null, so BaseConfig.btn4StyleGradientAngelDefault is not
 * reached and an unset angle yields 0.
 */
fun View.set_btn4_style_orange(
    support: Any,// 不用 共用即可
    isRadiusAdjustBounds: Boolean,
    radiusDp: Float?,
    gradientAngel: Int = 0,
    radiusTopLeft: Float,
    radiusTopRight: Float,
    radiusBottomLeft: Float,
    radiusBottomRight: Float,
) {
    removeBtnPadding(this) // 取消默认的padding

    // 设置normal状态
    val bg = create_btn_bg_drawable(
        flag_btn4_gradient,
        isRadiusAdjustBounds,
        radiusDp,
        gradientAngel,
        radiusTopLeft,
        radiusTopRight,
        radiusBottomLeft,
        radiusBottomRight
    )
    background = bg
    setTextColorAndSize(this, flag_btn4_gradient)
}

/**
 *
 * @param index 按钮样式 1 到 4，其他值按 1 处理
 */
fun create_btn_text_color_drawable(index: Int = 1): ColorStateList {
    // The pressed entry reuses the normal color, so text changes only between enabled and
    // disabled.
    val normalTextColor = ColorUtils.getColor(
        when (index) {
            flag_btn2_border -> R.color.color_btn2_text_normal
            flag_btn3_bg -> R.color.color_btn3_text_normal
            flag_btn4_gradient -> R.color.color_btn4_text_normal
            else -> R.color.color_btn1_text_normal
        }
    )
    val unableTextColor = ColorUtils.getColor(
        when (index) {
            flag_btn2_border -> R.color.color_btn2_text_disabled
            flag_btn3_bg -> R.color.color_btn3_text_disabled
            flag_btn4_gradient -> R.color.color_btn4_text_disabled
            else -> R.color.color_btn1_text_disabled
        }
    )
    return getBtnTextColorStateList(
        normalTextColor, normalTextColor,
        unableTextColor,
    )
}

/**
 * Each call builds three fresh GradientDrawables, so views never share drawable state; corner
 * values are applied as given, with no dp-to-pixel conversion.
 */
fun create_btn_bg_drawable(
    index: Int = 1,
    adjust: Boolean,
    radiusDp: Float? = null,
    gradientAngel: Int? = null,
    radiusTopLeft: Float = 0f,
    radiusTopRight: Float = 0f,
    radiusBottomLeft: Float = 0f,
    radiusBottomRight: Float = 0f,
): StateListDrawable {
    //状态一 默认正常  state_normal
    // 按钮背景
    val gradientNormal: GradientDrawable = when (index) {
        // Style 2 gets a flat fill from its start color instead of a two-color gradient; its look
        // comes from the stroke added below.
        flag_btn2_border -> getGdByColor(R.color.color_btn2_bg_normal_start, adjust)
        flag_btn3_bg -> {
            getGdByColors(
                R.color.color_btn3_bg_normal_start, R.color.color_btn3_bg_normal_end,
                adjust,
                gradientAngel ?: BaseConfig.btn3StyleGradientAngelDefault,
                BaseConfig.btn3StyleGradientUseLevel
            )
        }

        flag_btn4_gradient -> {
            getGdByColors(
                R.color.color_btn4_bg_normal_start, R.color.color_btn4_bg_normal_end,
                adjust,
                gradientAngel ?: BaseConfig.btn4StyleGradientAngelDefault,
                BaseConfig.btn4StyleGradientUseLevel
            )
        }
        else -> {
            getGdByColors(
                R.color.color_btn1_bg_normal_start, R.color.color_btn1_bg_normal_end,
                adjust,
                gradientAngel ?: BaseConfig.btn1StyleGradientAngelDefault,
                BaseConfig.btn1StyleGradientUseLevel
            )
        }
    }
    //状态二 点击时 state_pressed
    val gradientPressed: GradientDrawable = when (index) {
        flag_btn2_border -> getGdByColor(R.color.color_btn2_bg_pressed, adjust)
        flag_btn3_bg -> getGdByColor(R.color.color_btn3_bg_pressed, adjust)
        flag_btn4_gradient -> getGdByColor(R.color.color_btn4_bg_pressed, adjust)
        else -> getGdByColor(R.color.color_btn1_bg_pressed, adjust)
    }
    //状态三不可点击时 state_disabled
    val gradientDisabled: GradientDrawable = when (index) {
        flag_btn2_border -> getGdByColor(R.color.color_btn2_bg_disabled, adjust)
        flag_btn3_bg -> getGdByColor(R.color.color_btn3_bg_disabled, adjust)
        flag_btn4_gradient -> getGdByColor(R.color.color_btn4_bg_disabled, adjust)
        else -> getGdByColor(R.color.color_btn1_bg_disabled, adjust)
    }
    // Only style 2 gets a border of dp1 pixels; the pressed state keeps the normal border color,
    // and only disabled switches.
    if (index == flag_btn2_border) {
        // 边框颜色
        val colorBoundNormal = ColorUtils.getColor(R.color.color_btn2_border)
        val colorBoundDisabled = ColorUtils.getColor(R.color.color_btn2_border_disabled)

        // 边框粗度
        gradientNormal.setStroke(dp1, colorBoundNormal)
        gradientPressed.setStroke(dp1, colorBoundNormal)
        gradientDisabled.setStroke(dp1, colorBoundDisabled)
    }

    val radius = radiusDp ?: 0f
    // Any positive per-corner value overrides radiusDp. E.g. radiusTopLeft 8 with the rest 0 gives
    // radii [8,8,0,0,0,0,0,0], rounding only the top-left corner. When adjust is true,
    // onBoundsChange later replaces these with a uniform radius.
    if (radiusTopLeft > 0f || radiusTopRight > 0f || radiusBottomLeft > 0f || radiusBottomRight > 0f) {
        // 左上 右上 右下 左下
        val radii: FloatArray = floatArrayOf(
            radiusTopLeft, radiusTopLeft, radiusTopRight, radiusTopRight,
            radiusBottomRight, radiusBottomRight, radiusBottomLeft, radiusBottomLeft,
        )
        gradientNormal.cornerRadii = radii
        gradientPressed.cornerRadii = radii
        gradientDisabled.cornerRadii = radii
    } else if (radius > 0) {
        // 圆角
        gradientNormal.cornerRadius = radius
        gradientPressed.cornerRadius = radius
        gradientDisabled.cornerRadius = radius
    }

    // Entries are matched in order: enabled and not pressed, enabled and pressed, then disabled; a
    // disabled view fails the first two because both require state_enabled.
    val stateD = StateListDrawable()
    var state = intArrayOf(-android.R.attr.state_pressed, android.R.attr.state_enabled)
    stateD.addState(state, gradientNormal)
    state = intArrayOf(android.R.attr.state_pressed, android.R.attr.state_enabled)
    stateD.addState(state, gradientPressed)
    state = intArrayOf(-android.R.attr.state_enabled)
    stateD.addState(state, gradientDisabled)
    return stateD
}

/**
 * With isRadiusAdjustBounds, each bounds change sets a pill shape: a 300x121 bound gives min 121,
 * integer-halved to 60. Only the eight multiples of 45 from 0 to 315 set an orientation; any other
 * angle, including null, leaves the drawable's default.
 */
fun getGdByColors(
    @ColorRes startColorRes: Int,
    @ColorRes endColorRes: Int,
    isRadiusAdjustBounds: Boolean,
    gradientAngel: Int? = null,
    useLevel: Boolean,
): GradientDrawable {
    // 按尺寸自动调整圆角的渐变背景
    return object : GradientDrawable() {
        override fun onBoundsChange(r: Rect) {
            super.onBoundsChange(r)
            if (isRadiusAdjustBounds) {
                cornerRadius = (min(r.width(), r.height()) / 2).toFloat()
            }
        }
    }.apply {
        val colors: IntArray = intArrayOf(
            ColorUtils.getColor(startColorRes),
            ColorUtils.getColor(endColorRes)
        )
        setColors(colors)
        // 渐变方向
        when (gradientAngel) {
            0 -> orientation = Orientation.LEFT_RIGHT
            45 -> orientation = Orientation.BL_TR
            90 -> orientation = Orientation.BOTTOM_TOP
            135 -> orientation = Orientation.BR_TL
            180 -> orientation = Orientation.RIGHT_LEFT
            225 -> orientation = Orientation.TR_BL
            270 -> orientation = Orientation.TOP_BOTTOM
            315 -> orientation = Orientation.TL_BR

        }
        this.setUseLevel(useLevel)
    }
}

/**
 * Same bounds-driven rounding as getGdByColors, but with a single solid color from the given
 * resource.
 */
fun getGdByColor(
    @ColorRes bgNormal: Int,
    isRadiusAdjustBounds: Boolean,
): GradientDrawable {
    // 按尺寸自动调整圆角的纯色背景
    return object : GradientDrawable() {
        override fun onBoundsChange(r: Rect) {
            super.onBoundsChange(r)
            if (isRadiusAdjustBounds) {
                cornerRadius = (min(r.width(), r.height()) / 2).toFloat()
            }
        }
    }.apply {
        setColor(ColorUtils.getColor(bgNormal))
    }
}

/**
 * States and colors pair by index, so the order of the two arrays must stay aligned.
 */
fun getBtnTextColorStateList(
    @ColorInt normal: Int,
    @ColorInt pressed: Int,
    @ColorInt unable: Int,
): ColorStateList {
    val colors = intArrayOf(normal, pressed, unable)
    val states = arrayOf(
        intArrayOf(-android.R.attr.state_pressed, android.R.attr.state_enabled),
        intArrayOf(android.R.attr.state_pressed, android.R.attr.state_enabled),
        intArrayOf(-android.R.attr.state_enabled)
    )
    return ColorStateList(states, colors)
}
