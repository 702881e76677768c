/*
 * Declares the data-binding holder for the base_item_select_solid layout. It exposes the layout's
 * one text view as tvName and holds two bindable variables: a select model in mItem and a row
 * click handler in mClick. Every static inflate and bind overload ends in ViewDataBinding's
 * inflateInternal or bind with the same layout id. Overloads that take no component use
 * DataBindingUtil's default component. The setters are abstract here, so the getters only return
 * what a subclass setter last stored.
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
import lib.base.model.BaseSelectModel;
import lib.base.view.textview.HasBorderSupportSelectTextView;
import lib.rv.ap.BaseRvFun2ItemClickEvent;

public abstract class BaseItemSelectSolidBinding extends ViewDataBinding {
  @Bindable
  protected BaseRvFun2ItemClickEvent mClick;

  @Bindable
  protected BaseSelectModel mItem;

  @NonNull
  public final HasBorderSupportSelectTextView tvName;

  /**
   * _localFieldCount goes to ViewDataBinding, which sizes its table of observed fields with it.
   */
  protected BaseItemSelectSolidBinding(Object _bindingComponent, View _root, int _localFieldCount,
      HasBorderSupportSelectTextView tvName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvName = tvName;
  }

  /**
   * The implementation stores the handler in mClick, marks it dirty and requests a rebind.
   */
  public abstract void setClick(@Nullable BaseRvFun2ItemClickEvent click);

  @Nullable
  public BaseRvFun2ItemClickEvent getClick() {
    return mClick;
  }

  /**
   * The implementation stores the model in mItem and schedules the text and selected-state updates
   * for tvName.
   */
  public abstract void setItem(@Nullable BaseSelectModel item);

  @Nullable
  public BaseSelectModel getItem() {
    return mItem;
  }

  @NonNull
  public static BaseItemSelectSolidBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BaseItemSelectSolidBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The view is inflated with no parent and is not attached, so it comes back detached.
    return ViewDataBinding.<BaseItemSelectSolidBinding>inflateInternal(inflater, R.layout.base_item_select_solid, null, false, component);
  }

  @NonNull
  public static BaseItemSelectSolidBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BaseItemSelectSolidBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<BaseItemSelectSolidBinding>inflateInternal(inflater, R.layout.base_item_select_solid, root, attachToRoot, component);
  }

  public static BaseItemSelectSolidBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BaseItemSelectSolidBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from base_item_select_solid, because the binding
    // class is found by that layout id.
    return (BaseItemSelectSolidBinding)bind(component, view, R.layout.base_item_select_solid);
  }
}
