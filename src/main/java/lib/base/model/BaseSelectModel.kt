/*
 * Selectable text row model with an id, a LiveDataBoolean holding selection state, and an untyped
 * extra payload.
 */
package lib.base.model

import lib.base.R
import lib.base.live.LiveDataBoolean
import lib.rv.ap.IViewTypeModel

class BaseSelectModel : IViewTypeModel {
    override fun getViewType(): Int {
        return R.layout.base_item_select_solid
    }

    var text: String = ""

    var id: String = ""

    val selected: LiveDataBoolean =
        LiveDataBoolean()

    //额外信息 随意携带
    var extraInfo: Any = ""
}
