/*
 * Stands in for a ViewPager2 subclass by hosting one, created in code and stretched to
 * MATCH_PARENT both ways; callers set adapters and listeners on viewPager2.
 */
package lib.base.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.viewpager2.widget.ViewPager2

/**
 * ViewPager2 is final, so this FrameLayout holds one that fills it.
 */
class ConsecutiveDoubleViewPager2 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    val viewPager2 = ViewPager2(context)

    init {
        addView(viewPager2, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }
}
