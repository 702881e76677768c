/*
 * Builds a centered TextView whose solid background and text color switch between a normal and a
 * selected look, with no border. Both constructors call init, which reads the XML attributes when
 * present and replaces any color still at 0 with a default from BaseConfig.CustomViewConfig. It
 * then calls updateBg once. updateBg installs a StateListDrawable and a ColorStateList, so later
 * setSelected or setEnabled changes are drawn by the framework. The colors are set only during
 * construction.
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

class HasSolidSupportSelectTextView : AppCompatTextView {

    //字体色、背景色
    private var normalBgColor = 0
    private var normalTextColor = 0
    private var selectedBgColor = 0
    private var selectedTextColor = 0

    //是否动态调整圆角和圆角
    private var mIsAdjustRadius = false
    /**
     * Passed unchanged, with mIsAdjustRadius, into each AdjustGradientDrawable; it stays 0 unless
     * the XML sets it.
     */
    private var mRadius = 0f

    /**
     * 支持选中或者未选中状态切换字体颜色和背景色的TextView
     */
    constructor(context: Context) : super(context) {
        // Without attributes, all four colors come from the config defaults, the radius stays 0
        // and radius adjustment stays false.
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
            val ta = context.obtainStyledAttributes(
                attrs,
                R.styleable.HasSolidSupportSelectTextView
            )
            // A value of 0 marks a missing attribute, so an explicitly transparent color in XML
            // also falls back to the config default below.
            normalBgColor = ta.getColor(
                R.styleable.HasSolidSupportSelectTextView_hssstv_normal_bg_color, 0
            )
            normalTextColor = ta.getColor(
                R.styleable.HasSolidSupportSelectTextView_hssstv_normal_text_color, 0
            )
            selectedBgColor = ta.getColor(
                R.styleable.HasSolidSupportSelectTextView_hssstv_selected_bg_color, 0
            )
            selectedTextColor = ta.getColor(
                R.styleable.HasSolidSupportSelectTextView_hssstv_selected_text_color, 0
            )
            mIsAdjustRadius = ta.getBoolean(R.styleable.HasSolidSupportSelectTextView_hssstv_is_adjust_radius, false)
            mRadius = ta.getDimension(R.styleable.HasSolidSupportSelectTextView_hssstv_radius, 0f)
            // The TypedArray must be recycled once all attributes are read.
            ta.recycle()
        }
        // Each fallback fills only values still at 0, so XML values take priority over the config.
        if (normalBgColor == 0) {
            normalBgColor = BaseConfig.CustomViewConfig.hasSolidSupportSelectTextView_normal_bg_color
        }
        if (normalTextColor == 0) {
            normalTextColor =
                BaseConfig.CustomViewConfig.hasSolidSupportSelectTextView_normal_text_color
        }
        if (selectedBgColor == 0) {
            selectedBgColor =
                BaseConfig.CustomViewConfig.hasSolidSupportSelectTextView_selected_bg_color
        }
        if (selectedTextColor == 0) {
            selectedTextColor =
                BaseConfig.CustomViewConfig.hasSolidSupportSelectTextView_selected_text_color
        }
        gravity = Gravity.CENTER
        // This is the only place styling is applied; the private fields have no setters that
        // reapply it.
        updateBg(
            this,
            normalBgColor,
            selectedBgColor,
            normalTextColor,
            selectedTextColor,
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
        radius: Float?,
        radiusAdjust: Boolean?
    ) {
        // 更新背景色
        if (bgNormalColor != 0 && bgSelectedColor != 0) {
            // Separate drawable instances are needed because each one holds its own fill color.
            val bgNormal = AdjustGradientDrawable(radius, radiusAdjust)
            bgNormal.setColor(bgNormalColor)
            val bgSelected = AdjustGradientDrawable(radius, radiusAdjust)
            bgSelected.setColor(bgSelectedColor)
            val drawableList = StateListDrawable()
            // StateListDrawable picks the first matching entry. Enabled and unselected shows
            // bgNormal, enabled and selected shows bgSelected, and disabled falls through to
            // bgNormal even when selected.
            val normalState = intArrayOf(-android.R.attr.state_selected, android.R.attr.state_enabled)
            drawableList.addState(normalState, bgNormal)
            val selectedState = intArrayOf(android.R.attr.state_selected, android.R.attr.state_enabled)
            drawableList.addState(selectedState, bgSelected)
            val disabledState = intArrayOf(-android.R.attr.state_enabled)
            drawableList.addState(disabledState, bgNormal)
            // Set only when both background colors are nonzero; otherwise the existing background
            // is kept.
            view.background = drawableList
        }

        // 更新字体色
        if (textNormalColor != 0 && textSelectedColor != 0) {
            // The three colors line up by index with the three state sets below.
            val colors = intArrayOf(
                textNormalColor,
                textSelectedColor,
                textNormalColor
            )
            val states = arrayOfNulls<IntArray>(3)
            states[0] = intArrayOf(-android.R.attr.state_selected, android.R.attr.state_enabled)
            states[1] = intArrayOf(android.R.attr.state_selected, android.R.attr.state_enabled)
            states[2] = intArrayOf(-android.R.attr.state_enabled)
            // With this order, a disabled view uses the normal text color whether or not it is
            // selected.
            val colorStateList = ColorStateList(states, colors)
            view.setTextColor(colorStateList)
        }
    }
}
