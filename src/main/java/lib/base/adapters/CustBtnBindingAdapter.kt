/*
 * Styles a MaterialButton from binding attributes: a single background tint and a shape whose four
 * corners share one corner family.
 */
package lib.base.adapters

import android.content.res.ColorStateList
import androidx.annotation.ColorInt
import androidx.databinding.BindingAdapter
import com.google.android.material.button.MaterialButton
import com.google.android.material.shape.ShapeAppearanceModel

@BindingAdapter(
    value = ["bind_material_btn_bg_color", "bind_material_btn_CornerFamily", "bind_material_btn_radiusTopLeft", "bind_material_btn_radiusTopRight", "bind_material_btn_radiusBottomLeft", "bind_material_btn_radiusBottomRight"],
    requireAll = false
)// 自定义 BindingAdapter
/**
 * Zeroes the vertical insets so the background fills the button's full height; the tint applies to
 * every state, and radii are used as given pixel values.
 */
fun MaterialButton.updateMaterialButtonStyle(
    @ColorInt bgColor: Int,
    cornerFamily: Int,
    radiusTopLeft: Float,
    radiusTopRight: Float,
    radiusBottomLeft: Float,
    radiusBottomRight: Float,
    // 圆角半径
) {
    // 取消顶部和底部的间距
    insetTop = 0
    insetBottom = 0

    // 创建一个自定义的 ShapeAppearanceModel，修改圆角
    val shapeAppearanceModel = ShapeAppearanceModel.builder()
        .setTopLeftCorner(cornerFamily, radiusTopLeft)
        .setTopRightCorner(cornerFamily, radiusTopRight)
        .setBottomLeftCorner(cornerFamily, radiusBottomLeft)
        .setBottomRightCorner(cornerFamily, radiusBottomRight)
        .build()

    // 设置背景颜色
    backgroundTintList = ColorStateList.valueOf(bgColor)

    this.shapeAppearanceModel = shapeAppearanceModel
}
