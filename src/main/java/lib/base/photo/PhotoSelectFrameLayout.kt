/*
 * Hosts a grid photo picker. show() inflates the list layout once, stores the settings object and
 * wires the adapter. In that adapter, the add cell opens the system album, and photo cells either
 * open a gallery preview or are deleted. The adapter is built lazily on first use, so it reads the
 * maximum count, the add-cell model and the hide flag only at that moment. If that first use
 * happens before show(), the maximum falls back to 1 and there is no add cell. Both album picks
 * and deletions report the selected count through the settings listener.
 */
package lib.base.photo

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import java.util.function.BiConsumer
import lib.base.R
import lib.base.databinding.BaseXrvBinding
import lib.base.model.AbstractPhotoSelectModel
import lib.base.tools.GalleryUtils
import lib.base.tools.PictureUtils
import lib.rv.XRecyclerView
import lib.rv.ap.IViewTypeModel
import lib.rv.core.DefaultXRvLiveDataProvide

class PhotoSelectFrameLayout : FrameLayout {
    /**
     * 提供的数据源
     */
    private val provideList = DefaultXRvLiveDataProvide()

    private var _dto: ToPhotoSelectFrameLayoutDto? = null

    /**
     * Built on first access; after that, only setHideAddItemType changes its hide flag.
     */
    private val ap: PhotoSelectAp by lazy(LazyThreadSafetyMode.NONE) {
        PhotoSelectAp(maxCanSelectNum = _dto?.maxCanSelectNum ?: 1, addCameraModel = _dto?.createDefaultModel?.invoke())
            .apply { setHideAddItemType(_hideAddItemType) }
    }

    /**
     * Guards show() so the layout is inflated and the grid configured at most once; later calls
     * are ignored, even with a different settings object.
     */
    private var hasShow = false

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init(context, attrs)
    }

    private fun init(context: Context, attrs: AttributeSet?) {

    }

    /**
     * 显示在布局上
     */
    fun show(dto: ToPhotoSelectFrameLayoutDto) {
        if (hasShow) return
        hasShow = true

        this._dto = dto
        val b: BaseXrvBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.base_xrv, this, true)
        val xRv: XRecyclerView = b.xRv
        initRv(xRv, dto.owner, dto.act, dto.spanCount)

        // Models stored by setNetUrlModel before this point are applied here; a null or empty list
        // leaves the adapter untouched, and models stored after show() are not loaded.
        mNetUrlModels?.let {
            if (it.isNotEmpty()) {
                ap.setItems(it)
            }
        }
    }

    private var mNetUrlModels:List<IViewTypeModel> ?=null;

    fun setNetUrlModel(netUrls: List<IViewTypeModel>) {
        this.mNetUrlModels = netUrls
    }

    private var _hideAddItemType:Boolean = false;

    fun setHideAddItemType(hide:Boolean = true):PhotoSelectFrameLayout{
        return apply{
            // Before show() the flag is kept for the adapter that show() builds.
            _hideAddItemType = hide
            if (hasShow) ap.setHideAddItemType(hide);
        }
    }

    /**
     * 初始化recycleView
     */
    private fun initRv(xRv: XRecyclerView, owner: LifecycleOwner, act: FragmentActivity, spanCount: Int) {
        xRv.config(owner, provideList) {
            adapter = ap
            layoutManager = FullyGridLayoutManager(this@PhotoSelectFrameLayout.context, spanCount)
            // The flag selects the action: 0 is a tap on a cell, 1 is the delete control, and any
            // other value does nothing.
            clickItemListener = BiConsumer { item, flag ->
                item as AbstractPhotoSelectModel
                when (flag) {
                    //item点击
                    0 -> {
                        if (item.isAddItemType) {
                            doAddPhoneGoAlbum(act)
                        } else {
                            doImgPreView(act, item)
                        }
                    }

                    //删除图片
                    1 -> {
                        doDeleteImg(item)
                        // The count is read after the removal, so it already excludes the deleted
                        // model.
                        _dto?.onImgAddOrRemoveListener?.accept(ap.getSelectImgList().size)
                    }
                }
            }
        }
    }

    /**
     * +号添加按钮
     */
    private fun doAddPhoneGoAlbum(act: FragmentActivity) {
        // Without a settings object there is no createModelCb to convert picked media, so the tap
        // is ignored.
        val dto = this._dto ?: return
        //去系统相册选择 重新选择
        PictureUtils.openAlbum(
            act,
            ap.getSurplusCanSelectSize()
        ) { list ->
            val seList = list.map { m -> dto.createModelCb(m) }
            // The album limit came from getSurplusCanSelectSize; picks are converted with
            // createModelCb and appended in the order the album returns them.
            ap.addSelectModels(seList)
            //数量变更回调
            _dto?.onImgAddOrRemoveListener?.accept(ap.getSelectImgList().size)
        }
    }

    /**
     *预览图片
     */
    private fun doImgPreView(act: FragmentActivity, m: AbstractPhotoSelectModel) {
        // The index is found in the full item copy, add cell included, while urls holds only the
        // photo cells' imgUrl strings.
        val list = provideList.itemListCopy as List<AbstractPhotoSelectModel>
        val index = list.indexOf(m)
        val urls = list.filterNot { it.isAddItemType }.map { it.imgUrl.toString() }
        GalleryUtils.showGallery(act, index, urls)
    }

    /**
     * 删除指定 图片
     */
    private fun doDeleteImg(m: AbstractPhotoSelectModel) {
        ap.removeItem(m)
    }

    /**
     * 外部获取选择的图片
     */
    fun getSelectImgList(): List<AbstractPhotoSelectModel> {
        // The add cell is filtered out here, so callers receive only photo models.
        return ap.getSelectImgList().filterNot { it.isAddItemType }
    }
}
