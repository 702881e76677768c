/*
 * Builds a centered TextView whose background and text color switch between a normal and a
 * selected look, with each background drawn with a border stroke. Both constructors call init,
 * which reads the XML attributes when they are present and replaces any color or border size still
 * at 0 with a default from BaseConfig.CustomViewConfig. It then passes everything to updateBg in a
 * single call. updateBg installs a StateListDrawable and a ColorStateList, so the framework
 * repaints on later setSelected or setEnabled changes without further code here.
 */
package lib.base.view.textview

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.Gravity
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.appcompat.widget.AppCompatTextView
import android.graphics.drawable.StateListDrawable
import lib.base.BaseConfig
import lib.base.R
import lib.base.tools.AdjustGradientDrawable

/**
 * 支持选中或者未选中状态切换字体颜色和背景色的TextView
 */
class HasBorderSupportSelectTextView : AppCompatTextView {

    //字体色和背景色 以及默认边框、选中边框颜色
    private var normalBgColor = 0
    private var normalTextColor = 0
    private var normalBorderColor = 0
    private var selectedBgColor = 0
    private var selectedTextColor = 0
    private var selectedBorderColor = 0

    //是否动态调整圆角和圆角
    private var mIsAdjustRadius = false
    /**
     * Passed unchanged, together with mIsAdjustRadius, into each AdjustGradientDrawable; it stays
     * 0 unless the XML sets it.
     */
    private var mRadius = 0f

    /**
     * Border width in whole pixels; 0 means unset and is replaced by the config default in init.
     */
    private var mBorderSize = 0

    /**
     * 支持选中或者未选中状态切换字体颜色和背景色的TextView
     */
    constructor(context: Context) : super(context) {
        // With no attributes, every color and the border size come from the config defaults, the
        // radius stays 0 and radius adjustment stays false.
        init(context, null)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init(context, attrs)
    }

    /**
     * 初始化 textview的样式
     */
    private fun init(context: Context, attrs: AttributeSet?) {
        if (attrs != null) {
            // The TypedArray is read once and must be recycled after the last read, as done below.
            val ta = context.obtainStyledAttributes(
                attrs,
                R.styleable.HasBorderSupportSelectTextView
            )
            // Here 0 is the "unset" marker, so an explicitly transparent color (0x00000000) in XML
            // is treated the same as a missing attribute and gets the config default.
            normalBgColor = ta.getColor(
                R.styleable.HasBorderSupportSelectTextView_hbsstv_normal_bg_color, 0
            )
            normalTextColor = ta.getColor(
                R.styleable.HasBorderSupportSelectTextView_hbsstv_normal_text_color, 0
            )
            selectedBgColor = ta.getColor(
                R.styleable.HasBorderSupportSelectTextView_hbsstv_selected_bg_color, 0
            )
            selectedTextColor = ta.getColor(
                R.styleable.HasBorderSupportSelectTextView_hbsstv_selected_text_color, 0
            )
            normalBorderColor = ta.getColor(
                R.styleable.HasBorderSupportSelectTextView_hbsstv_normal_border_color, 0
            )
            selectedBorderColor = ta.getColor(
                R.styleable.HasBorderSupportSelectTextView_hbsstv_selected_border_color, 0
            )
            mIsAdjustRadius = ta.getBoolean(
                R.styleable.HasBorderSupportSelectTextView_hbsstv_is_adjust_radius, false
            )
            mRadius = ta.getDimension(
                R.styleable.HasBorderSupportSelectTextView_hbsstv_radius, 0f
            )
            // getDimension yields pixels as a float; toInt truncates, so 1.5px becomes a 1px
            // border.
            mBorderSize = ta.getDimension(
                R.styleable.HasBorderSupportSelectTextView_hbsstv_border_size,
                0f
            ).toInt()
            ta.recycle()
        }

        // Each fallback runs only for a value still at 0, so XML values always win over the
        // config.
        if (normalBgColor == 0) {
            normalBgColor = BaseConfig.CustomViewConfig.hasBorderSupportSelectTextView_normal_bg_color
        }
        if (normalTextColor == 0) {
            normalTextColor =
                BaseConfig.CustomViewConfig.hasBorderSupportSelectTextView_normal_text_color
        }
        if (selectedBgColor == 0) {
            selectedBgColor =
                BaseConfig.CustomViewConfig.hasBorderSupportSelectTextView_selected_bg_color
        }
        if (selectedTextColor == 0) {
            selectedTextColor =
                BaseConfig.CustomViewConfig.hasBorderSupportSelectTextView_selected_text_color
        }
        if (normalBorderColor == 0) {
            normalBorderColor =
                BaseConfig.CustomViewConfig.hasBorderSupportSelectTextView_normal_border_color
        }
        if (selectedBorderColor == 0) {
            selectedBorderColor =
                BaseConfig.CustomViewConfig.hasBorderSupportSelectTextView_selected_border_color
        }
        if (mBorderSize == 0) {
            mBorderSize =
                BaseConfig.CustomViewConfig.hasBorderSupportSelectTextView_border_size
        }
        gravity = Gravity.CENTER
        // Styling is applied only here, so the colors cannot be changed after construction.
        updateBg(
            this,
            normalBgColor,
            selectedBgColor,
            normalTextColor,
            selectedTextColor,
            normalBorderColor,
            selectedBorderColor,
            mBorderSize,
            mRadius,
            mIsAdjustRadius
        )
    }

