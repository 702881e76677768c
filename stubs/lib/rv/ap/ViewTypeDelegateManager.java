// Stand-in for lib.rv's view type delegates: per-layout hooks run when a holder is created and bound.
package lib.rv.ap;

import android.util.SparseArray;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public class ViewTypeDelegateManager<T> {
    public interface Delegate<T> {
        default void onCreateViewHolder(ViewDataBinding binding) {
        }

        void onBindViewHolder(RecyclerView.ViewHolder holder, ViewDataBinding binding, T data, int position);
    }

    private final SparseArray<Delegate<T>> delegates = new SparseArray<>();

    /** Registers the hooks for one view type (a layout id); a later call for that type replaces them. */
    public void addDelegate(int viewType, Delegate<T> delegate) {
        delegates.put(viewType, delegate);
    }

    public void onCreateViewHolder(ViewDataBinding binding, int viewType) {
        Delegate<T> d = delegates.get(viewType);
        if (d != null) d.onCreateViewHolder(binding);
    }

    public void onBindViewHolder(RecyclerView.ViewHolder holder, ViewDataBinding binding, T data, int position) {
        Delegate<T> d = delegates.get(holder.getItemViewType());
        if (d != null) d.onBindViewHolder(holder, binding, data, position);
    }

    public void clear() {
        delegates.clear();
    }
}
