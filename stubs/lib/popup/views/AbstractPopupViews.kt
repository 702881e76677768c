// Stand-in for lib.popup's views (a sibling module of this library's maker that no registry
// serves): XPopup popups that inflate layoutId with data binding into their container and hand
// the binding to onViewCreated. The popup is the binding's lifecycle owner.
package lib.popup.views

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.FragmentActivity
import com.lxj.xpopup.core.AttachPopupView
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.core.CenterPopupView

abstract class AbstractCenterPopupView<B : ViewDataBinding>(act: FragmentActivity, @LayoutRes private val layoutId: Int) :
    CenterPopupView(act) {

    override fun initPopupContent() {
        onViewCreated(inflateInto(this, layoutId, centerPopupContainer))
    }

    abstract fun onViewCreated(b: B)
}

abstract class AbstractCenterInputPopupView<B : ViewDataBinding>(act: FragmentActivity, @LayoutRes layoutId: Int) :
    AbstractCenterPopupView<B>(act, layoutId)

abstract class AbstractAttachPopupView<B : ViewDataBinding>(act: FragmentActivity, @LayoutRes private val layoutId: Int) :
    AttachPopupView(act) {

    override fun initPopupContent() {
        onViewCreated(inflateInto(this, layoutId, attachPopupContainer))
    }

    abstract fun onViewCreated(b: B)
}

private fun <B : ViewDataBinding> inflateInto(pw: BasePopupView, layoutId: Int, container: ViewGroup): B {
    val b = DataBindingUtil.inflate<B>(LayoutInflater.from(pw.context), layoutId, container, true)
    b.lifecycleOwner = pw
    return b
}