    /**
     * 更新样式
     */
    private fun updateBg(
        view: TextView,
        @ColorInt bgNormalColor: Int,
        @ColorInt bgSelectedColor: Int,
        @ColorInt textNormalColor: Int,
        @ColorInt textSelectedColor: Int,
        normalBorderColor: Int,
        selectedBorderColor: Int,
        borderSize: Int,
        radius: Float?,
        radiusAdjust: Boolean?
    ) {
        // 更新背景色
        if (bgNormalColor != 0 && bgSelectedColor != 0) {
            // Each state gets its own drawable instance, because each carries its own fill color
            // and stroke color.
            val bgNormal = AdjustGradientDrawable(radius, radiusAdjust)
            bgNormal.setColor(bgNormalColor)
            val bgSelected = AdjustGradientDrawable(radius, radiusAdjust)
            bgSelected.setColor(bgSelectedColor)
            // Both strokes share the same width, so selecting the view changes only the border
            // color, not the layout.
            bgNormal.setStroke(borderSize, normalBorderColor)
            bgSelected.setStroke(borderSize, selectedBorderColor)
            val drawableList = StateListDrawable()
            // StateListDrawable uses the first entry that matches. Enabled and unselected shows
            // bgNormal, enabled and selected shows bgSelected, and disabled shows bgNormal
            // whatever the selection.
            val normalState = intArrayOf(-android.R.attr.state_selected, android.R.attr.state_enabled)
            drawableList.addState(normalState, bgNormal)
            val selectedState = intArrayOf(android.R.attr.state_selected, android.R.attr.state_enabled)
            drawableList.addState(selectedState, bgSelected)
            val disabledState = intArrayOf(-android.R.attr.state_enabled)
            drawableList.addState(disabledState, bgNormal)
            // Reached only when both background colors are nonzero; otherwise the view keeps
            // whatever background it already had.
            view.background = drawableList
        }

        // 更新字体色
        if (textNormalColor != 0 && textSelectedColor != 0) {
            // Entries are parallel to the states array built below: colors[i] is used when
            // states[i] is the first match.
            val colors = intArrayOf(
                textNormalColor,
                textSelectedColor,
                textNormalColor
            )
            val states = arrayOfNulls<IntArray>(3)
            states[0] = intArrayOf(-android.R.attr.state_selected, android.R.attr.state_enabled)
            states[1] = intArrayOf(android.R.attr.state_selected, android.R.attr.state_enabled)
            states[2] = intArrayOf(-android.R.attr.state_enabled)
            // A disabled view shows the normal text color even while selected, matching the
            // background rule above.
            val colorStateList = ColorStateList(states, colors)
            view.setTextColor(colorStateList)
        }
    }
}
