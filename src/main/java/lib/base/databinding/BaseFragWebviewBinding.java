/*
 * Provides a typed binding for R.layout.base_frag_webview with no variables and no view fields, so
 * the WebView is reached through getRoot(). The inflate overloads build the layout via
 * ViewDataBinding.inflateInternal, and bind wraps a view already inflated from it. Forms without a
 * component pass DataBindingUtil.getDefaultComponent().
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

/**
 * Binding for base_frag_webview, whose root is a WebView.
 */
public abstract class BaseFragWebviewBinding extends ViewDataBinding {
  /**
   * BaseFragWebviewBindingImpl passes a local field count of 0, as the layout observes nothing.
   */
  protected BaseFragWebviewBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static BaseFragWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BaseFragWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the WebView is added to root; otherwise root only lends layout
    // params.
    return ViewDataBinding.<BaseFragWebviewBinding>inflateInternal(inflater, R.layout.base_frag_webview, root, attachToRoot, component);
  }

  @NonNull
  public static BaseFragWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BaseFragWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached from any parent.
    return ViewDataBinding.<BaseFragWebviewBinding>inflateInternal(inflater, R.layout.base_frag_webview, null, false, component);
  }

  public static BaseFragWebviewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BaseFragWebviewBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view came from base_frag_webview.
    return (BaseFragWebviewBinding)bind(component, view, R.layout.base_frag_webview);
  }
}
