/*
 * Gives typed access to the base_view_loading_dialog layout: a title TextView and a
 * DialogLoadingView indicator. Callers inflate R.layout.base_view_loading_dialog through one of
 * the inflate overloads, or wrap an existing view of that layout with bind. The overloads that
 * take no component pass DataBindingUtil.getDefaultComponent(). The root LinearLayout is not
 * exposed and is handled by the implementing class.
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

import lib.base.R;
import lib.base.view.loadview.DialogLoadingView;

public abstract class BaseViewLoadingDialogBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final DialogLoadingView viewLoading;

  /**
   * Subclasses pass in the title and loading views they located, and these are kept in final
   * fields.
   */
  protected BaseViewLoadingDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvTitle, DialogLoadingView viewLoading) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvTitle = tvTitle;
    this.viewLoading = viewLoading;
  }

  @NonNull
  public static BaseViewLoadingDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root gives layout params, and attachToRoot decides whether the inflated view is attached to
    // it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BaseViewLoadingDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<BaseViewLoadingDialogBinding>inflateInternal(inflater, R.layout.base_view_loading_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static BaseViewLoadingDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BaseViewLoadingDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the root returns detached, so a dialog or other host can set it as its
    // content.
    return ViewDataBinding.<BaseViewLoadingDialogBinding>inflateInternal(inflater, R.layout.base_view_loading_dialog, null, false, component);
  }

  public static BaseViewLoadingDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BaseViewLoadingDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of an inflated base_view_loading_dialog layout, and the result is cast
    // to this type.
    return (BaseViewLoadingDialogBinding)bind(component, view, R.layout.base_view_loading_dialog);
  }
}
