/*
 * Data for one banner image page. Every instance reports base_banner_img as its view type, and the
 * adapter inflates that layout directly. radius is in pixels.
 */
package lib.base.mix

import androidx.annotation.Px
import lib.base.R
import lib.rv.ap.IViewTypeModel

class BaseBannerModel : IViewTypeModel {
    var id = ""
    var imgUrl: Any = ""
    var extra: Any? = null
    var position = 0
    var h5Url = ""
    var type = ""

    /**
     * 圆角大小
     */
    @Px
    var radius = 0f

    override fun getViewType(): Int = R.layout.base_banner_img
}
