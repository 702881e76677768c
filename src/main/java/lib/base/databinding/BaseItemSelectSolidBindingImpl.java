/*
 * Implements the select-item binding. setItem and setClick each record a dirty bit and schedule a
 * rebind. executeBindings later pushes item.text, the value of item.selected and a click listener
 * into tvName, and it reruns only the steps whose mask shares a bit with the dirty flags. The
 * item.selected LiveDataBoolean is watched through slot 0, so a change to its value comes in
 * through onFieldChange. A tap on tvName comes back through callback id 1 into
 * _internalCallbackOnClick, which hands the current item to the click handler. mDirtyFlags is
 * shared state and is read and written under synchronized(this).
 */
package lib.base.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import lib.base.BR;
import lib.base.generated.callback.OnClickListener;
import lib.base.model.BaseSelectModel;
import lib.base.view.textview.HasBorderSupportSelectTextView;
import lib.rv.ap.BaseRvFun2ItemClickEvent;

public class BaseItemSelectSolidBindingImpl extends BaseItemSelectSolidBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Because there are no included layouts and no extra views with ids, the single binding
        // slot holds only the root.
        sIncludes = null;
        sViewsWithIds = null;
    }
    @Nullable
    private final android.view.View.OnClickListener mCallback2;

    public BaseItemSelectSolidBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns an array of length 1, and index 0 is the root view that becomes
        // tvName.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private BaseItemSelectSolidBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local observed field: slot 0 tracks the item.selected LiveData.
        super(bindingComponent, root, 1
            , (lib.base.view.textview.HasBorderSupportSelectTextView) bindings[0]
            );
        // Clears the marker tag that was used to find the view for binding.
        this.tvName.setTag(null);
        setRootTag(root);
        // The listener is created once and reused, and id 1 is the sourceId passed back to
        // _internalCallbackOnClick.
        mCallback2 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 alone is enough, because every step's mask (0x5, 0xd and 0x4) contains it,
                // so all three steps run on the next pass.
                mDirtyFlags = 0x4L;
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
        // Returns false for an id this layout doesn't declare, so a caller can tell a variable
        // that was set from one that was ignored.
        if (BR.item == variableId) {
            setItem((BaseSelectModel) variable);
        }
        else if (BR.click == variableId) {
            setClick((BaseRvFun2ItemClickEvent) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable BaseSelectModel Item) {
        this.mItem = Item;
        synchronized(this) {
            // Flag 0x1 reruns the text step (mask 0x5) and the selected step (mask 0xd). The click
            // listener is not set again.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }
    public void setClick(@Nullable BaseRvFun2ItemClickEvent Click) {
        this.mClick = Click;
        synchronized(this) {
            // 0x2 is in no step's mask, so a new handler causes no view update; the listener
            // already set reads mClick at click time.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.click);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the only observed field, so any other id reports no change.
                return onChangeItemSelected((lib.base.live.LiveDataBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItemSelected(lib.base.live.LiveDataBoolean ItemSelected, int fieldId) {
        // A change of item.selected's value marks only the selected step dirty.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a setter that runs during this pass sets
            // bits for the next pass, and none are lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemText = null;
        lib.base.live.LiveDataBoolean itemSelected = null;
        java.lang.Boolean itemSelectedGetValue = null;
        BaseSelectModel item = mItem;
        BaseRvFun2ItemClickEvent<?,?> click = mClick;

        // For example, after setItem alone the flags are 0x1. 0x1&0x5 and 0x1&0xd are nonzero, so
        // text and selected rerun, while 0x1&0x4 is zero, so the listener is not set again.
        if ((dirtyFlags & 0x5L) != 0) {
                if (item != null) {
                    // read item.text
                    itemText = item.getText();
                }
        }
        if ((dirtyFlags & 0xdL) != 0) {
                if (item != null) {
                    // read item.selected
                    itemSelected = item.getSelected();
                }
                // Registers even when itemSelected is null, so slot 0 always matches the current
                // item.
                updateLiveDataRegistration(0, itemSelected);
                if (itemSelected != null) {
                    // read item.selected.value
                    itemSelectedGetValue = itemSelected.getValue();
                }
        }
        if ((dirtyFlags & 0x4L) != 0) {
            this.tvName.setOnClickListener(mCallback2);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setText(this.tvName, itemText);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // When item or item.selected is null, the value passed here is null.
            lib.base.adapters.ViewsBindingAdapterKt.setViewSelected(this.tvName, itemSelectedGetValue);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        BaseSelectModel item = mItem;
        BaseRvFun2ItemClickEvent click = mClick;
        // click != null
        boolean clickJavaLangObjectNull = false;

        clickJavaLangObjectNull = (click) != (null);
        // With no handler set, a click does nothing; item may be null and is passed as it is, with
        // position 0.
        if (clickJavaLangObjectNull) {
            click.clickRvItem(item, 0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): click
        flag 2 (0x4L): null
        flag 3 (0x8L): item.selected
    flag mapping end*/
}
