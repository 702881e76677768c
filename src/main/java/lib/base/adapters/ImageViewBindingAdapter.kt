/*
 * Data-binding adapters that set up ImageView and BigImageView from XML attributes. They load
 * images through Glide with size overrides, placeholders and circle or corner transforms, size a
 * GIF to its aspect ratio, build a pressed-state selector, and place an icon with a centring
 * matrix and tint. Each adapter runs on its own whenever its bound attributes change. Those
 * declared with requireAll = false may get null for unset attributes, so they check before use.
 * They share BaseConfig.img_load_placeholder_colorInt, which gives a placeholder or failure colour
 * only when it is nonzero.
 */
package lib.base.adapters

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.StateListDrawable
import android.net.Uri
import android.text.TextUtils
import android.widget.ImageView
import androidx.activity.ComponentActivity
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.databinding.BindingAdapter
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.blankj.utilcode.util.ScreenUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.CenterInside
import com.bumptech.glide.load.resource.bitmap.FitCenter
import com.bumptech.glide.load.resource.bitmap.GranularRoundedCorners
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.transition.Transition
import com.github.piasy.biv.view.BigImageView
import com.github.piasy.biv.view.ImageShownCallback
import lib.base.BaseConfig
import lib.base.log.Timber
import lib.base.mix.GlideApp
import lib.base.mix.GlideRequest

@BindingAdapter(
    value = [
        "bind_imgGif_res_int",
    ]
    , requireAll = false
)
/**
 * Stretches the GIF to the view's inner width and sets the view height to keep the GIF's aspect
 * ratio. For example, a 300px inner width and a 150x100 GIF give scale 2.0 and an inner height of
 * 200, plus the vertical padding.
 */
fun ImageView.loadGifFixXY_by_ResInt(@DrawableRes drawable: Int) {
    Glide.with(this).asGif()
        .load(drawable)
        .listener(object : RequestListener<GifDrawable> {
            override fun onLoadFailed(
                e: GlideException?,
                model: Any?,
                target: Target<GifDrawable>,
                isFirstResource: Boolean,
            ): Boolean {
                // Returning false leaves failure handling to Glide, so any error drawable still
                // shows.
                return false
            }

            // Runs before Glide sets the drawable. Returning false below lets Glide put the GIF
            // into the view after the height is changed.
            override fun onResourceReady(
                resource: GifDrawable,
                model: Any,
                target: Target<GifDrawable>,
                dataSource: DataSource,
                isFirstResource: Boolean,
            ): Boolean {
                scaleType = ImageView.ScaleType.FIT_XY
                val params = layoutParams
                // Uses the measured width, so the result depends on the view having been laid out
                // before the GIF arrives.
                val ivWidth = width - paddingLeft - paddingRight
                val scale = ivWidth.toFloat() / resource.intrinsicWidth
                val ivHeight = Math.round(resource.intrinsicHeight * scale)
                params.height = ivHeight + paddingTop + paddingBottom
                layoutParams = params
                return false
            }
        }).into(this)
}

@BindingAdapter(
    value = [
        "bind_big_img_url",
        "bind_big_img_suppotZoom",
        "bind_big_img_ScaleType",
    ]
    , requireAll = false
)
/**
 * Zoom stays on only when supportZoom is exactly true, so null counts as off. The scale type is
 * applied only after the main image has been shown.
 */
fun BigImageView.load_big_imageView(netUrl: String?, supportZoom: Boolean?, scaleType: Int?) {
    if (BaseConfig.img_load_placeholder_colorInt != 0) {
        setFailureImage(ColorDrawable(BaseConfig.img_load_placeholder_colorInt))
    }
    // An empty or null URL loads nothing but still registers the lifecycle observer below.
    if (!TextUtils.isEmpty(netUrl)) {
        setImageShownCallback(object : ImageShownCallback {
            override fun onThumbnailShown() {}
            override fun onMainImageShown() {
                if (supportZoom != true) {
                    getSSIV()?.isZoomEnabled = false
                }
                if (scaleType != null) {
                    setInitScaleType(scaleType)
                }
            }

        })

        showImage(Uri.parse(netUrl))
    }

    // Only a context that is itself a ComponentActivity gets the observer. The tag marks that one
    // was already added, so rebinding the same view does not register duplicates. On activity
    // destroy the observer recycles the zoomable view's bitmap.
    this.context.let {
        (it as? ComponentActivity)?.let { act ->
            //监听生命周期 防止泄漏
            if (this.tag == null) {
                val observer1 = object : DefaultLifecycleObserver {
                    override fun onDestroy(owner: LifecycleOwner) {
                        getSSIV()?.recycle()
                    }
                }
                act.lifecycle.addObserver(observer1)
                this.tag = observer1
            }
        }
    }
}

