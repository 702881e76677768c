/*
 * Binds the base_tab_item_bottom_line layout, which holds one TextView plus a bindable
 * BaseTabLayoutFragItemBo item. The item comes in through setItem, which a concrete subclass
 * implements, and is read back through getItem from mItem. Instances come from the inflate
 * overloads, which inflate R.layout.base_tab_item_bottom_line, or from bind on an existing view.
 * The overloads without a component argument supply DataBindingUtil.getDefaultComponent().
 */
package lib.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import lib.base.R;
import lib.base.mix.BaseTabLayoutFragItemBo;

public abstract class BaseTabItemBottomLineBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvName;

  /**
   * Current item. It is protected so the subclass that implements setItem can store into it, and
   * it stays null until a value is stored.
   */
  @Bindable
  protected BaseTabLayoutFragItemBo mItem;

  protected BaseTabItemBottomLineBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvName = tvName;
  }

  /**
   * Accepts null. What this does to tvName is decided by the implementing subclass.
   */
  public abstract void setItem(@Nullable BaseTabLayoutFragItemBo item);

  @Nullable
  public BaseTabLayoutFragItemBo getItem() {
    // Returns the stored item unchanged, so callers must handle null.
    return mItem;
  }

  @NonNull
  public static BaseTabItemBottomLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // As with LayoutInflater, root supplies the layout params and attachToRoot decides whether the
    // new view is added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BaseTabItemBottomLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<BaseTabItemBottomLineBinding>inflateInternal(inflater, R.layout.base_tab_item_bottom_line, root, attachToRoot, component);
  }

  @NonNull
  public static BaseTabItemBottomLineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BaseTabItemBottomLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the item view comes back detached, ready to be
    // added to a tab container by the caller.
    return ViewDataBinding.<BaseTabItemBottomLineBinding>inflateInternal(inflater, R.layout.base_tab_item_bottom_line, null, false, component);
  }

  public static BaseTabItemBottomLineBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BaseTabItemBottomLineBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of an inflated base_tab_item_bottom_line layout, or the binding lookup
    // cannot match it to this type.
    return (BaseTabItemBottomLineBinding)bind(component, view, R.layout.base_tab_item_bottom_line);
  }
}
