/*
 * Gives typed access to the icon ImageView and text TextView of the base_toast_has_img layout.
 * Instances come from inflating R.layout.base_toast_has_img through an inflate overload, or from
 * bind on a view that already holds that layout. The overloads without a component use
 * DataBindingUtil.getDefaultComponent(). The layout's root view is not exposed here.
 */
package lib.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import lib.base.R;

public abstract class BaseToastHasImgBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivTopIcon;

  @NonNull
  public final TextView tvText;

  /**
   * Called by subclasses with the icon and text view already located, and stores them in final
   * fields.
   */
  protected BaseToastHasImgBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivTopIcon, TextView tvText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivTopIcon = ivTopIcon;
    this.tvText = tvText;
  }

  @NonNull
  public static BaseToastHasImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root gives layout params, and attachToRoot decides whether the inflated view is added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BaseToastHasImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<BaseToastHasImgBinding>inflateInternal(inflater, R.layout.base_toast_has_img, root, attachToRoot, component);
  }

  @NonNull
  public static BaseToastHasImgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BaseToastHasImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the returned root is detached, which suits handing the view to
    // something that shows it on its own.
    return ViewDataBinding.<BaseToastHasImgBinding>inflateInternal(inflater, R.layout.base_toast_has_img, null, false, component);
  }

  public static BaseToastHasImgBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BaseToastHasImgBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of an inflated base_toast_has_img layout, and the result is cast to
    // this type.
    return (BaseToastHasImgBinding)bind(component, view, R.layout.base_toast_has_img);
  }
}
