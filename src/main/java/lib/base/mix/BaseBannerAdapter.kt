/*
 * Banner adapter whose pages are IViewTypeModel items, each naming a layout resource as its view
 * type. onCreateHolder inflates that layout with data binding and wires in the click event and
 * lifecycle owner. onBindView sets the item and runs subclass delegates. Subclasses add delegates
 * in addViewTypeDelegate, which runs on each attach to a RecyclerView. The registry is cleared on
 * detach.
 */
package lib.base.mix

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.youth.banner.adapter.BannerAdapter
import lib.base.BR
import lib.base.ext.getSpecIndex
import lib.rv.ap.BaseRvFun2ItemClickEvent
import lib.rv.ap.IViewTypeModel
import lib.rv.ap.ViewTypeDelegateManager
import lib.rv.common.XRvBindingViewHolder
import lib.rv.tools.RvUtils

/**
 * 基础的banner适配器
 */
open class BaseBannerAdapter @JvmOverloads constructor(val myLife: LifecycleOwner) :
    BannerAdapter<IViewTypeModel, XRvBindingViewHolder>(emptyList()) {


    /**
     * Bound into each page only when its holder is created, so it should be set before the banner
     * creates pages.
     */
    private var itemClickEvent2: BaseRvFun2ItemClickEvent<*, *>? = null

    fun setItemClickListener(event: BaseRvFun2ItemClickEvent<*, *>): BaseBannerAdapter {
        itemClickEvent2 = event
        return this
    }

    ///////////////////////////////////////////////////////////////////////////
    // 防护方法
    ///////////////////////////////////////////////////////////////////////////
    fun getItems(): List<IViewTypeModel> {
        return mDatas
    }

    fun isNotEmpty(): Boolean {
        return mDatas.isNotEmpty()
    }

    fun isEmpty(): Boolean {
        return mDatas.isEmpty()
    }

    fun getCurrentItem(position: Int): IViewTypeModel? {
        // Reached only with a non-null list. Out-of-range handling is left to getSpecIndex.
        return if (mDatas != null) mDatas.getSpecIndex(position) else null
    }


    ///////////////////////////////////////////////////////////////////////////
    // ViewType创建逻辑
    ///////////////////////////////////////////////////////////////////////////

    protected open fun addViewTypeDelegate(
        manager: ViewTypeDelegateManager<IViewTypeModel>
    ) {
    }

    private val mVtdManager =
        ViewTypeDelegateManager<IViewTypeModel>()

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): XRvBindingViewHolder {//直接交给onCreateHolder创建
        return onCreateHolder(parent, viewType)
    }

    /**
     *  替换默认实现,由数据确定ViewType
     */
    override fun getItemViewType(position: Int): Int { //怎么确定item
        // Looping banners report positions beyond the data size, so getRealPosition maps them back
        // to a data index first.
        return mDatas[getRealPosition(position)].viewType
    }

    override fun getItemCount(): Int { //确定个数
        return super.getItemCount()
    }

    /**
     * 创建方法
     */
    override fun onCreateHolder(
        parent: ViewGroup,
        viewType: Int
    ): XRvBindingViewHolder {
        // Searches again only when no owner is cached or the cached one is destroyed. Pages
        // themselves use myLife.
        tryGetLifecycleOwner(parent)


        // viewType is a layout resource id, for example R.layout.base_banner_img from
        // BaseBannerModel, so it can be inflated directly. attachToRoot is false because the
        // holder's parent attaches the view.
        val binding =
            DataBindingUtil.inflate<ViewDataBinding>(
                LayoutInflater.from(parent.context), viewType, parent, false
            )

        // Set once here, so a later setItemClickListener does not reach pages that already exist.
        binding.setVariable(BR.click, itemClickEvent2)


        binding.lifecycleOwner = myLife
        mVtdManager.onCreateViewHolder(binding, viewType)
        // Replaces whatever params the layout root had, so every page fills the banner in both
        // directions.
        binding.root.layoutParams = ViewGroup.MarginLayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )

        return XRvBindingViewHolder(
            binding
        )
    }

    private var mLifecycleOwner: LifecycleOwner? = null

    /**
     * 创建的时候查找一次
     */
    private fun tryGetLifecycleOwner(view: View) {
        if (mLifecycleOwner == null || mLifecycleOwner!!.lifecycle.currentState == Lifecycle.State.DESTROYED) {//如果当前状态是可以使用的就不找了
            mLifecycleOwner = RvUtils.findLifecycleOwner(view)
        }

    }


    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        // Delegates are added before the base class attach step. Because detach clears them,
        // attaching again registers them once rather than twice.
        addViewTypeDelegate(mVtdManager)
        super.onAttachedToRecyclerView(recyclerView)
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        // remove type delegates
        mVtdManager.clear()
        super.onDetachedFromRecyclerView(recyclerView)
    }

    override fun onBindView(
        holder: XRvBindingViewHolder,
        data: IViewTypeModel,
        position: Int,
        size: Int
    ) {
        // The item is set before the delegates run, so they see the new data.
        holder.b.setVariable(BR.item, data)// 传入item

        mVtdManager.onBindViewHolder(
            holder as RecyclerView.ViewHolder,
            holder.b,
            data,
            position // already the real position
        )

        // Applies bindings immediately, so a recycled page does not briefly show the previous
        // item.
        holder.b.executePendingBindings() //刷新绑定

    }

}
