/*
 * Extends IManager with a typed fragment view and a data binding that subclasses set up in
 * initFragView.
 */
package lib.base

import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel

/**
 * MVVM__Frag 的 专用管理类 增加了 b (binding对象) 与 frag 对象
 */
abstract class AbstractFragManager<F: Fragment, B: ViewDataBinding, VM: ViewModel>: IManager<VM>() {

    val realFrag get() = super.getFrag() as F

    private var mBinding: B?=null
    /**
     * Throws until setBinding has run.
     */
    val b get() = mBinding!!
    fun setBinding(b: B) = apply {
        mBinding = b
    }

    abstract fun initFragView(frag: F, b: B)
}
