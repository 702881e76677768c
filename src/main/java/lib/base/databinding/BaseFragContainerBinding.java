/*
 * Exposes the FragmentContainerView root of R.layout.base_frag_container as the final
 * fragmentContainerView field, which is set once by the constructor. All inflate overloads reach
 * ViewDataBinding.inflateInternal with that layout id, and bind wraps a view already inflated from
 * it. Overloads without a component use DataBindingUtil.getDefaultComponent(). With no variables,
 * the binding is used only to reach the container view.
 */
package lib.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import lib.base.R;

/**
 * Binding for base_frag_container, whose root is the FragmentContainerView.
 */
public abstract class BaseFragContainerBinding extends ViewDataBinding {
  /**
   * The same view as the binding root, since BaseFragContainerBindingImpl passes bindings[0] here.
   */
  @NonNull
  public final FragmentContainerView fragmentContainerView;

  protected BaseFragContainerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FragmentContainerView fragmentContainerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fragmentContainerView = fragmentContainerView;
  }

  @NonNull
  public static BaseFragContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BaseFragContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the container to root; false applies only root's layout params.
    return ViewDataBinding.<BaseFragContainerBinding>inflateInternal(inflater, R.layout.base_frag_container, root, attachToRoot, component);
  }

  @NonNull
  public static BaseFragContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BaseFragContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent, so the caller attaches the returned root itself.
    return ViewDataBinding.<BaseFragContainerBinding>inflateInternal(inflater, R.layout.base_frag_container, null, false, component);
  }

  public static BaseFragContainerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BaseFragContainerBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on view having been inflated from base_frag_container.
    return (BaseFragContainerBinding)bind(component, view, R.layout.base_frag_container);
  }
}
