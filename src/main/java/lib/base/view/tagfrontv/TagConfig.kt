/*
 * A mutable holder for how one tag span looks: its text style, corner radii, padding, fill,
 * gradient or stroke, an optional image and that image's placement. Only type and rawText are
 * constructor properties, so equals, hashCode and copy use just those two. Every other setting is
 * a var, set after construction, and copy resets it to its default.
 */
package lib.base.view.tagfrontv

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.text.style.ImageSpan
import androidx.annotation.ColorInt
import androidx.annotation.Dimension
import androidx.annotation.DrawableRes
import androidx.annotation.LayoutRes
import lib.base.ext.pt

data class TagConfig(@SpanType val type:Int ,val rawText:String) {
    @LayoutRes
    var customLayoutId: Int = 0
    /**
     * The pt extension computes this default for each new instance, in pixels as the annotation
     * states.
     */
    @Dimension(unit = Dimension.PX)
    var textSize: Float = 14f.pt
    @ColorInt
    var textColor: Int = Color.BLACK
    var width: Int = 0
    var height: Int = 0
    /**
     * Nullable, unlike the four corner radii below, which default to 0.
     */
    var radius: Float ?= null
    private val defaultRadius:Float =0F
    var leftTopRadius: Float = defaultRadius
    var leftBottomRadius: Float = defaultRadius
    var rightTopRadius: Float = defaultRadius
    var rightBottomRadius: Float = defaultRadius
    /**
     * Nullable, unlike the four per-side paddings below, which default to 0.
     */
    var padding: Int?=null
    private val defaultPadding:Int =0
    var topPadding: Int   = 0
    var rightPadding: Int  = defaultPadding
    var bottomPadding: Int  = 0
    var leftPadding: Int  = defaultPadding

    @ColorInt
    var backgroundColor: Int = Color.WHITE
    var backgroundDrawable: Drawable?=null
    @ColorInt
    var startGradientBackgroundColor: Int?=null
    @ColorInt
    var endGradientBackgroundColor: Int?=null
    var gradientOrientation: GradientDrawable.Orientation = GradientDrawable.Orientation.LEFT_RIGHT
    var strokeWidth: Int = 0
    @ColorInt
    var strokeColor: Int = Color.GRAY
    var imageAlignText: Int = SpanOrientation.LEFT
    @DrawableZoomType
    var drawableZoomType: Int = DrawableZoomType.ORIGINAL
    /**
     * Default to null, while the tag's own width and height default to 0.
     */
    var imageWidth: Int? = null
    var imageHeight: Int? = null
    /**
     * Takes ImageSpan's vertical alignment constants and defaults to baseline.
     */
    var align: Int = ImageSpan.ALIGN_BASELINE
    var text = ""
    @DrawableRes
    var imageResource: Int? = null
    var imageDrawable: Drawable?=null
    var imageBitmap:Bitmap?=null
    var imageUrl: String?=null

    var position = 0
    var marginLeft = 0
    var marginRight = 0
    var marginTop = 0
    var marginBottom = 0
    var textMarginImage = 0
}
