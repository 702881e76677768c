/*
 * Gives typed access to the tab-and-pager layout through three final public view fields, which the
 * constructor fills from the views the subclass maps. Callers obtain it through inflate, which
 * builds R.layout.base_csl_tablayout_vp2 via ViewDataBinding.inflateInternal, or through bind for
 * a view already inflated from that layout. Overloads without a component use
 * DataBindingUtil.getDefaultComponent(). The layout declares no variables, so wiring tabLayout to
 * vp2 is left to callers.
 */
package lib.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.angcyo.tablayout.DslTabLayout;

import lib.base.R;

/**
 * Binding for base_csl_tablayout_vp2: a tab row above a ViewPager2 in a ConstraintLayout.
 */
public abstract class BaseCslTablayoutVp2Binding extends ViewDataBinding {
  /**
   * The root of the layout; BaseCslTablayoutVp2BindingImpl clears its tag after mapping.
   */
  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final DslTabLayout tabLayout;

  @NonNull
  public final ViewPager2 vp2;

  /**
   * The views arrive in the order of the subclass's bindings array: index 0 is the root, 1 the tab
   * layout and 2 the pager.
   */
  protected BaseCslTablayoutVp2Binding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clRoot,
      DslTabLayout tabLayout,
      ViewPager2 vp2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clRoot = clRoot;
    this.tabLayout = tabLayout;
    this.vp2 = vp2;
  }

  @NonNull
  public static BaseCslTablayoutVp2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BaseCslTablayoutVp2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated views are added to root; otherwise root only supplies
    // layout params.
    return ViewDataBinding.<BaseCslTablayoutVp2Binding>inflateInternal(inflater, R.layout.base_csl_tablayout_vp2, root, attachToRoot, component);
  }

  @NonNull
  public static BaseCslTablayoutVp2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BaseCslTablayoutVp2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller places the returned root.
    return ViewDataBinding.<BaseCslTablayoutVp2Binding>inflateInternal(inflater, R.layout.base_csl_tablayout_vp2, null, false, component);
  }

  public static BaseCslTablayoutVp2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BaseCslTablayoutVp2Binding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on view having been inflated from base_csl_tablayout_vp2.
    return (BaseCslTablayoutVp2Binding)bind(component, view, R.layout.base_csl_tablayout_vp2);
  }
}
