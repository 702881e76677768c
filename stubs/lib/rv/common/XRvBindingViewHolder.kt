// Stand-in for lib.rv's holder: a RecyclerView.ViewHolder around an item's data binding.
package lib.rv.common

import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

open class XRvBindingViewHolder(val b: ViewDataBinding) : RecyclerView.ViewHolder(b.root)
