package lib.base.ext

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.viewpager2.widget.ViewPager2

fun ViewPager2.getCurrentFrag(fm: FragmentManager): Fragment? {
    // Uses the "f" plus item id tag that FragmentStateAdapter assigns; this matches only while
    // item ids equal positions.
    return fm.findFragmentByTag("f$currentItem")
}
