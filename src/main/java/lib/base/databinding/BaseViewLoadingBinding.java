/*
 * Hands callers the loading layout's views as final fields and offers the inflate and bind entry
 * points for R.layout.base_view_loading. The inflate overloads differ only in whether a parent
 * ViewGroup and a binding component are passed. A missing component defaults to
 * DataBindingUtil.getDefaultComponent(), and a missing parent yields a detached root. bind wraps a
 * view that already holds this layout.
 */
package lib.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

import lib.base.R;

/**
 * Binding for base_view_loading: the Lottie view viewLoading with the tip TextView tvTitle.
 */
public abstract class BaseViewLoadingBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final LottieAnimationView viewLoading;

  /**
   * Reached only from subclasses, which pass the text view and Lottie view found in the inflated
   * tree.
   */
  protected BaseViewLoadingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvTitle, LottieAnimationView viewLoading) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvTitle = tvTitle;
    this.viewLoading = viewLoading;
  }

  @NonNull
  public static BaseViewLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root supplies layout params, and attachToRoot decides whether the inflated view is added to
    // it, as with LayoutInflater.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BaseViewLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<BaseViewLoadingBinding>inflateInternal(inflater, R.layout.base_view_loading, root, attachToRoot, component);
  }

  @NonNull
  public static BaseViewLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BaseViewLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing null with false means the caller must add the returned root to a parent itself.
    return ViewDataBinding.<BaseViewLoadingBinding>inflateInternal(inflater, R.layout.base_view_loading, null, false, component);
  }

  public static BaseViewLoadingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BaseViewLoadingBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of an inflated base_view_loading layout, and the returned binding is
    // cast to this type.
    return (BaseViewLoadingBinding)bind(component, view, R.layout.base_view_loading);
  }
}
