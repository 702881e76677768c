/*
 * Binds the layout's root View to a BaseRowBgModel, giving the view the model's background colour
 * and its space height. setItem and invalidateAll record work as bits in mDirtyFlags and schedule
 * a rebind, and executeBindings consumes those bits under the object lock. Either bit causes both
 * the background and the height to be rewritten from the current item, or from zero defaults when
 * the item is null.
 */
package lib.base.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.ViewBindingAdapter;

import lib.base.BR;
import lib.base.adapters.ViewsBindingAdapterKt;
import lib.base.model.BaseRowBgModel;

public class BaseItemRowHasBgBindingImpl extends BaseItemRowHasBgBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Nothing is included and no child view has an id to map, so the binding holds only the
        // root.
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.view.View mboundView0;

    public BaseItemRowHasBgBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The slot count is 1; slot 0 of the returned array is the root, stored as mboundView0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private BaseItemRowHasBgBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.view.View) bindings[0];
        // The view's tag is cleared after mapping, and the root is tied to this binding. The first
        // rebind is then queued so a view that never receives an item still gets the defaults.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // This call overwrites the all-ones initial value of mDirtyFlags with 0x2.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 1 (0x2) marks a full rebind; the assignment drops bit 0, which would trigger
                // the same work anyway.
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
        boolean variableSet = true;
        // Any id other than BR.item returns false; a matching value that is not a BaseRowBgModel
        // fails the cast with ClassCastException.
        if (BR.item == variableId) {
            setItem((BaseRowBgModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable BaseRowBgModel Item) {
        // Order matters: the field is written first, then bit 0 (0x1), then BR.item observers are
        // told and a pass is scheduled, so that pass reads the new item.
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observed fields, so this never requests a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing together under the lock means a concurrent setItem either lands
            // before the snapshot or leaves a new bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int itemBgColor = 0;
        float itemSpaceHeight = 0.0F;
        BaseRowBgModel item = mItem;

        if ((dirtyFlags & 0x3L) != 0) {
                // Example: a null item leaves itemBgColor at 0 (transparent) and itemSpaceHeight
                // at 0.0F, and both are still applied below.
                if (item != null) {
                    // read item.bgColor
                    itemBgColor = item.getBgColor();
                    // read item.spaceHeight
                    itemSpaceHeight = item.getSpaceHeight();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            ViewBindingAdapter.setBackground(this.mboundView0, Converters.convertColorToDrawable(itemBgColor));
            // Width stays null; only the item's space height is handed to the adapter.
            ViewsBindingAdapterKt.bind_layout_width_height(this.mboundView0, null, itemSpaceHeight, null);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}
