/*
 * Declares the data-binding holder for the base_navigation_has_titlebar layout. It exposes a
 * TitleBar and a FragmentContainerView and has no bindable variables. All inflate and bind
 * overloads end in ViewDataBinding's inflateInternal or bind with that one layout id. Those that
 * take no component pass DataBindingUtil's default component.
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
import lib.base.view.titlebar.TitleBar;

public abstract class BaseNavigationHasTitlebarBinding extends ViewDataBinding {
  @NonNull
  public final FragmentContainerView fragmentContainerView;

  @NonNull
  public final TitleBar titleBar;

  /**
   * The subclass passes the two views in from its binding slots, with the container view first and
   * the title bar second.
   */
  protected BaseNavigationHasTitlebarBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FragmentContainerView fragmentContainerView, TitleBar titleBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fragmentContainerView = fragmentContainerView;
    this.titleBar = titleBar;
  }

  @NonNull
  public static BaseNavigationHasTitlebarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BaseNavigationHasTitlebarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The parent is null and attach is false, so the returned view is not placed in any hierarchy.
    return ViewDataBinding.<BaseNavigationHasTitlebarBinding>inflateInternal(inflater, R.layout.base_navigation_has_titlebar, null, false, component);
  }

  @NonNull
  public static BaseNavigationHasTitlebarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BaseNavigationHasTitlebarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the layout is added to root.
    return ViewDataBinding.<BaseNavigationHasTitlebarBinding>inflateInternal(inflater, R.layout.base_navigation_has_titlebar, root, attachToRoot, component);
  }

  public static BaseNavigationHasTitlebarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BaseNavigationHasTitlebarBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only for a view inflated from base_navigation_has_titlebar.
    return (BaseNavigationHasTitlebarBinding)bind(component, view, R.layout.base_navigation_has_titlebar);
  }
}
