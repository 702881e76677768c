package lib.base.photo

import androidx.core.util.Consumer
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import com.luck.picture.lib.entity.LocalMedia
import lib.base.model.AbstractPhotoSelectModel

/**
 * Read once by show(); the limit and createDefaultModel reach the adapter only when it is first
 * built. With a null listener, count changes go unreported.
 */
class ToPhotoSelectFrameLayoutDto(
    /**
     * 最大可选数量
     */
    val maxCanSelectNum: Int,
    val owner: LifecycleOwner,
    /**
     * 请传入 FragmentActivity
     */
    val act:FragmentActivity,
    /**
     * 网格化要展示的列
     */
    val spanCount: Int,
    /**
     * 返回默认展示的 item 类型实体
     */
    val createDefaultModel: () -> AbstractPhotoSelectModel,
    /**
     * 用户选择了图片之后的回调,用于给外部传入重新包装外部
     * 从系统相册选择的 LocalMedia 转换成 AbstractPhotoSelectModel
     */
    val createModelCb: (LocalMedia) -> AbstractPhotoSelectModel,
    /**
     * 图片被删除之后
     * 或者 添加后 的回调  返回当前选择的数量
     */
    val onImgAddOrRemoveListener: Consumer<Int>? = null
)
