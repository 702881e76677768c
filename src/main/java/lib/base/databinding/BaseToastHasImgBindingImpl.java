/*
 * Concrete binding for base_toast_has_img that finds the LinearLayout root, the icon and the text
 * view, then applies the root's rounded background once per invalidation. invalidateAll sets flag
 * bit 0x1 and requests a rebind. executeBindings then clears the flags and, if that bit was set,
 * calls setBgAndRadius with the black80 color and the dp_9 dimension. The icon and text are
 * exposed without any bound data, so callers fill them.
 */
package lib.base.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import lib.base.R;

public class BaseToastHasImgBindingImpl extends BaseToastHasImgBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // ivTopIcon goes to slot 1 and tvText to slot 2. Slot 0 is the root, which gives the array
        // size of 3 used below.
        sViewsWithIds.put(R.id.ivTopIcon, 1);
        sViewsWithIds.put(R.id.tvText, 2);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public BaseToastHasImgBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private BaseToastHasImgBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        // The root is kept here as mboundView0 because the parent does not expose it, and
        // executeBindings needs it for the background.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the mapping tag from the root before setRootTag stores this binding on it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only bit executeBindings tests, so setting it is what makes the
                // background get applied again.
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
            // Worked case: after construction the flags are 0x1. This pass copies 0x1 and stores
            // 0, so the test below passes and the background is set. A later pass with no new
            // invalidateAll sees 0 and skips it.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {
            // The color is resolved from R.color.black80 against mboundView0. The radius comes
            // from R.dimen.dp_9 through getDimension, which returns pixels for the current
            // display. The other arguments are fixed as 0, false or null.
            lib.base.adapters.BackgroundViewBindingAdapterKt.setBgAndRadius(this.mboundView0, getColorFromResource(mboundView0, R.color.black80), 0, ((java.lang.Float)null), false, 
                    mboundView0.getResources().getDimension(R.dimen.dp_9), ((java.lang.Float)null), 
                    ((java.lang.Float)null), ((java.lang.Float)null), ((java.lang.Float)null));
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
