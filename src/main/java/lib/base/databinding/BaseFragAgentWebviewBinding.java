/*
 * Provides a typed binding for R.layout.base_frag_agent_webview with no variables and no view
 * fields, so callers reach the layout through getRoot(). Every inflate overload ends in
 * ViewDataBinding.inflateInternal with that layout id, and bind wraps a view already inflated from
 * it. Overloads lacking a component pass DataBindingUtil.getDefaultComponent().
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
 * Binding for base_frag_agent_webview; the root FrameLayout is the parent for the web view.
 */
public abstract class BaseFragAgentWebviewBinding extends ViewDataBinding {
  /**
   * BaseFragAgentWebviewBindingImpl passes 0 as the local field count, because nothing in the
   * layout is observed.
   */
  protected BaseFragAgentWebviewBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static BaseFragAgentWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BaseFragAgentWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the inflated FrameLayout to root; false only borrows root's layout
    // params.
    return ViewDataBinding.<BaseFragAgentWebviewBinding>inflateInternal(inflater, R.layout.base_frag_agent_webview, root, attachToRoot, component);
  }

  @NonNull
  public static BaseFragAgentWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BaseFragAgentWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the caller must attach the returned root.
    return ViewDataBinding.<BaseFragAgentWebviewBinding>inflateInternal(inflater, R.layout.base_frag_agent_webview, null, false, component);
  }

  public static BaseFragAgentWebviewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BaseFragAgentWebviewBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view came from base_frag_agent_webview.
    return (BaseFragAgentWebviewBinding)bind(component, view, R.layout.base_frag_agent_webview);
  }
}
