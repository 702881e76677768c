// Stand-in for DslTabLayout (com.angcyo.tablayout): a row of tab views, one selected, with the
// selected tab's text styled and an indicator drawn under it. Tapping a tab selects it.
package com.angcyo.tablayout

import android.content.Context
import android.graphics.Canvas
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import kotlin.math.max

/**
 * Tabs sit in one fixed row that never scrolls, so tabs beyond the layout's width are clipped. The
 * library's DslTabLayout scrolls them instead.
 */
class DslTabLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ViewGroup(context, attrs) {

    /** true: the tabs share the width equally. */
    var itemIsEquWidth = false
        set(value) {
            field = value
            requestLayout()
        }

    val tabIndicator = DslTabIndicator()

    val tabLayoutConfig = DslTabLayoutConfig()

    var currentItemIndex = 0
        private set

    /** Told of each selection made by a tap. */
    var onTabSelected: ((index: Int) -> Unit)? = null

    fun configTabLayoutConfig(config: DslTabLayoutConfig.() -> Unit) {
        tabLayoutConfig.config()
        updateTabStyles()
    }

    /** Selects the tab at [index]; [fromUser] passes the selection on to [onTabSelected]. */
    fun setCurrentItem(index: Int, fromUser: Boolean = false) {
        if (index !in 0 until childCount) return
        currentItemIndex = index
        updateTabStyles()
        invalidate()
        if (fromUser) onTabSelected?.invoke(index)
    }

    override fun onViewAdded(child: View) {
        super.onViewAdded(child)
        child.setOnClickListener { setCurrentItem(indexOfChild(it), true) }
        updateTabStyles()
    }

    private fun updateTabStyles() {
        for (i in 0 until childCount) {
            val tv = findTextView(getChildAt(i)) ?: continue
            val selected = i == currentItemIndex
            val cfg = tabLayoutConfig
            // 0 means "not set": the TextView keeps its own colour and size.
            val color = if (selected) cfg.tabSelectColor else cfg.tabDeselectColor
            if (color != 0) tv.setTextColor(color)
            val size = if (selected) cfg.tabTextMaxSize else cfg.tabTextMinSize
            if (size > 0f) tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, size)
            val style = if (selected && cfg.tabEnableTextBold) Typeface.BOLD else Typeface.NORMAL
            if (tv.typeface?.style != style) tv.typeface = Typeface.create(tv.typeface, style)
        }
    }

    private fun findTextView(v: View): TextView? {
        if (v is TextView) return v
        if (v is ViewGroup) for (i in 0 until v.childCount) findTextView(v.getChildAt(i))?.let { return it }
        return null
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val tabs = (0 until childCount).map { getChildAt(it) }.filter { it.visibility != GONE }
        var maxHeight = 0
        for (c in tabs) {
            measureChildWithMargins(c, widthMeasureSpec, 0, heightMeasureSpec, 0)
            val lp = c.layoutParams as LayoutParams
            maxHeight = max(maxHeight, c.measuredHeight + lp.topMargin + lp.bottomMargin)
        }
        val hMode = MeasureSpec.getMode(heightMeasureSpec)
        val contentHeight =
            if (hMode == MeasureSpec.EXACTLY) MeasureSpec.getSize(heightMeasureSpec) - paddingTop - paddingBottom else maxHeight
        val equ = itemIsEquWidth && tabs.isNotEmpty() && MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED
        val slot = if (equ) (MeasureSpec.getSize(widthMeasureSpec) - paddingLeft - paddingRight) / tabs.size else 0
        var total = 0
        for (c in tabs) {
            val lp = c.layoutParams as LayoutParams
            val w = if (equ) max(0, slot - lp.leftMargin - lp.rightMargin) else c.measuredWidth
            val h = if (lp.height == ViewGroup.LayoutParams.MATCH_PARENT) max(0, contentHeight - lp.topMargin - lp.bottomMargin) else c.measuredHeight
            c.measure(MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY))
            total += w + lp.leftMargin + lp.rightMargin
        }
        setMeasuredDimension(
            resolveSize(total + paddingLeft + paddingRight, widthMeasureSpec),
            resolveSize(contentHeight + paddingTop + paddingBottom, heightMeasureSpec)
        )
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        var x = paddingLeft
        val contentHeight = measuredHeight - paddingTop - paddingBottom
        for (i in 0 until childCount) {
            val c = getChildAt(i)
            if (c.visibility == GONE) continue
            val lp = c.layoutParams as LayoutParams
            x += lp.leftMargin
            // Tabs shorter than the row are centred in it.
            val top = paddingTop + lp.topMargin + (contentHeight - lp.topMargin - lp.bottomMargin - c.measuredHeight) / 2
            c.layout(x, top, x + c.measuredWidth, top + c.measuredHeight)
            x += c.measuredWidth + lp.rightMargin
        }
    }

    /**
     * The indicator is drawn straight under the selected tab on each pass, with no animation. The
     * library's layout animates it from the old tab to the new one.
     */
    override fun dispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas)
        val tab = getChildAt(currentItemIndex) ?: return
        val ind = tabIndicator
        if (ind.indicatorHeight <= 0) return
        val tv = findTextView(tab)
        val width = when {
            ind.indicatorWidth > 0 -> ind.indicatorWidth
            ind.indicatorWidth == ViewGroup.LayoutParams.WRAP_CONTENT && tv != null ->
                tv.paint.measureText(tv.text.toString()).toInt()
            else -> tab.width
        }
        val left = (tab.left + tab.right - width) / 2
        val bottom = height - paddingBottom - ind.indicatorYOffset
        val d = ind.indicatorDrawable ?: ColorDrawable(tabLayoutConfig.tabSelectColor.takeIf { it != 0 } ?: DEFAULT_INDICATOR_COLOR)
        d.setBounds(left, bottom - ind.indicatorHeight, left + width, bottom)
        d.draw(canvas)
    }

    override fun checkLayoutParams(p: ViewGroup.LayoutParams?) = p is LayoutParams

    override fun generateDefaultLayoutParams() = LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT)

    override fun generateLayoutParams(attrs: AttributeSet?) = LayoutParams(context, attrs)

    override fun generateLayoutParams(p: ViewGroup.LayoutParams?): ViewGroup.LayoutParams =
        if (p is MarginLayoutParams) LayoutParams(p) else LayoutParams(p)

    class LayoutParams : MarginLayoutParams {
        constructor(width: Int, height: Int) : super(width, height)
        constructor(c: Context, attrs: AttributeSet?) : super(c, attrs)
        constructor(source: MarginLayoutParams) : super(source)
        constructor(source: ViewGroup.LayoutParams?) : super(source)
    }

    companion object {
        private const val DEFAULT_INDICATOR_COLOR = 0xFF333333.toInt()
    }
}

/** The line under the selected tab. Sizes in px; a height of 0 draws nothing. */
class DslTabIndicator {
    /** > 0: px; WRAP_CONTENT (-2): the tab's text width; otherwise the tab's width. */
    var indicatorWidth = ViewGroup.LayoutParams.WRAP_CONTENT
    var indicatorHeight = 0
    /** Lifts the indicator from the bottom edge. */
    var indicatorYOffset = 0
    /** null: a solid bar in the selected text colour. */
    var indicatorDrawable: Drawable? = null
}

/** Text style of the tabs; 0 keeps the TextView's own value. Sizes in px. */
class DslTabLayoutConfig {
    var tabTextMinSize = 0f
    var tabTextMaxSize = 0f
    var tabSelectColor = 0
    var tabDeselectColor = 0
    var tabEnableTextBold = false
}
