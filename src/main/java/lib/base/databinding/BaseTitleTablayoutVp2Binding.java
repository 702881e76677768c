/*
 * Exposes the views of base_title_tablayout_vp2 as final typed fields: a ConstraintLayout root, a
 * TitleBar, a DslTabLayout and a ViewPager2. Callers inflate the layout through an inflate
 * overload or wrap an existing tree with bind, and each path reaches ViewDataBinding with
 * R.layout.base_title_tablayout_vp2. The binding holds no variables and only hands out views.
 * Nothing here links tabLayout to vp2, so connecting the tabs to the pager is up to the caller.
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
import lib.base.view.titlebar.TitleBar;

public abstract class BaseTitleTablayoutVp2Binding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final DslTabLayout tabLayout;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final ViewPager2 vp2;

  /**
   * The parameter order is clRoot, tabLayout, titleBar, vp2. The implementing class looks the
   * views up in a different index order, so keep the two in step when adding or moving a view.
   */
  protected BaseTitleTablayoutVp2Binding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout clRoot, DslTabLayout tabLayout, TitleBar titleBar,
      ViewPager2 vp2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clRoot = clRoot;
    this.tabLayout = tabLayout;
    this.titleBar = titleBar;
    this.vp2 = vp2;
  }

  @NonNull
  public static BaseTitleTablayoutVp2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root provides layout params, and attachToRoot decides whether the inflated tree is added to
    // it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BaseTitleTablayoutVp2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<BaseTitleTablayoutVp2Binding>inflateInternal(inflater, R.layout.base_title_tablayout_vp2, root, attachToRoot, component);
  }

  @NonNull
  public static BaseTitleTablayoutVp2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BaseTitleTablayoutVp2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root ConstraintLayout comes back detached and uses only the
    // layout params from its XML.
    return ViewDataBinding.<BaseTitleTablayoutVp2Binding>inflateInternal(inflater, R.layout.base_title_tablayout_vp2, null, false, component);
  }

  public static BaseTitleTablayoutVp2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BaseTitleTablayoutVp2Binding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of an inflated base_title_tablayout_vp2 layout, and the result is cast
    // to this type.
    return (BaseTitleTablayoutVp2Binding)bind(component, view, R.layout.base_title_tablayout_vp2);
  }
}
