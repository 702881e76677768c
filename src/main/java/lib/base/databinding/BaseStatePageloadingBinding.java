/*
 * Gives typed access to the two views of the base_state_pageloading layout, a LinearLayout root
 * and a Lottie animation view. Callers get an instance by inflating the layout through one of the
 * inflate overloads or by wrapping an already inflated view with bind. Each path ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with R.layout.base_state_pageloading,
 * and the shorter overloads fill in DataBindingUtil.getDefaultComponent().
 */
package lib.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

import lib.base.R;

public abstract class BaseStatePageloadingBinding extends ViewDataBinding {
  @NonNull
  public final LottieAnimationView lottie;

  @NonNull
  public final LinearLayout rootLayout;

  /**
   * Only subclasses construct this. They pass views already found in the inflated tree, which are
   * stored in final fields and cannot be swapped later.
   */
  protected BaseStatePageloadingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LottieAnimationView lottie, LinearLayout rootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.lottie = lottie;
    this.rootLayout = rootLayout;
  }

  @NonNull
  public static BaseStatePageloadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root supplies the layout params, and attachToRoot decides whether the inflated view is added
    // to root, as with LayoutInflater.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BaseStatePageloadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<BaseStatePageloadingBinding>inflateInternal(inflater, R.layout.base_state_pageloading, root, attachToRoot, component);
  }

  @NonNull
  public static BaseStatePageloadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BaseStatePageloadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the returned root is detached and takes its layout params only from
    // the XML.
    return ViewDataBinding.<BaseStatePageloadingBinding>inflateInternal(inflater, R.layout.base_state_pageloading, null, false, component);
  }

  public static BaseStatePageloadingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BaseStatePageloadingBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of an inflated base_state_pageloading layout, and the cast expects the
    // library to return a binding of this layout's type.
    return (BaseStatePageloadingBinding)bind(component, view, R.layout.base_state_pageloading);
  }
}
