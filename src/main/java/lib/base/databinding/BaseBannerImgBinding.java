/*
 * Declares the typed binding for the banner image layout and the ways to get one. The inflate
 * overloads build R.layout.base_banner_img through ViewDataBinding.inflateInternal, and bind wraps
 * a view already inflated from that layout. Overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent() to the ones that take it. The two @Bindable fields hold
 * the variables; BaseBannerImgBindingImpl's setters store them, mark them dirty and request a
 * rebind.
 */
package lib.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import lib.base.R;
import lib.base.mix.BaseBannerModel;
import lib.rv.ap.BaseRvFun2ItemClickEvent;

/**
 * Binding for base_banner_img: the root ImageView shows item.imgUrl with item.radius corners and
 * passes taps to click.
 */
public abstract class BaseBannerImgBinding extends ViewDataBinding {
  /**
   * The implementation reads this field only when a tap arrives, so a new handler applies from the
   * next tap without redrawing anything.
   */
  @Bindable
  protected BaseRvFun2ItemClickEvent mClick;

  /**
   * Supplies imgUrl, radius and position to the implementation; while it is null the image gets a
   * null URL and radius 0, and taps report position 0.
   */
  @Bindable
  protected BaseBannerModel mItem;

  protected BaseBannerImgBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setClick(@Nullable BaseRvFun2ItemClickEvent click);

  @Nullable
  public BaseRvFun2ItemClickEvent getClick() {
    return mClick;
  }

  public abstract void setItem(@Nullable BaseBannerModel item);

  @Nullable
  public BaseBannerModel getItem() {
    return mItem;
  }

  @NonNull
  public static BaseBannerImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BaseBannerImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot keeps its LayoutInflater meaning: when true, the inflated views are added to
    // root.
    return ViewDataBinding.<BaseBannerImgBinding>inflateInternal(inflater, R.layout.base_banner_img, root, attachToRoot, component);
  }

  @NonNull
  public static BaseBannerImgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BaseBannerImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent and false, so the caller must attach the returned root itself.
    return ViewDataBinding.<BaseBannerImgBinding>inflateInternal(inflater, R.layout.base_banner_img, null, false, component);
  }

  public static BaseBannerImgBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BaseBannerImgBinding bind(@NonNull View view, @Nullable Object component) {
    // Hands the view and layout id to ViewDataBinding.bind, which returns the binding for that
    // layout; the cast relies on the view having come from base_banner_img.
    return (BaseBannerImgBinding)bind(component, view, R.layout.base_banner_img);
  }
}
