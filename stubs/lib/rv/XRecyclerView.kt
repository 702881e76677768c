// Stand-in for lib.rv's XRecyclerView: a RecyclerView set up in one call, its items fed by a
// DefaultXRvLiveDataProvide under an owner's lifecycle.
package lib.rv

import android.content.Context
import android.util.AttributeSet
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import lib.rv.ap.BaseRvAdapter
import lib.rv.core.DefaultXRvLiveDataProvide

class XRecyclerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    RecyclerView(context, attrs, defStyleAttr) {

    /** Without an adapter or layout manager set in [block], a BaseRvAdapter in a vertical list. */
    fun config(owner: LifecycleOwner, provide: DefaultXRvLiveDataProvide, block: XRvConfig.() -> Unit) {
        val cfg = XRvConfig().apply(block)
        val ap = cfg.adapter ?: BaseRvAdapter()
        ap.setClickItemListener(cfg.clickItemListener)
        layoutManager = cfg.layoutManager ?: LinearLayoutManager(context)
        cfg.itemDecoration?.let { addItemDecoration(it) }
        adapter = ap
        provide.bind(owner, ap)
    }
}
