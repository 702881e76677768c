/*
 * Exposes typed handles for the base_state_empty layout: an image, a text and the LinearLayout
 * named rootLayout. Static factories inflate the layout or bind a view already inflated from it.
 * No binding variables are declared, so content is set through the fields. All factories end in
 * ViewDataBinding with R.layout.base_state_empty and cast the result to this type.
 */
package lib.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import lib.base.R;

public abstract class BaseStateEmptyBinding extends ViewDataBinding {
  @NonNull
  public final ImageView iv1;

  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final TextView tvContent;

  /**
   * Stores the handles in parameter order; a subclass must supply its views in that same order.
   */
  protected BaseStateEmptyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView iv1, LinearLayout rootLayout, TextView tvContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iv1 = iv1;
    this.rootLayout = rootLayout;
    this.tvContent = tvContent;
  }

  @NonNull
  public static BaseStateEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component and delegates to the overload that takes one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BaseStateEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ((BaseStateEmptyBinding)ViewDataBinding.<BaseStateEmptyBinding>inflateInternal(inflater, R.layout.base_state_empty, root, attachToRoot, component));
  }

  @NonNull
  public static BaseStateEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BaseStateEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attach, leaving placement of the root to the caller.
    return ((BaseStateEmptyBinding)ViewDataBinding.<BaseStateEmptyBinding>inflateInternal(inflater, R.layout.base_state_empty, null, false, component));
  }

  public static BaseStateEmptyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BaseStateEmptyBinding bind(@NonNull View view, @Nullable Object component) {
    // The fixed layout id means the view must come from base_state_empty for the cast to hold.
    return (BaseStateEmptyBinding)bind(component, view, R.layout.base_state_empty);
  }
}
