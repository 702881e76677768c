/*
 * Divider row model whose color and height start from a resource color and 1 passed through
 * pt2pxF.
 */
package lib.base.model

import lib.base.R
import lib.base.ext.pt2pxF
import lib.base.tools.getColorInt
import lib.rv.ap.IViewTypeModel

class BaseDividerModel : IViewTypeModel {
    override fun getViewType() = R.layout.base_item_divider

    var dividerColor = getColorInt(R.color.base_divider_color)

    var dividerHeight: Float = 1.pt2pxF()
}
