/*
 * Exposes the StateLayout root of R.layout.base_frag as the final stateLayout field, which is set
 * once in the constructor. The inflate overloads build the layout through
 * ViewDataBinding.inflateInternal, and bind wraps a view already inflated from it. The forms
 * without a component argument pass DataBindingUtil.getDefaultComponent(). No variables are
 * declared, so callers drive the StateLayout directly.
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
import lib.base.view.state.StateLayout;

/**
 * Binding for base_frag, whose root is the StateLayout that hosts a fragment's page.
 */
public abstract class BaseFragBinding extends ViewDataBinding {
  /**
   * The same object as the binding root, since BaseFragBindingImpl passes bindings[0] here.
   */
  @NonNull
  public final StateLayout stateLayout;

  protected BaseFragBinding(Object _bindingComponent, View _root, int _localFieldCount,
      StateLayout stateLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.stateLayout = stateLayout;
  }

  @NonNull
  public static BaseFragBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BaseFragBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the StateLayout is added to root; with false root only provides
    // layout params.
    return ViewDataBinding.<BaseFragBinding>inflateInternal(inflater, R.layout.base_frag, root, attachToRoot, component);
  }

  @NonNull
  public static BaseFragBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BaseFragBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached from any parent, leaving placement to the caller.
    return ViewDataBinding.<BaseFragBinding>inflateInternal(inflater, R.layout.base_frag, null, false, component);
  }

  public static BaseFragBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BaseFragBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from base_frag.
    return (BaseFragBinding)bind(component, view, R.layout.base_frag);
  }
}
