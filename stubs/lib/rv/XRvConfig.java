// Stand-in for lib.rv's list settings, the receiver of XRecyclerView.config { ... }.
package lib.rv;

import androidx.recyclerview.widget.RecyclerView;

import java.util.function.BiConsumer;

import lib.rv.ap.BaseRvAdapter;
import lib.rv.ap.IViewTypeModel;

public class XRvConfig {
    private BaseRvAdapter adapter;
    private RecyclerView.LayoutManager layoutManager;
    private BiConsumer<IViewTypeModel, Integer> clickItemListener;
    private RecyclerView.ItemDecoration itemDecoration;

    public BaseRvAdapter getAdapter() {
        return adapter;
    }

    public void setAdapter(BaseRvAdapter adapter) {
        this.adapter = adapter;
    }

    public RecyclerView.LayoutManager getLayoutManager() {
        return layoutManager;
    }

    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    /** Gets (item, flag) for each click event that the items' layouts send. */
    public BiConsumer<IViewTypeModel, Integer> getClickItemListener() {
        return clickItemListener;
    }

    public void setClickItemListener(BiConsumer<IViewTypeModel, Integer> clickItemListener) {
        this.clickItemListener = clickItemListener;
    }

    public RecyclerView.ItemDecoration getItemDecoration() {
        return itemDecoration;
    }

    public void setItemDecoration(RecyclerView.ItemDecoration itemDecoration) {
        this.itemDecoration = itemDecoration;
    }
}
