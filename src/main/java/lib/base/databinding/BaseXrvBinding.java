/*
 * Gives typed access to the XRecyclerView in the base_xrv layout through an abstract data-binding
 * class whose xRv field is filled by a subclass constructor. The static inflate methods create the
 * view tree from the resource, with or without a parent, and bind wraps a tree that already
 * exists. The shorter overloads add DataBindingUtil's default component and defer to the
 * deprecated ones.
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
import lib.rv.XRecyclerView;

public abstract class BaseXrvBinding extends ViewDataBinding {
  @NonNull
  public final XRecyclerView xRv;

  protected BaseXrvBinding(Object _bindingComponent, View _root, int _localFieldCount,
      XRecyclerView xRv) {
    super(_bindingComponent, _root, _localFieldCount);
    // The field is final and set only here, so a binding keeps the recycler from the tree it was
    // built with.
    this.xRv = xRv;
  }

  @NonNull
  public static BaseXrvBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BaseXrvBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<BaseXrvBinding>inflateInternal(inflater, R.layout.base_xrv, root, attachToRoot, component);
  }

  @NonNull
  public static BaseXrvBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BaseXrvBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // This behaves like the three-argument form with a null parent and attachToRoot false, so the
    // returned root carries no parent layout params.
    return ViewDataBinding.<BaseXrvBinding>inflateInternal(inflater, R.layout.base_xrv, null, false, component);
  }

  public static BaseXrvBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BaseXrvBinding bind(@NonNull View view, @Nullable Object component) {
    return (BaseXrvBinding)bind(component, view, R.layout.base_xrv);
  }
}