@BindingAdapter(
    "bind_iv2_click_selector_pressed_no",
    "bind_iv2_click_selector_pressed_yes",
)
/**
 * Both drawables are needed; if either is null, the current image stays unchanged.
 */
fun ImageView.setImgPressedSelector(pressedNo: Drawable?, pressedYes: Drawable?) {
    if (pressedNo == null) return
    if (pressedYes == null) return
    val stateD = StateListDrawable()
    // Both entries require state_enabled, so a disabled view matches neither entry.
    stateD.addState(intArrayOf(-android.R.attr.state_pressed, android.R.attr.state_enabled), pressedNo)
    stateD.addState(intArrayOf(android.R.attr.state_pressed, android.R.attr.state_enabled), pressedYes)
    setImageDrawable(stateD)
}

@BindingAdapter(
    value = [
        "bind_iv1_src_drawable",
        "bind_iv1_layout_wh",
        "bind_iv1_layout_width",
        "bind_iv1_layout_height",
        "bind_iv1_icon_wh",
        "bind_iv1_icon_width",
        "bind_iv1_icon_height",
        "bind_iv1_icon_color",
    ],
    requireAll = false
)
/**
 * Places an icon of a chosen size at the centre of an image view of a chosen size. A square value
 * (ivWH or imgWH) wins over the separate width and height, and any size left unset stays 0.
 */
fun set_img1_drawable_size(
    iv: ImageView,
    drawable: Drawable? = null,
    ivWH: Float? = null,
    ivW: Float? = null,
    ivH: Float? = null,
    imgWH: Float? = null,
    imgW: Float? = null,
    imgH: Float? = null,
    iconColor: Int? = null,
) {
    if (drawable == null) return
    val dWidth = drawable.intrinsicWidth
    val dHeight = drawable.intrinsicHeight

    var needIconW: Float = 0f
    var needIconH: Float = 0f
    var ivRealW: Float = 0f
    var ivRealH: Float = 0f

    if (imgWH != null) {
        needIconW = imgWH
        needIconH = imgWH
    } else {
        imgW?.let { needIconW = it }
        imgH?.let { needIconH = it }
    }
    if (ivWH != null) {
        ivRealW = ivWH
        ivRealH = ivWH
    } else {
        ivW?.let { ivRealW = it }
        ivH?.let { ivRealH = it }
    }
    //修改iv大小
    iv.layoutParams?.let {
        // Sizes are used as plain pixel values and truncated. If no view size is bound, width and
        // height are both set to 0.
        it.height = ivRealH.toInt()
        it.width = ivRealW.toInt()
    }
    //icon 的缩放移动矩阵变换
    iv.scaleType = ImageView.ScaleType.MATRIX
    val matrix: Matrix = Matrix()
    // For example, a 24x24 drawable with a 48 icon size in a 96 view gives scale 2 and dx = (96 -
    // 48) * 0.5 = 24, which centres the icon.
    val scaleRatioX = needIconW / dWidth
    val scaleRatioY = needIconH / dHeight
    val dx = (ivRealW - dWidth * scaleRatioX) * 0.5f
    val dy = (ivRealH - dHeight * scaleRatioY) * 0.5f

    matrix.setScale(scaleRatioX, scaleRatioY)
    matrix.postTranslate(dx, dy)

    iv.imageMatrix = matrix
    iv.setImageDrawable(drawable)
    // icon 的染色
    if (iconColor != null && iconColor != Color.TRANSPARENT) {
        iv.colorFilter = PorterDuffColorFilter(iconColor, PorterDuff.Mode.SRC_ATOP)
    } else {
        iv.colorFilter = null
    }

}

@BindingAdapter(
    value = [
        "bind_iv_src_color",
    ]
    , requireAll = false
)
/**
 * Uses the same tint rule as the icon adapter: a null or transparent colour removes the filter.
 */
fun bind_iv_bg_color(iv: ImageView, @ColorInt colorInt: Int?) {
    if (colorInt != null && colorInt != Color.TRANSPARENT) {
        iv.colorFilter = PorterDuffColorFilter(colorInt, PorterDuff.Mode.SRC_ATOP)
    } else {
        iv.colorFilter = null
    }
}

/**
 * Loads into a custom target so the drawable's intrinsic size can be checked before it is shown.
 * An image narrower than the app screen is stretched with FIT_XY. A wider one only gets
 * adjustViewBounds.
 */
