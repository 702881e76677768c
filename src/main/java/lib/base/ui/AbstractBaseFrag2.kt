/*
 * Base fragment that inflates a data-binding layout, optionally nested inside the shared base_frag
 * state layout, and builds its ViewModel and manager by reflection from the subclass's generic
 * type arguments. onViewCreated runs a fixed order: listeners, ViewModel, manager, argument
 * parsing, binding variables, manager view setup, initView, status observation, then
 * onViewCreatedAfter. Page status events from the ViewModel drive a lazily created loading dialog
 * and the state layout. Bindings are dropped in onDestroyView, while the ViewModel and manager
 * live on until onDestroy.
 */
package lib.base.ui

import android.content.Context
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.coroutineScope

import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

import kotlinx.coroutines.CoroutineScope

import lib.base.BR
import lib.base.AbstractFragManager
import lib.base.BaseConfig
import lib.base.CoreViewModel
import lib.base.IFragOnKeyDown
import lib.base.IManager
import lib.base.PageStatusEvent
import lib.base.R
import lib.base.databinding.BaseFragBinding
import lib.base.m.AbstractFragManager2
import lib.base.mix.ILoading
import lib.base.note.LoadingTypeNote
import lib.base.view.loadview.DialogLoadingPw
import lib.base.view.state.StateLayout
import lib.base.view.state.UILayoutState

abstract class AbstractBaseFrag2<B : ViewDataBinding, VM : CoreViewModel, M : IManager<VM>, Click, Req>(private val layoutId: Int) : Fragment(), IFragOnKeyDown, UILayoutState {
    // base_frag.xml 全局基础视图状态
    private var mRootBinding: BaseFragBinding? = null

    // 具体高层界面的 ViewBinding
    private var mBinding: B? = null
    private lateinit var mModel: VM
    private lateinit var mManager: M
    protected var isFirstResume = false
    private var mLoadingDialog: ILoading? = null

    // 点击
    private var mClickListener: Click? = null

    //请求
    private var mReqListener: Req? = null
    /**
     * Throws once onDestroyView has cleared the binding or before onCreateView has set it;
     * getBNull lets callers check first.
     */
    open fun getB(): B {
        return mBinding!!
    }

    fun getBNull(): B? {
        return mBinding
    }

    /**
     * Non-null only after onViewCreated has called the create methods.
     */
    val clickListener: Click
        get() = mClickListener!!
    val reqListener: Req
        get() = mReqListener!!
    val m: M
        get() = mManager

    val vm: VM
        get() = mModel

    /**
     * With the state layout enabled this is base_frag's root, which wraps the content binding's
     * root.
     */
    open fun getRootView(): View {
        return if (rootLayoutUseStateLayout()) {
            mRootBinding!!.root
        } else {
            mBinding!!.root
        }
    }

    /**
     * Null when rootLayoutUseStateLayout is false, because mRootBinding is never inflated then.
     */
    override fun getStatusLayout(): StateLayout? =
        mRootBinding?.stateLayout

    /**
     * 是否使用全局布局的加载状态视图 [StateLayout]
     */
    open fun rootLayoutUseStateLayout(): Boolean {
        return true
    }

    /**
     * Set in onAttach, so it can be read before the view exists; reading it before attach throws
     * UninitializedPropertyAccessException.
     */
    lateinit var act: FragmentActivity
        private set

