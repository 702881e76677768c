/*
 * Implements the space-item binding. setItem records bit 0x1 and schedules a rebind.
 * executeBindings reads item.spaceHeight and passes it to bind_layout_width_height as the second
 * of its three value arguments, with null for the other two. Nothing is observed, so onFieldChange
 * never reports a change, and a new pass comes only from setItem or invalidateAll.
 */
package lib.base.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import lib.base.BR;
import lib.base.adapters.ViewsBindingAdapterKt;
import lib.base.model.BaseSpaceModel;

public class BaseItemSpaceBindingImpl extends BaseItemSpaceBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public BaseItemSpaceBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // There is one binding slot, and the root view is the Space itself.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private BaseItemSpaceBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are zero observed fields, because spaceHeight is read as a plain value and is not
        // watched.
        super(bindingComponent, root, 0
            , (android.widget.Space) bindings[0]
            );
        this.viewDivider.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 falls inside the 0x3 mask, so the first pass applies a height even before
                // any item is set.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only BR.item is recognized, and every other id returns false.
        boolean variableSet = true;
        if (BR.item == variableId) {
            setItem((BaseSpaceModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable BaseSpaceModel Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing the flags under the lock keeps a concurrent setItem's bit for
            // the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // With a null item this stays 0.0F, and that value is still passed to the adapter.
        float itemSpaceHeight = 0.0F;
        BaseSpaceModel item = mItem;

        if ((dirtyFlags & 0x3L) != 0) {
                if (item != null) {
                    // read item.spaceHeight
                    itemSpaceHeight = item.getSpaceHeight();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            ViewsBindingAdapterKt.bind_layout_width_height(this.viewDivider, null, itemSpaceHeight, null);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}