fun adjustViewBoundsImageViewWidth(iv: ImageView, url: Any) {
    Glide.with(iv)
        .load(url)
        .into(object : CustomTarget<Drawable>() {
            override fun onLoadCleared(placeholder: Drawable?) {
            }
            override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                val imgWidth = resource.intrinsicWidth
                Timber.d("onResourceReady w=${resource.intrinsicWidth}  h=${resource.intrinsicHeight}")
                if (ScreenUtils.getAppScreenWidth() > imgWidth) {
                    val layoutHeight: Int = iv.layoutParams.height
                    iv.adjustViewBounds = true
                    iv.scaleType = ImageView.ScaleType.FIT_XY
                } else {
                    iv.adjustViewBounds = true
                }
                iv.setImageDrawable(resource)
            }
        })
}


@SuppressLint("CheckResult")
@BindingAdapter(
    value = [
        "bind_img_url",
        "bind_img_place",
        "bind_img_error",
        "bind_img_scaleType",
        "bind_img_width",
        "bind_img_height",
        "bind_img_widthHeight",
        "bind_img_support_circle",
        "bind_img_corner",
        "bind_img_top_left_corner",
        "bind_img_top_right_corner",
        "bind_img_bottom_left_corner",
        "bind_img_bottom_right_corner",
        "bind_img_dontAnimate",
        "bind_img_hidePlaceOrder",
    ]
    , requireAll = false
)
/**
 * Builds one Glide request from all bound attributes, adding options step by step, then starts it
 * into this view.
 */
fun ImageView.loadImgForWidthHeight_with_corner(
    url: Any?,
    placeOrder: Drawable? = null,
    placeError: Drawable? = null,
    imgScaleType: Int? = null,
    width: Float? = null,
    height: Float? = null,
    widthHeight: Float? = null,
    support_circle: Boolean? = null,
    radius: Float? = null,
    top_left: Float? = null,
    top_right: Float? = null,
    bottom_left: Float? = null,
    bottom_right: Float? = null,
    dontAnimate: Boolean? = null,
    hidePlaceOrder: Boolean? = null,
) {
    // A null URL starts no request, so whatever image the view already had stays.
    if (url == null) return
    val request: GlideRequest<Drawable> = GlideApp.with(this)
        .load(url)
    //如果 设置了宽高 正好尺寸 减少无用的尺寸计算
    if (width != null && height != null) {
        val w = width.toInt()
        val h = height.toInt()
        if (w > 0 && h > 0) {
            request.override(w, h)
        }
    } else if (widthHeight != null && widthHeight > 0f) {
        request.override(widthHeight.toInt())
    }

    // An explicit placeholder wins. Otherwise the config colour is used unless hidePlaceOrder is
    // true or the colour is 0.
    if (placeOrder != null) {
        request.placeholder(placeOrder)
    } else if (hidePlaceOrder != true && BaseConfig.img_load_placeholder_colorInt != 0) {
        request.placeholder(ColorDrawable(BaseConfig.img_load_placeholder_colorInt))
    }
    if (placeError != null) {
        request.error(placeError)
    }
    if (dontAnimate == true) {
        request.dontAnimate()
    }
    when {
        // Only the first matching branch applies, in this order: circle, uniform radius,
        // per-corner radii, then scale type. A radius of 0 or less falls through to the per-corner
        // check.
        support_circle == true -> { //circle
            request.circleCrop()
        }
        radius != null && radius > 0f -> { //全部都有相同的圆角
            request.transform(
                MultiTransformation(
                    CenterCrop(),
                    RoundedCorners(radius.toInt())
                )
            )
        }
        top_left != null || top_right != null || bottom_left != null || bottom_right != null -> {//四个角
            // Arguments follow the order top-left, top-right, bottom-right, bottom-left, and unset
            // corners get 0, which leaves them square.
            request.transform(
                MultiTransformation(
                    CenterCrop(),
                    GranularRoundedCorners(
                        top_left ?: 0f,
                        top_right ?: 0f,
                        bottom_right ?: 0f,
                        bottom_left ?: 0f
                    )
                ),
            )
        }
        else -> {
            // For any other value, or no value, no transform is set here, so Glide's usual
            // handling for the view's own scale type applies.
            if (imgScaleType != null) {
                // 3: fit center, 7: center inside, others: no transform
                when (imgScaleType) {
                    7 -> {
                        request.transform(MultiTransformation(CenterInside()))
                    }
                    3 -> {
                        request.transform(MultiTransformation(FitCenter()))
                    }
                }
            }
        }
    }
    request.into(this)
}
