/*
 * Declares the typed binding for the divider row layout and its item variable. The inflate
 * overloads build R.layout.base_item_divider through ViewDataBinding.inflateInternal, and bind
 * wraps a view already inflated from that layout. Overloads without a component pass
 * DataBindingUtil.getDefaultComponent(). The concrete subclass implements setItem; getItem returns
 * whatever was last stored, or null if it was never set.
 */
package lib.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import lib.base.R;
import lib.base.model.BaseDividerModel;

/**
 * Binding for base_item_divider: one View with the colour and height of the BaseDividerModel
 * set through setItem.
 */
public abstract class BaseItemDividerBinding extends ViewDataBinding {
  @Bindable
  protected BaseDividerModel mItem;

  protected BaseItemDividerBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Implementations are expected to store the item in mItem and schedule a rebind so the view
   * picks up the new colour and height.
   */
  public abstract void setItem(@Nullable BaseDividerModel item);

  @Nullable
  public BaseDividerModel getItem() {
    return mItem;
  }

  @NonNull
  public static BaseItemDividerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BaseItemDividerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the divider view to root; false uses root only for layout params.
    return ViewDataBinding.<BaseItemDividerBinding>inflateInternal(inflater, R.layout.base_item_divider, root, attachToRoot, component);
  }

  @NonNull
  public static BaseItemDividerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BaseItemDividerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is passed, so the caller adds the returned root to its container.
    return ViewDataBinding.<BaseItemDividerBinding>inflateInternal(inflater, R.layout.base_item_divider, null, false, component);
  }

  public static BaseItemDividerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BaseItemDividerBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if view was inflated from base_item_divider.
    return (BaseItemDividerBinding)bind(component, view, R.layout.base_item_divider);
  }
}
