/*
 * Declares the data-binding holder for the base_item_space layout. It exposes the layout's Space
 * view as viewDivider and holds one bindable variable, a space model in mItem. The inflate and
 * bind overloads all end in ViewDataBinding's inflateInternal or bind with that layout id, and
 * they use DataBindingUtil's default component when none is given. setItem is abstract, so storing
 * the model and scheduling a rebind are left to the subclass.
 */
package lib.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import lib.base.R;
import lib.base.model.BaseSpaceModel;

public abstract class BaseItemSpaceBinding extends ViewDataBinding {
  @Bindable
  protected BaseSpaceModel mItem;

  @NonNull
  public final Space viewDivider;

  protected BaseItemSpaceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Space viewDivider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.viewDivider = viewDivider;
  }

  /**
   * The implementation applies the model's space height to viewDivider on the next binding pass.
   */
  public abstract void setItem(@Nullable BaseSpaceModel item);

  @Nullable
  public BaseSpaceModel getItem() {
    return mItem;
  }

  @NonNull
  public static BaseItemSpaceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BaseItemSpaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The parent is null and attach is false, so the view is built detached.
    return ViewDataBinding.<BaseItemSpaceBinding>inflateInternal(inflater, R.layout.base_item_space, null, false, component);
  }

  @NonNull
  public static BaseItemSpaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BaseItemSpaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<BaseItemSpaceBinding>inflateInternal(inflater, R.layout.base_item_space, root, attachToRoot, component);
  }

  public static BaseItemSpaceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BaseItemSpaceBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from base_item_space.
    return (BaseItemSpaceBinding)bind(component, view, R.layout.base_item_space);
  }
}
