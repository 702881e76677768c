/*
 * Declares the typed binding for layout base_item_row_has_bg and the static ways to obtain one.
 * The inflate overloads build a new view tree from that layout, while the bind overloads wrap a
 * view that already exists. Each overload without a component argument forwards to its
 * component-taking twin, passing DataBindingUtil.getDefaultComponent().
 * BaseItemRowHasBgBindingImpl supplies setItem, which writes mItem and refreshes the view.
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
import lib.base.model.BaseRowBgModel;

/**
 * Binding for base_item_row_has_bg: one View with the height and background colour of the
 * BaseRowBgModel set through setItem.
 */
public abstract class BaseItemRowHasBgBinding extends ViewDataBinding {
  @Bindable
  protected BaseRowBgModel mItem;

  protected BaseItemRowHasBgBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setItem(@Nullable BaseRowBgModel item);

  @Nullable
  public BaseRowBgModel getItem() {
    return mItem;
  }

  @NonNull
  public static BaseItemRowHasBgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot decides whether the new view is added to root; when it is false, root only
    // supplies layout parameters for the inflated view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BaseItemRowHasBgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id fixes which XML is inflated, and the result is typed as this binding.
    return ViewDataBinding.<BaseItemRowHasBgBinding>inflateInternal(inflater, R.layout.base_item_row_has_bg, root, attachToRoot, component);
  }

  @NonNull
  public static BaseItemRowHasBgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BaseItemRowHasBgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the view is created detached and without parent layout parameters.
    return ViewDataBinding.<BaseItemRowHasBgBinding>inflateInternal(inflater, R.layout.base_item_row_has_bg, null, false, component);
  }

  public static BaseItemRowHasBgBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BaseItemRowHasBgBinding bind(@NonNull View view, @Nullable Object component) {
    // The result is cast to this type, so the view must be the root of a base_item_row_has_bg
    // layout.
    return (BaseItemRowHasBgBinding)bind(component, view, R.layout.base_item_row_has_bg);
  }
}
