/*
 * Exposes the base_vp2_no_title layout as an abstract data-binding class whose vp2 field holds its
 * ConsecutiveDoubleViewPager2. The inflate overloads build a fresh view tree from the resource,
 * and bind wraps an existing one. Every overload without a component argument delegates to a
 * deprecated sibling and passes DataBindingUtil's default component.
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
import lib.base.view.ConsecutiveDoubleViewPager2;

public abstract class BaseVp2NoTitleBinding extends ViewDataBinding {
  @NonNull
  public final ConsecutiveDoubleViewPager2 vp2;

  protected BaseVp2NoTitleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConsecutiveDoubleViewPager2 vp2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.vp2 = vp2;
  }

  @NonNull
  public static BaseVp2NoTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BaseVp2NoTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated tree is added to root. When it is false, root only
    // supplies layout params, and a null root leaves the tree without a parent either way.
    return ViewDataBinding.<BaseVp2NoTitleBinding>inflateInternal(inflater, R.layout.base_vp2_no_title, root, attachToRoot, component);
  }

  @NonNull
  public static BaseVp2NoTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BaseVp2NoTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<BaseVp2NoTitleBinding>inflateInternal(inflater, R.layout.base_vp2_no_title, null, false, component);
  }

  public static BaseVp2NoTitleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BaseVp2NoTitleBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must have been inflated from base_vp2_no_title, because this resource id is how the
    // binding machinery picks the class it returns.
    return (BaseVp2NoTitleBinding)bind(component, view, R.layout.base_vp2_no_title);
  }
}