    override fun onAttach(context: Context) {
        super.onAttach(context)
        act = requireActivity()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mBinding = DataBindingUtil.inflate(inflater, layoutId, container, false)
        mBinding!!.lifecycleOwner = viewLifecycleOwner
        // The content view is added as a child of StateLayout so that loading and empty states can
        // be shown in the same container.
        if (rootLayoutUseStateLayout()) {
            // 加上loading
            mRootBinding = DataBindingUtil.inflate(inflater, R.layout.base_frag, container, false)
            mRootBinding!!.stateLayout.addView(mBinding!!.root)
            return mRootBinding!!.root
        }
        return mBinding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val argsType = actualTypeArguments
        mClickListener = createClickListener()
        mReqListener = createReqListener()
        // Index 1 is VM and index 2 is M in this class's type parameter list; the ViewModel must
        // exist before the manager, which receives it in createManager.
        createViewModel(argsType[1])
        createManager(argsType[2])
        onParseArgument()
        // Needs mModel set, so it must follow createViewModel.
        initSetVariable()

        // 初始化 Manager Act View
        initManagerActView()
        // Runs after the manager has its binding and listeners, so subclass setup can rely on
        // them.
        initView()
        // viewModel ui 改变回调
        registerUIChangeLiveDataCallBack()
        onViewCreatedAfter()
    }

    /**
     * 初始化 Manager Act View
     */
    private fun initManagerActView() {
        // AbstractFragManager gets the binding; AbstractFragManager2 also the listeners.
        (mManager as? AbstractFragManager<Fragment, B, *>)?.setBinding(mBinding!!)?.initFragView(this, mBinding!!)
        if (mManager is AbstractFragManager2<*, *, *, *, *>) {
            (mManager as AbstractFragManager2<Fragment, B, *, Click, Req>).setClickListener(mClickListener)
            (mManager as AbstractFragManager2<Fragment, B, *, Click, Req>).setReqListener(mReqListener)
            (mManager as AbstractFragManager2<Fragment, B, *, Click, Req>).setBinding(mBinding!!)
            (mManager as AbstractFragManager2<Fragment, B, *, Click, Req>).initFragView(this, mBinding!!)
        }
    }

    override fun getViewLifecycleOwner(): LifecycleOwner {
        // Outside the window where the fragment's view lifecycle is available, the fragment throws
        // IllegalStateException; the activity is returned instead so observers and dialogs still
        // get a lifecycle.
        return try {
            super.getViewLifecycleOwner()
        } catch (e: IllegalStateException) {
            act
        }
    }

    protected open fun createClickListener(): Click {
        return Unit as Click
    }

    protected open fun createReqListener(): Req {
        return Unit as Req
    }

    /**
     * viewModel ui 改变回调
     */
    open fun registerUIChangeLiveDataCallBack() {
        // Bound to the view lifecycle, so the observer is removed when the view is destroyed and
        // added again when it is recreated.
        mModel.pageStatusEvent.observe(viewLifecycleOwner, Observer { onReceivePageStatusEvent(it) })
    }

    protected val lifecycleOwner: LifecycleOwner
        get() = viewLifecycleOwner

    private fun onReceivePageStatusEvent(pageStatusEvent: PageStatusEvent) {
        // -1 shows the loading dialog, 1 hides it, 2 shows in-page loading, 3 the empty page and
        // 5 hides the loading; other codes are ignored.
        when (pageStatusEvent.status) {
            LoadingTypeNote.show_default_loading_dialog -> showLoadingDialog(pageStatusEvent.dialogTipText)
            LoadingTypeNote.dismiss_loading_dialog -> dismissDefaultLoading()
            LoadingTypeNote.show_lottie_page_loading -> showPageLoading(pageStatusEvent.dialogTipText, pageStatusEvent.marginTopPx)
            LoadingTypeNote.show_page_empty -> showEmpty()
            LoadingTypeNote.hide_lottie_page_anim -> dismissPageLoading()
            else -> {
            }
        }
    }

    /**
     * 默认使用 [DialogLoadingPw] 创建Dialog
     */
    open fun showLoadingDialog(tipWord: String? = null) {
        // The dialog is created once and reused; while no dialog exists and the fragment is not
        // attached, nothing is shown.
        if (mLoadingDialog == null && activity != null) {
            mLoadingDialog = createLoadingDialog(tipWord)
        }
        mLoadingDialog?.apply {
            // A null tip is shown as an empty string.
            showDialogOrPageLoading(tipWord ?: "")
        }
    }

