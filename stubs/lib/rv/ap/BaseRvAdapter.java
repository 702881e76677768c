// Stand-in for lib.rv's data binding adapter: each item is inflated from its own layout id
// (IViewTypeModel.getViewType) and bound as BR.item, with the item click event as BR.click.
package lib.rv.ap;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BiConsumer;

import lib.base.BR;
import lib.rv.common.XRvBindingViewHolder;
import lib.rv.tools.RvUtils;

public class BaseRvAdapter extends RecyclerView.Adapter<XRvBindingViewHolder> {
    private final List<IViewTypeModel> items = new ArrayList<>();
    private BiConsumer<IViewTypeModel, Integer> clickItemListener;
    private final BaseRvFun2ItemClickEvent<IViewTypeModel, Integer> itemClickEvent = (item, flag) -> {
        if (clickItemListener != null) clickItemListener.accept(item, flag);
    };

    /** The adapter's own list. */
    public List<IViewTypeModel> getItems() {
        return items;
    }

    public void setItems(List<IViewTypeModel> list) {
        items.clear();
        items.addAll(list);
        notifyDataSetChanged();
    }

    public void addItems(List<? extends IViewTypeModel> list) {
        int start = items.size();
        items.addAll(list);
        notifyItemRangeInserted(start, list.size());
    }

    public void removeItem(IViewTypeModel item) {
        int index = items.indexOf(item);
        if (index >= 0) {
            items.remove(index);
            notifyItemRemoved(index);
        }
    }

    public void setClickItemListener(BiConsumer<IViewTypeModel, Integer> listener) {
        clickItemListener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).getViewType();
    }

    @NonNull
    @Override
    public XRvBindingViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ViewDataBinding b = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), viewType, parent, false);
        b.setVariable(BR.click, itemClickEvent);
        b.setLifecycleOwner(RvUtils.findLifecycleOwner(parent));
        return new XRvBindingViewHolder(b);
    }

    @Override
    public void onBindViewHolder(@NonNull XRvBindingViewHolder holder, int position) {
        holder.getB().setVariable(BR.item, items.get(position));
        holder.getB().executePendingBindings();
    }
}
