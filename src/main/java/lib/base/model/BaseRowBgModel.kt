/*
 * Row model with its own layout that carries a height and a background color defaulting to white.
 */
package lib.base.model

import android.graphics.Color
import androidx.annotation.ColorInt
import lib.base.R
import lib.rv.ap.IViewTypeModel

class BaseRowBgModel(var spaceHeight: Float, @ColorInt val bgColor: Int = Color.WHITE) : IViewTypeModel {
    override fun getViewType() = R.layout.base_item_row_has_bg
}
