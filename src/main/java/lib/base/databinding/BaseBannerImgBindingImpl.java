/*
 * Binds a banner model and a click handler to a root ImageView. Each setter stores its variable,
 * ORs its bit into mDirtyFlags and requests a rebind. executeBindings later takes and clears the
 * flags under the lock, loads the image with the item's URL and corner radius, and attaches the
 * click listener. Taps go through mCallback1 to _internalCallbackOnClick, which reads mItem and
 * mClick at that moment. Every flag access is inside synchronized(this), so bits set by setters
 * are not lost to a concurrent rebind.
 */
package lib.base.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import lib.base.BR;
import lib.base.adapters.ImageViewBindingAdapterKt;
import lib.base.generated.callback.OnClickListener;
import lib.base.mix.BaseBannerModel;
import lib.rv.ap.BaseRvFun2ItemClickEvent;

public class BaseBannerImgBindingImpl extends BaseBannerImgBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.ImageView mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public BaseBannerImgBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private BaseBannerImgBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.widget.ImageView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Created once with source id 1 and this as its listener; the same instance is reattached
        // on every full refresh, so taps always reach _internalCallbackOnClick.
        mCallback1 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting only 0x4 still refreshes everything, because executeBindings tests it in
                // both the image mask 0x5 and the listener mask 0x4.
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
        // Any id other than item or click falls to the last branch and returns false, telling the
        // caller the variable was not applied here.
        if (BR.item == variableId) {
            setItem((BaseBannerModel) variable);
        }
        else if (BR.click == variableId) {
            setClick((BaseRvFun2ItemClickEvent) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable BaseBannerModel Item) {
        this.mItem = Item;
        synchronized(this) {
            // Bit 0x1 lies inside mask 0x5, so the next executeBindings reloads the image from the
            // new item.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }
    public void setClick(@Nullable BaseRvFun2ItemClickEvent Click) {
        this.mClick = Click;
        synchronized(this) {
            // Bit 0x2 matches neither mask in executeBindings, so no view changes; the click
            // callback reads mClick when tapped.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.click);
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
            // Copying and clearing in one locked step means a setter running during this pass sets
            // bits for the next pass instead of having them wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Object itemImgUrl = null;
        float itemRadius = 0.0F;
        BaseBannerModel item = mItem;

        // Example: setItem right after construction leaves 0x4|0x1 = 0x5, so the image and
        // listener blocks both run; a later setItem alone gives 0x1, which matches 0x5 but not
        // 0x4.
        if ((dirtyFlags & 0x5L) != 0) {
                // With a null item, itemImgUrl stays null and itemRadius 0.0, and the image call
                // below still runs with those values.
                if (item != null) {
                    // read item.imgUrl
                    itemImgUrl = item.getImgUrl();
                    // read item.radius
                    itemRadius = item.getRadius();
                }
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // Attached only on full refreshes, since mCallback1 never changes after construction.
            this.mboundView0.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // Only the view, the URL and the radius carry values; every other option is passed as
            // null.
            ImageViewBindingAdapterKt.loadImgForWidthHeight_with_corner(this.mboundView0, itemImgUrl, (android.graphics.drawable.Drawable)null, (android.graphics.drawable.Drawable)null, (java.lang.Integer)null, (java.lang.Float)null, (java.lang.Float)null, (java.lang.Float)null, (java.lang.Boolean)null, itemRadius, (java.lang.Float)null, (java.lang.Float)null, (java.lang.Float)null, (java.lang.Float)null, (java.lang.Boolean)null, (java.lang.Boolean)null);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        BaseBannerModel item = mItem;
        BaseRvFun2ItemClickEvent click = mClick;
        // click != null
        boolean clickJavaLangObjectNull = false;
        // item != null
        boolean itemJavaLangObjectNull = false;
        int itemPosition = 0;

        clickJavaLangObjectNull = (click) != (null);
        // With no handler the tap is dropped; with a handler but a null item, the handler is
        // called with null and position 0.
        if (clickJavaLangObjectNull) {
            itemJavaLangObjectNull = (item) != (null);
            if (itemJavaLangObjectNull) {
                // read item.position
                itemPosition = item.getPosition();
            }
            click.clickRvItem(item, itemPosition);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): click
        flag 2 (0x4L): null
    flag mapping end*/
}
