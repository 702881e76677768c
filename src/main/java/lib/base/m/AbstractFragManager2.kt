/*
 * Fragment version of the activity helper base. It holds the data binding, a click listener and a
 * request listener of generic types. Their getters use !!, so setBinding, setClickListener and
 * setReqListener must run before the matching getter.
 */
package lib.base.m

import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import lib.base.IManager

abstract class AbstractFragManager2<F : Fragment, B : ViewDataBinding, VM : ViewModel, Click, Req>() : IManager<VM>() {
    private var mBinding: B? = null
    /**
     * Throws NullPointerException until setBinding has been called.
     */
    fun getB() = mBinding!!


    fun setBinding(b: B): AbstractFragManager2<F, B, VM, Click, Req> {
        mBinding = b
        return this
    }

    /**
     * 里面初始化通用View
     */
    abstract fun initFragView(frag: F, b: B)


    fun getRealFrag(): F {
        // Unchecked cast of the IManager fragment to F. A wrong type surfaces only where the
        // result is used.
        return getFrag() as F
    }

    ///////////////////////////////////////////////////////////////////////////
    // 点击 请求监听
    ///////////////////////////////////////////////////////////////////////////

    private var mClickListener: Click? = null
    private var mReqListener: Req? = null

    /**
     * 设置页面的点击监听
     */
    fun setClickListener(click: Click?) {
        mClickListener = click
    }

    /**
     * 设置页面的请求监听
     */
    fun setReqListener(req: Req?) {
        mReqListener = req
    }


    fun getClickListener(): Click {
        // Throws if the listener was never set or was set to null. getReqListener behaves the same
        // way.
        return mClickListener!!
    }

    fun getReqListener(): Req {
        return mReqListener!!
    }

}
