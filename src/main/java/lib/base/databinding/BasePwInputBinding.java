/*
 * Declares typed handles for the views of the base_pw_input layout and one nullable InputPwAo
 * variable. It also offers static factories that inflate that layout or attach to a view already
 * inflated from it. Every factory ends in the ViewDataBinding internals with
 * R.layout.base_pw_input and casts the result to this abstract type. The concrete subclass
 * implements setAo and keeps the views in step with the variable.
 */
package lib.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import lib.base.R;
import lib.base.pw.BaseInputPw;
import lib.base.view.HasClearEditText;

public abstract class BasePwInputBinding extends ViewDataBinding {
  @NonNull
  public final HasClearEditText etInput;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final TextView tvTitle;

  /**
   * Holds the object last passed to setAo and stays null until a caller sets one; the subclass
   * reads it on each rebind and in its text listener.
   */
  @Bindable
  protected BaseInputPw.InputPwAo mAo;

  /**
   * Each handle is stored once, in parameter order, so a subclass must pass its views in exactly
   * this order or they land in the wrong fields.
   */
  protected BasePwInputBinding(Object _bindingComponent, View _root, int _localFieldCount,
      HasClearEditText etInput, ImageView ivClose, TextView tvConfirm, TextView tvHint,
      TextView tvTip, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etInput = etInput;
    this.ivClose = ivClose;
    this.tvConfirm = tvConfirm;
    this.tvHint = tvHint;
    this.tvTip = tvTip;
    this.tvTitle = tvTitle;
  }

  public abstract void setAo(@Nullable BaseInputPw.InputPwAo ao);

  @Nullable
  public BaseInputPw.InputPwAo getAo() {
    // Returns whatever setAo last stored, or null before any call.
    return mAo;
  }

  @NonNull
  public static BasePwInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default binding component and delegates to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BasePwInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ((BasePwInputBinding)ViewDataBinding.<BasePwInputBinding>inflateInternal(inflater, R.layout.base_pw_input, root, attachToRoot, component));
  }

  @NonNull
  public static BasePwInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BasePwInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ((BasePwInputBinding)ViewDataBinding.<BasePwInputBinding>inflateInternal(inflater, R.layout.base_pw_input, null, false, component));
  }

  /**
   * The view is expected to come from base_pw_input, since that fixed layout id is passed on
   * unchanged.
   */
  public static BasePwInputBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BasePwInputBinding bind(@NonNull View view, @Nullable Object component) {
    return (BasePwInputBinding)bind(component, view, R.layout.base_pw_input);
  }
}
