/*
 * Wraps the base_xrv_wrap_content layout in an abstract data-binding class whose xRv field holds
 * its XRecyclerView. The static inflate methods produce a new view tree from that resource, and
 * bind adopts a tree already inflated from it. Every overload without a component forwards
 * DataBindingUtil's default component to a deprecated overload, which calls into ViewDataBinding.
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

public abstract class BaseXrvWrapContentBinding extends ViewDataBinding {
  @NonNull
  public final XRecyclerView xRv;

  /**
   * The subclass supplies the recycler after mapping the tree, and _localFieldCount goes unchanged
   * to ViewDataBinding.
   */
  protected BaseXrvWrapContentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      XRecyclerView xRv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.xRv = xRv;
  }

  @NonNull
  public static BaseXrvWrapContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BaseXrvWrapContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the new root view is added to root. With a null root nothing is
    // attached and no parent layout params apply.
    return ViewDataBinding.<BaseXrvWrapContentBinding>inflateInternal(inflater, R.layout.base_xrv_wrap_content, root, attachToRoot, component);
  }

  @NonNull
  public static BaseXrvWrapContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BaseXrvWrapContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<BaseXrvWrapContentBinding>inflateInternal(inflater, R.layout.base_xrv_wrap_content, null, false, component);
  }

  public static BaseXrvWrapContentBinding bind(@NonNull View view) {
    // This form is for callers with no custom binding component. The view must come from
    // base_xrv_wrap_content so the resource id resolves the right binding.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BaseXrvWrapContentBinding bind(@NonNull View view, @Nullable Object component) {
    return (BaseXrvWrapContentBinding)bind(component, view, R.layout.base_xrv_wrap_content);
  }
}
