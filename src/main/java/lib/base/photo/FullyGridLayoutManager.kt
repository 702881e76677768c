/*
 * GridLayoutManager whose only change is reporting that it cannot scroll vertically, so vertical
 * drags go to an enclosing scroller.
 */
package lib.base.photo

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager

/**
 * A grid that does not scroll itself: inside a scrolling parent it lays out all its rows and
 * leaves the scrolling to that parent.
 */
class FullyGridLayoutManager(context: Context, spanCount: Int) : GridLayoutManager(context, spanCount) {
    override fun canScrollVertically(): Boolean = false
}
