/*
 * Wraps the status layout, which holds a Lottie loading animation, a root LinearLayout and a
 * status TextView, in an abstract data-binding class. Its public fields hold those views once a
 * subclass passes them to the constructor. Callers get an instance from the static inflate
 * overloads, which build a view tree from base_view_status_layout, or from bind, which wraps a
 * tree already inflated from it. Each overload without a component argument forwards to its
 * deprecated twin with DataBindingUtil's default component, so two calls into ViewDataBinding do
 * the real work.
 */
package lib.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

import lib.base.R;

public abstract class BaseViewStatusLayoutBinding extends ViewDataBinding {
  @NonNull
  public final LottieAnimationView ivLoading;

  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final TextView tvStatusText;

  /**
   * The subclass supplies the views after mapping the inflated tree, and _localFieldCount goes
   * unchanged to ViewDataBinding, which sizes its tracking of observable fields with it.
   */
  protected BaseViewStatusLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LottieAnimationView ivLoading, LinearLayout llRoot, TextView tvStatusText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivLoading = ivLoading;
    this.llRoot = llRoot;
    this.tvStatusText = tvStatusText;
  }

  @NonNull
  public static BaseViewStatusLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BaseViewStatusLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<BaseViewStatusLayoutBinding>inflateInternal(inflater, R.layout.base_view_status_layout, root, attachToRoot, component);
  }

  @NonNull
  public static BaseViewStatusLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BaseViewStatusLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false means the new tree is attached nowhere and gets no
    // layout params from a parent, so the caller must add it to a container.
    return ViewDataBinding.<BaseViewStatusLayoutBinding>inflateInternal(inflater, R.layout.base_view_status_layout, null, false, component);
  }

  public static BaseViewStatusLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BaseViewStatusLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (BaseViewStatusLayoutBinding)bind(component, view, R.layout.base_view_status_layout);
  }
}
