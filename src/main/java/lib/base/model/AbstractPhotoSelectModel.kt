/*
 * Abstract list-item model holding an add-button flag, an image source and delete-icon visibility.
 */
package lib.base.model

import lib.rv.ap.IViewTypeModel

abstract class AbstractPhotoSelectModel : IViewTypeModel {
    //是否是添加item按钮
    var isAddItemType: Boolean = false

    //Url 可选 Bitmap,Url地址，
    var imgUrl: Any = ""

    //       是否隐藏删除按钮
    var hideDeleteIcon: Boolean = false

}
