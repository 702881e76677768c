// Stand-in for lib.rv's item source: items set here reach the adapter that XRecyclerView.config
// binds it to, through LiveData observed under the configured owner's lifecycle.
package lib.rv.core

import android.os.Looper
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import lib.rv.ap.BaseRvAdapter
import lib.rv.ap.IViewTypeModel

class DefaultXRvLiveDataProvide {
    private val live = MutableLiveData<List<IViewTypeModel>>(emptyList())
    private var adapter: BaseRvAdapter? = null

    fun setItems(list: List<IViewTypeModel>) {
        val copy = ArrayList(list)
        if (Looper.myLooper() == Looper.getMainLooper()) live.value = copy else live.postValue(copy)
    }

    /** A copy of the items shown: the bound adapter's list, or the last items set before binding. */
    val itemListCopy: List<IViewTypeModel>
        get() = ArrayList(adapter?.items ?: live.value.orEmpty())

    internal fun bind(owner: LifecycleOwner, ap: BaseRvAdapter) {
        adapter = ap
        live.removeObservers(owner)
        live.observe(owner) { ap.setItems(it) }
    }
}
