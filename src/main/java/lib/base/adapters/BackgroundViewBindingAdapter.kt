/*
 * Turns layout binding attributes into a view background. The binding adapter replaces missing
 * sizes with zero and passes everything to the Int extension, which builds an
 * AdjustGradientDrawable filled with that color and sets its stroke and corners.
 */
package lib.base.adapters

import android.graphics.drawable.Drawable
import android.view.View
import androidx.annotation.ColorInt
import androidx.databinding.BindingAdapter
import lib.base.tools.AdjustGradientDrawable
import kotlin.math.max
import kotlin.math.roundToInt

/**
 * requireAll = false lets a view set any subset; data binding passes 0 or false for unset
 * primitives, so an unset color is 0 (transparent), and null for the Float? parameters.
 */
@BindingAdapter(
    value = ["bind_bg_color", "bind_bg_stroke_color", "bind_bg_stroke_width", "bind_bg_isRadiusAdjustBounds", "bind_bg_radius", "bind_bg_radiusTopLeft", "bind_bg_radiusTopRight", "bind_bg_radiusBottomLeft", "bind_bg_radiusBottomRight"],
    requireAll = false
)
fun View.setBgAndRadius(
    @ColorInt bgColor: Int,
    @ColorInt strokeColor: Int,
    strokeWidth: Float?,
    isRadiusAdjustBounds: Boolean,
    radius: Float?,
    radiusTopLeft: Float?,
    radiusTopRight: Float?,
    radiusBottomLeft: Float?,
    radiusBottomRight: Float?,
) {
    background = bgColor.getCustomDrawable(
        strokeColor, strokeWidth ?: 0f, isRadiusAdjustBounds, radius ?: 0f,
        radiusTopLeft ?: 0f, radiusTopRight ?: 0f, radiusBottomLeft ?: 0f, radiusBottomRight ?: 0f
    )
}

/**
 * 纯色背景: 描边宽度大于 0 时加描边; 圆角按 自适应(半高) > 单独的角 > radius 取用
 */
fun @receiver:ColorInt Int.getCustomDrawable(
    @ColorInt strokeColor: Int,
    strokeWidth: Float,
    isRadiusAdjustBounds: Boolean,
    radius: Float,
    radiusTopLeft: Float = 0f,
    radiusTopRight: Float = 0f,
    radiusBottomLeft: Float = 0f,
    radiusBottomRight: Float = 0f,
): Drawable {
    val hasCorner = radiusTopLeft > 0f || radiusTopRight > 0f || radiusBottomLeft > 0f || radiusBottomRight > 0f
    // When any single corner is set, the constructor gets null instead of radius; otherwise it
    // gets the uniform radius along with the adjust-bounds flag.
    return AdjustGradientDrawable(if (hasCorner) null else radius, isRadiusAdjustBounds).apply {
        setColor(this@getCustomDrawable)
        if (strokeWidth > 0f) {
            // The width is rounded and kept at least 1 px, so 0.4f gives 1 and 2.6f gives 3.
            setStroke(max(1, strokeWidth.roundToInt()), strokeColor)
        }
        // cornerRadii takes x and y radii per corner in this order, so radiusTopLeft 8f with the
        // others 0 rounds only that corner. With isRadiusAdjustBounds true neither branch runs and
        // the corners are left to the drawable.
        if (hasCorner && !isRadiusAdjustBounds) {
            // 左上 右上 右下 左下
            cornerRadii = floatArrayOf(
                radiusTopLeft, radiusTopLeft, radiusTopRight, radiusTopRight,
                radiusBottomRight, radiusBottomRight, radiusBottomLeft, radiusBottomLeft,
            )
        } else if (!isRadiusAdjustBounds && radius > 0f) {
            // This is reached only when no per-corner radius is set; e.g. radius 12f rounds all
            // four corners by 12.
            cornerRadius = radius
        }
    }
}