    /**
     * 创建Dialog
     */
    open fun createLoadingDialog(tipWord: String?): ILoading {
        // A global BaseConfig.loadingCreator replaces the default DialogLoadingPw for all
        // fragments.
        return if (BaseConfig.loadingCreator == null) {
            DialogLoadingPw.createLoadingView(act, viewLifecycleOwner.lifecycle, tipWord)
        } else {
            BaseConfig.loadingCreator!!.createLoadingDialog(act, viewLifecycleOwner.lifecycle, tipWord)
        }
    }

    fun dismissDefaultLoading() {
        if (mLoadingDialog != null) {
            mLoadingDialog!!.dismissDialogOrPageLoading()
        }
    }

    val iLoading: ILoading?
        get() = mLoadingDialog

    protected abstract fun onViewCreatedAfter()

    /**
     * 反射获取viewModel实例
     */
    protected fun createViewModel(type: Type) {
        val modelClass = type as Class<VM>
        // Scoped to this fragment, so the same instance is returned across view recreation.
        mModel = ViewModelProvider(this).get(modelClass)
    }

    private fun initSetVariable() {
        mBinding!!.setVariable(BR.vm, mModel)
        // The layout's click variable receives the fragment itself, not mClickListener;
        // setVariable returns false for variables the layout does not declare.
        mBinding!!.setVariable(BR.click, this)
    }

    private fun createManager(type: Type) {
        try {
            // A parameterized manager type is created through its raw class; either way it needs a
            // public no-argument constructor.
            mManager = if (type is ParameterizedType) {
                (type.rawType as Class<*>).newInstance() as M
            } else {
                (type as Class<*>).newInstance() as M
            }
        } catch (e: InstantiationException) {
            throw InstantiationException(this.javaClass.name + "  createManager() 出错")
        }
        // The manager is wired to the fragment, activity and ViewModel before onManagerInitAfter,
        // so that hook can use them.
        mManager.setFragment(this).setActivity(requireActivity()).setViewModel(mModel)
        mManager.onManagerInitAfter()
    }

    private val actualTypeArguments: Array<Type>
        // Reads the runtime class's immediate generic superclass, so the concrete fragment must
        // directly extend this class with concrete type arguments; an unparameterized superclass
        // makes the cast throw.
        get() = (javaClass.genericSuperclass as ParameterizedType).actualTypeArguments

    override fun onResume() {
        super.onResume()
        // isFirstResume is a field of the fragment instance, so it stays true across view
        // recreation and later resumes pass false.
        if (!isFirstResume) {
            isFirstResume = true
            onFragmentResume(true)
        } else {
            onFragmentResume(false)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        mBinding?.unbind()
        mRootBinding?.unbind()
        // Nulling the bindings makes getB throw until the next onCreateView.
        mBinding = null
        mRootBinding = null
    }

    override fun onDestroy() {
        super.onDestroy()
        // The manager is only created in onViewCreated, so a fragment destroyed before that has
        // none to destroy.
        if (::mManager.isInitialized) {
            mManager.onDestroy()
        }
    }

    /**
     * fragment张显示时调用
     *
     * @param first 是否是第一次onResume
     */
    protected open fun onFragmentResume(first: Boolean) {}

    /** 设置loading文案并显示 */
    fun setLoadingTipAndShow(tip: String) {
        mLoadingDialog?.setLoadingTipAndShow(tip)
    }

    /**
     * 获取Bundle数据
     */
    protected open fun onParseArgument() {}

    /**
     * 初始化View
     */
    protected open fun initView() {}
    /**
     * Returns false by default, meaning the key is not handled; subclasses override to consume it.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        return false
    }

    override fun onBackPressedIfTrueFragHandle(): Boolean {
        return false
    }

    val scope: CoroutineScope
        get() = if (view == null) {
            act.lifecycle.coroutineScope
        } else {
            viewLifecycleOwner.lifecycle.coroutineScope
        }
}
