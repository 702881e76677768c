// Stand-in for DslTabLayout's ViewPager2Delegate: keeps a DslTabLayout and a ViewPager2 on the same
// index (tab tap -> page, page change -> tab).
package com.angcyo.tablayout.delegate2

import androidx.viewpager2.widget.ViewPager2
import com.angcyo.tablayout.DslTabLayout
import kotlin.math.abs

/** [forceSmoothScroll] true: a tab tap always scrolls smoothly; else only to a neighbouring page. */
class ViewPager2Delegate(
    val viewPager: ViewPager2,
    val dslTabLayout: DslTabLayout?,
    val forceSmoothScroll: Boolean? = null
) : ViewPager2.OnPageChangeCallback() {

    init {
        viewPager.registerOnPageChangeCallback(this)
        dslTabLayout?.onTabSelected = { index ->
            if (index != viewPager.currentItem) {
                val smooth = forceSmoothScroll == true || abs(index - viewPager.currentItem) <= 1
                viewPager.setCurrentItem(index, smooth)
            }
        }
        dslTabLayout?.setCurrentItem(viewPager.currentItem)
    }

    /**
     * Only a page selection moves the tab. The library's delegate also follows onPageScrolled,
     * sliding the indicator during drags.
     */
    override fun onPageSelected(position: Int) {
        dslTabLayout?.setCurrentItem(position)
    }
}
