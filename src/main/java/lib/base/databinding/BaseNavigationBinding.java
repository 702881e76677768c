/*
 * Declares the data-binding holder for the base_navigation layout. It exposes one
 * FragmentContainerView and has no bindable variables. Each inflate and bind overload ends in
 * ViewDataBinding's inflateInternal or bind with the base_navigation layout id. Overloads without
 * a component argument pass DataBindingUtil's default component.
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

public abstract class BaseNavigationBinding extends ViewDataBinding {
  @NonNull
  public final FragmentContainerView fragmentContainerView;

  /**
   * _localFieldCount goes to ViewDataBinding, which sizes its table of observed fields with it.
   */
  protected BaseNavigationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FragmentContainerView fragmentContainerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fragmentContainerView = fragmentContainerView;
  }

  @NonNull
  public static BaseNavigationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BaseNavigationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // There is no parent and no attach, so the root view comes back detached.
    return ViewDataBinding.<BaseNavigationBinding>inflateInternal(inflater, R.layout.base_navigation, null, false, component);
  }

  @NonNull
  public static BaseNavigationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BaseNavigationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated layout is added to root.
    return ViewDataBinding.<BaseNavigationBinding>inflateInternal(inflater, R.layout.base_navigation, root, attachToRoot, component);
  }

  public static BaseNavigationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BaseNavigationBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if the view was inflated from base_navigation.
    return (BaseNavigationBinding)bind(component, view, R.layout.base_navigation);
  }
}
