/*
 * All inflate and bind overloads funnel into two ViewDataBinding entry points for the
 * a_generate_variable layout id from lib.base.R. The overloads without a component pass
 * DataBindingUtil's default component, so they behave like the deprecated forms called with that
 * argument. The class is abstract, and the instance returned is the one ViewDataBinding's lookup
 * creates for that layout id.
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
 * Binding for a_generate_variable, a layout with no views or variables of its own.
 */
public abstract class AGenerateVariableBinding extends ViewDataBinding {
  /**
   * The local field count is passed unchanged to ViewDataBinding.
   */
  protected AGenerateVariableBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static AGenerateVariableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AGenerateVariableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout into root, attaching it only if attachToRoot is true,
    // and returns the binding created for it.
    return ViewDataBinding.<AGenerateVariableBinding>inflateInternal(inflater, R.layout.a_generate_variable, root, attachToRoot, component);
  }

  @NonNull
  public static AGenerateVariableBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AGenerateVariableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent the views are inflated detached, and the root view's layout params are not
    // resolved against any parent.
    return ViewDataBinding.<AGenerateVariableBinding>inflateInternal(inflater, R.layout.a_generate_variable, null, false, component);
  }

  public static AGenerateVariableBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AGenerateVariableBinding bind(@NonNull View view, @Nullable Object component) {
    // The static bind(Object, View, int) inherited from ViewDataBinding looks up the binding by
    // layout id; the cast holds when that id maps to a subclass of this type.
    return (AGenerateVariableBinding)bind(component, view, R.layout.a_generate_variable);
  }
}
