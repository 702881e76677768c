/*
 * Holds a status view's binding plus an optional tag, and can shift that view down by setting its
 * top margin.
 */
package lib.base.view.state

import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import lib.base.log.Timber

data class StatusViewInfo(var b: ViewDataBinding, var tag: Any?) {


    fun setMarginTop(px: Int) {
        val lp = b.root.layoutParams
        Timber.d("setMarginTop()..111..px=$px  isP=${lp is ViewGroup.MarginLayoutParams}")
        if (lp is ViewGroup.MarginLayoutParams) {
            // Skipping an equal value avoids a needless relayout of the parent.
            if (lp.topMargin != px) {
                lp.topMargin = px
                b.root.parent?.requestLayout()
            }
        }
    }

}
