/*
 * RecyclerView adapter for picked images. It appends an optional add-button model while fewer than
 * maxCanSelectNum images are shown. setItems rebuilds the list and decides whether to append that
 * model. addSelectModels and getSelectImgList work on the list with the add model filtered out.
 * removeItem puts it back after a deletion. setHideAddItemType only changes a flag, so it must be
 * called before items are set to take effect.
 */
package lib.base.photo

import lib.base.model.AbstractPhotoSelectModel
import lib.rv.ap.BaseRvAdapter
import lib.rv.ap.IViewTypeModel

/**
 * 选择图片的RvAdapter
 * 持有是否存在添加按钮的属性
 * @param maxCanSelectNum 最多可选择几张图片
 *
 * **/
class PhotoSelectAp(private val maxCanSelectNum: Int,
                    private val addCameraModel: AbstractPhotoSelectModel?) : BaseRvAdapter() {
    private var _hideAddItemType: Boolean = false
    /**
     *删除该选择图片 Item
     * */
    fun removeItem(item: AbstractPhotoSelectModel) {
        super.removeItem(item)
        //防止出现 List 全为 Model列表后，丢失添加Model的现象
        if ((items as List<AbstractPhotoSelectModel>).firstOrNull { it.isAddItemType } == null && !_hideAddItemType && addCameraModel != null) {
            addItems(arrayListOf(addCameraModel))
        }
    }

    /**
     * bz:追加选择的图片 List<Model>  注意不要传递进来 AddModel
     * 按实际list size判断是否显示 添加 按钮
     * */
    fun addSelectModels(models: List<AbstractPhotoSelectModel>) {
        // Starts from the images without the add model, so setItems can append it once at the end.
        var mList: MutableList<AbstractPhotoSelectModel> = ArrayList(getSelectImgList())
        mList.addAll(models)
        setItems(list = mList)
    }

    /**
     * 单独只隐藏添加 按钮
     **/
    fun setHideAddItemType(hide: Boolean = true) {
        _hideAddItemType = hide
    }

    override fun setItems(list: List<IViewTypeModel>) {
        getItems().clear()
        getItems().addAll(list)
        // With a maximum of 9, a list of 8 images gets the add item at index 8, and a list of 9
        // does not.
        if (list.size < maxCanSelectNum && !_hideAddItemType && addCameraModel != null) {
            //根据 list大小 判断是否需要 添加 按钮
            getItems().add(addCameraModel)
        }
        notifyDataSetChanged()
    }

    /**
     * 剔除 Add Model
     **/
    fun getSelectImgList(): MutableList<AbstractPhotoSelectModel> {
        // Filters out every item flagged as the add button, leaving only real images.
        return (items as List<AbstractPhotoSelectModel>).filter { !it.isAddItemType } as MutableList<AbstractPhotoSelectModel>
    }

    /**
     * 获取剩余可选择的数量
     * **/
    fun getSurplusCanSelectSize(): Int = maxCanSelectNum - getSelectImgList().size
}
