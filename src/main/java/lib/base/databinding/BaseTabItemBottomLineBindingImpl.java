/*
 * Binds the root TextView, exposed as tvName, to a BaseTabLayoutFragItemBo. The text is set to the
 * item's title, and the text style is set to bold or normal depending on the item's innerTextBold.
 * setItem and invalidateAll raise bits in mDirtyFlags and schedule a rebind, and executeBindings
 * snapshots and clears them under the lock. Then, if bit 0 or bit 1 was set, it rewrites both text
 * and style together.
 */
package lib.base.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import lib.base.BR;
import lib.base.adapters.TvBindingAdapterKt;
import lib.base.mix.BaseTabLayoutFragItemBo;

public class BaseTabItemBottomLineBindingImpl extends BaseTabItemBottomLineBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public BaseTabItemBottomLineBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // One slot: the root TextView at index 0, which the superclass stores as tvName.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private BaseTabItemBottomLineBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[0]
            );
        // After clearing the TextView's tag, the root is tied to this binding and a first pass is
        // queued, so the view starts with no title and normal style.
        this.tvName.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 1 (0x2) requests a full rebind and replaces the all-ones initial value of
                // the field.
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
        // Only BR.item is handled: the value must be a BaseTabLayoutFragItemBo or the cast throws,
        // and any other id returns false.
        if (BR.item == variableId) {
            setItem((BaseTabLayoutFragItemBo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable BaseTabLayoutFragItemBo Item) {
        // The item is stored before bit 0 is raised, so the scheduled pass reads it. Observers of
        // BR.item are notified in between.
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The item is not observed, so later changes inside it show only after setItem or
        // invalidateAll.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Any bit raised after this line causes another pass instead of being cleared unseen.
            mDirtyFlags = 0;
        }
        // Defaults used for a null item: null title, not bold, and style 0 until the ternary below
        // runs.
        java.lang.String itemTitle = null;
        boolean itemInnerTextBold = false;
        int itemInnerTextBoldAndroidGraphicsTypefaceBOLDAndroidGraphicsTypefaceNORMAL = 0;
        BaseTabLayoutFragItemBo item = mItem;

        if ((dirtyFlags & 0x3L) != 0) {
                if (item != null) {
                    // read item.title
                    itemTitle = item.getTitle();
                    // read item.innerTextBold
                    itemInnerTextBold = item.getInnerTextBold();
                }
            // The chosen branch is recorded in the local copy only: 0x8 for bold, 0x4 for normal.
            // mDirtyFlags is not updated here.
            if((dirtyFlags & 0x3L) != 0) {
                if(itemInnerTextBold) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
                // read item.innerTextBold ? android.graphics.Typeface.BOLD : android.graphics.Typeface.NORMAL
                itemInnerTextBoldAndroidGraphicsTypefaceBOLDAndroidGraphicsTypefaceNORMAL = ((itemInnerTextBold) ? (android.graphics.Typeface.BOLD) : (android.graphics.Typeface.NORMAL));
        }
        // Example: innerTextBold true gives Typeface.BOLD, while false or a null item gives
        // Typeface.NORMAL. Text and style are then both rewritten.
        if ((dirtyFlags & 0x3L) != 0) {
            // A null title, from a null item or a null getTitle(), is passed to setText unchanged.
            TextViewBindingAdapter.setText(this.tvName, itemTitle);
            TvBindingAdapterKt.set_tv_textStyle(this.tvName, itemInnerTextBoldAndroidGraphicsTypefaceBOLDAndroidGraphicsTypefaceNORMAL);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
        flag 2 (0x4L): item.innerTextBold ? android.graphics.Typeface.BOLD : android.graphics.Typeface.NORMAL
        flag 3 (0x8L): item.innerTextBold ? android.graphics.Typeface.BOLD : android.graphics.Typeface.NORMAL
    flag mapping end*/
}
