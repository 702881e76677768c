/*
 * A GradientDrawable that resets its corner radius whenever its bounds change, so it can round to
 * the shorter side or use a fixed radius.
 */
package lib.base.tools

import android.graphics.Rect
import android.graphics.drawable.GradientDrawable

/**
 * 设置背景的 圆角处理
 */
class AdjustGradientDrawable(private val radius: Float?, private val isRadiusAdjust: Boolean?) :
    GradientDrawable() {

    override fun onBoundsChange(r: Rect) {
        super.onBoundsChange(r)

        // Adjust mode halves the shorter side with integer division, so 201×81 bounds give radius
        // 40; otherwise a null or non-positive radius leaves cornerRadius unchanged.
        if (isRadiusAdjust == true) {
            //宽高相关资源,需在此设置
            cornerRadius = (Math.min(r.width(), r.height()) / 2).toFloat()
        } else if (radius != null && radius > 0f) {
            cornerRadius = radius
        }

    }
}
