/*
 * Gives typed handles to the views of base_pw_webview: a title, a FrameLayout container, a divider
 * and two buttons. Static factories inflate the layout or attach to an existing view. No binding
 * variables are declared, so callers fill the views directly through these fields, and the
 * concrete subclass only locates them. Every factory ends in ViewDataBinding with
 * R.layout.base_pw_webview and casts the result to this type.
 */
package lib.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import lib.base.R;

public abstract class BasePwWebviewBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnLeft;

  @NonNull
  public final TextView btnRight;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View viewDivider;

  /**
   * Typed as a FrameLayout, so callers can add child views to it at run time.
   */
  @NonNull
  public final FrameLayout webViewContainer;

  /**
   * Assigns handles in parameter order; the subclass must pass its views in the same order.
   */
  protected BasePwWebviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnLeft, TextView btnRight, TextView tvTitle, View viewDivider,
      FrameLayout webViewContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnLeft = btnLeft;
    this.btnRight = btnRight;
    this.tvTitle = tvTitle;
    this.viewDivider = viewDivider;
    this.webViewContainer = webViewContainer;
  }

  @NonNull
  public static BasePwWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default binding component and delegates to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BasePwWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ((BasePwWebviewBinding)ViewDataBinding.<BasePwWebviewBinding>inflateInternal(inflater, R.layout.base_pw_webview, root, attachToRoot, component));
  }

  @NonNull
  public static BasePwWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BasePwWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent and without attaching, so the caller places the returned root
    // itself.
    return ((BasePwWebviewBinding)ViewDataBinding.<BasePwWebviewBinding>inflateInternal(inflater, R.layout.base_pw_webview, null, false, component));
  }

  public static BasePwWebviewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BasePwWebviewBinding bind(@NonNull View view, @Nullable Object component) {
    // Relies on the view having been inflated from base_pw_webview, since that layout id is passed
    // on unchanged.
    return (BasePwWebviewBinding)bind(component, view, R.layout.base_pw_webview);
  }
}
