/*
 * Blank spacer row model whose only data is its height.
 */
package lib.base.model

import lib.base.R
import lib.rv.ap.IViewTypeModel

class BaseSpaceModel(var spaceHeight: Float) : IViewTypeModel {

    override fun getViewType(): Int {
        return R.layout.base_item_space
    }
}
