/*
 * Base class for an activity's helper that holds its data binding plus a click listener and a
 * request listener of generic types. Each getter applies !! to its field. The matching setter must
 * run first, or the getter throws NullPointerException.
 */
package lib.base.m

import androidx.databinding.ViewDataBinding
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import lib.base.IManager

abstract class AbstractActManager2<A : FragmentActivity, B : ViewDataBinding, VM : ViewModel, Click, Req>() : IManager<VM>() {
    private var mBinding: B? = null
    /**
     * Throws until setBinding has been called.
     */
    fun getB() = mBinding!!
    fun setBinding(b: B): AbstractActManager2<A, B, VM, Click, Req> {
        mBinding = b
        return this
    }

    /**
     * 里面初始化通用View
     */
    abstract fun initActView(act: A, b: B)


    fun getRealAct(): A {
        // Unchecked cast of the IManager activity to A. It fails only where the value is used as a
        // different type.
        return getAct() as A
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
        // Throws if setClickListener was never called or was given null. The same applies to
        // getReqListener.
        return mClickListener!!
    }

    fun getReqListener(): Req {
        return mReqListener!!
    }

}
