/*
 * View helpers that delegate to the lib.base.adapters binding functions for hiding, sizing and
 * debounced clicks with an enlarged touch area. One more helper looks up the fragment shown by a
 * ViewPager2.
 */
package lib.base.ext

import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.viewpager2.widget.ViewPager2
import lib.base.adapters.bindViewGone
import lib.base.adapters.bind_layout_width_height
import lib.base.adapters.setClickDebouncing

fun ViewPager2.getCurrentFrag(fm: FragmentManager): Fragment? {
    // Looks for the tag "f" followed by the current item index, and returns null when no fragment
    // has that tag.
    return fm.findFragmentByTag("f$currentItem")
}

fun setGone(vararg views: View?) {
    views.forEach { it?.bindViewGone(true) }
}

fun View.widthHeight(width: Int, height: Int) = bind_layout_width_height(this, width.toFloat(), height.toFloat(), null)

/**
 * 扩大点击区域并防抖点击
 */
fun View.clickExpandClickArea(expandSize: Int, click: (View) -> Unit) =
    setClickDebouncing({ click(it) }, expandClickArea = expandSize.toFloat())
