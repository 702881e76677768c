/*
 * Shows a list of view-type models in a white-backed recycler view inside a popup anchored to a
 * given view. The companion's show builds the popup, stores the click callback and hands the popup
 * to the attach-popup builder with an optional horizontal offset. Once the view is created, the
 * list is configured and filled from the same provider. Clicking a row closes the popup first and
 * then passes the clicked model to the callback.
 */
package lib.base.pw

import android.annotation.SuppressLint
import android.graphics.Color
import android.view.View
import androidx.core.util.Consumer
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.RecyclerView
import lib.base.R
import lib.base.databinding.BaseXrvBinding
import lib.popup.Popup
import lib.popup.views.AbstractAttachPopupView
import lib.rv.XRecyclerView
import lib.rv.ap.IViewTypeModel
import lib.rv.core.DefaultXRvLiveDataProvide

@SuppressLint("ViewConstructor")
class BaseAttachListPopupView(val act: FragmentActivity, val models: List<IViewTypeModel>) :
    AbstractAttachPopupView<BaseXrvBinding>(act, R.layout.base_xrv) {

    /**
     * Holds the list data; initRv binds the recycler view to it before onViewCreated pushes the
     * models in.
     */
    val provideXRv = DefaultXRvLiveDataProvide()

    var _itemClick: Consumer<IViewTypeModel>? = null

    // item 间隔线
    var itemDecoration: RecyclerView.ItemDecoration? = null

    override fun onViewCreated(b: BaseXrvBinding) {
        // 初始化列表
        val xRv = b.xRv
        initRv(xRv)
        b.xRv.setBackgroundColor(Color.WHITE) // 白色背景
        provideXRv.setItems(models)
    }

    private fun initRv(xRv: XRecyclerView) {
        xRv.config(this, provideXRv) {
            setClickItemListener { item, _ ->
                dismiss()
                _itemClick?.accept(item)
            }
            // The decoration is read only here, while the list is configured, so it must be
            // assigned before the popup view is created to take effect.
            this@BaseAttachListPopupView.itemDecoration?.let { d -> setItemDecoration(d) }
        }
    }

    companion object {

        fun show(
            act: FragmentActivity,
            life: Lifecycle,
            atView: View,
            models: List<IViewTypeModel>,
            offsetX: Int = 0,
            clickCb: Consumer<IViewTypeModel>
        ) {
            val pw = BaseAttachListPopupView(act, models)
            pw._itemClick = clickCb

            // 1. 使用挂在指定 View 上的弹窗
            Popup.asCustomAttach(act, life, atView)
                .offsetX(offsetX)
                .show(pw)
        }
    }
}
