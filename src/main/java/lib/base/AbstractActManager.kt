/*
 * Extends IManager with a typed activity view and a data binding that subclasses set up in
 * initActView.
 */
package lib.base

import androidx.databinding.ViewDataBinding
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel

/**
 * MVVM__Act 的 专用管理类 增加了 b (binding对象) 与 act 对象
 */
abstract class AbstractActManager<A: FragmentActivity, B: ViewDataBinding, VM: ViewModel>: IManager<VM>() {

    val realAct get() = super.getAct() as A

    private var mBinding: B?=null
    /**
     * Throws until setBinding has run.
     */
    val b get() = mBinding!!
    fun setBinding(b: B) = apply {
        mBinding = b
    }

    abstract fun initActView(act: A, b:B)
}
