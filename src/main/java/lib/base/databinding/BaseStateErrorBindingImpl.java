/*
 * Links the base_state_error views to the abstract binding and styles the refresh button once.
 * mapBindings fills four slots: the root LinearLayout and the button through their binding tags,
 * and the image and text through their ids. invalidateAll sets bit 0x1, and executeBindings
 * applies the button background whenever that bit is present.
 */
package lib.base.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import lib.base.R;

public class BaseStateErrorBindingImpl extends BaseStateErrorBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 2 and 3 are found by id, while slots 0 and 1 come from binding tags.
        sViewsWithIds.put(R.id.iv1, 2);
        sViewsWithIds.put(R.id.tvContent, 3);
    }

    public BaseStateErrorBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private BaseStateErrorBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No observable slots are needed. rootLayout is slot 0, which is the root view itself.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[3]
            );
        // Both tag-found views have their tags cleared once stored.
        this.btnErrorRefresh.setTag(null);
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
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
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // This bit is set only by invalidateAll, because setVariable and onFieldChange never touch
        // the flags. The background is therefore applied on the first pass and after any later
        // invalidateAll.
        if ((dirtyFlags & 0x1L) != 0) {

            // Gives the button a color from a numeric resource id and the pt_8 dimension; nothing
            // here depends on data.
            lib.base.adapters.BackgroundViewBindingAdapterKt.setBgAndRadius(this.btnErrorRefresh, getColorFromResource(this.btnErrorRefresh, 17170455), 0, null, false, this.btnErrorRefresh.getResources().getDimension(R.dimen.pt_8), null, null, null, null);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
