/*
 * Binds the base_xrv_has_topbar layout, which contains a TitleBar and an XRecyclerView, to an
 * abstract class that holds both views in public final fields. BaseXrvHasTopbarBindingImpl extends
 * this class: it maps the inflated tree into slots and hands the two views to this constructor.
 * Instances come from the inflate overloads, which build a new tree from the resource, or from
 * bind on an existing tree. The overloads without a component argument forward DataBindingUtil's
 * default component to their deprecated counterparts.
 */
package lib.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import lib.base.R;
import lib.base.view.titlebar.TitleBar;
import lib.rv.XRecyclerView;

public abstract class BaseXrvHasTopbarBinding extends ViewDataBinding {
  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final XRecyclerView xRv;

  /**
   * titleBar and xRv arrive already cast by the subclass, taken from slots 1 and 2 of its bindings
   * array.
   */
  protected BaseXrvHasTopbarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TitleBar titleBar, XRecyclerView xRv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleBar = titleBar;
    this.xRv = xRv;
  }

  @NonNull
  public static BaseXrvHasTopbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BaseXrvHasTopbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<BaseXrvHasTopbarBinding>inflateInternal(inflater, R.layout.base_xrv_has_topbar, root, attachToRoot, component);
  }

  @NonNull
  public static BaseXrvHasTopbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BaseXrvHasTopbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<BaseXrvHasTopbarBinding>inflateInternal(inflater, R.layout.base_xrv_has_topbar, null, false, component);
  }

  public static BaseXrvHasTopbarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BaseXrvHasTopbarBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id must match the resource the view was inflated from, since the binding
    // machinery uses it to pick the class to return.
    return (BaseXrvHasTopbarBinding)bind(component, view, R.layout.base_xrv_has_topbar);
  }
}
