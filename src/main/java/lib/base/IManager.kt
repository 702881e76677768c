/*
 * Holds the activity, optional fragment and view model that a page shares with a helper object.
 * From them it derives the lifecycle, coroutine scope, view model store and loading indicator,
 * preferring the fragment when one is set. The setters return the manager so they can be chained,
 * and setActivity and setViewModel must run before anything reads those lateinit fields.
 * createManager wires a new manager to the same page and store owner, then fires its
 * onManagerInitAfter hook. The other open methods are empty hooks or thin wrappers over finishing
 * and toasts.
 */
package lib.base

import android.app.Activity
import android.content.Intent
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.ToastUtils
import lib.base.mix.ILoading

abstract class IManager<VM : ViewModel> {
    private lateinit var mAct: FragmentActivity
    private var mFrag: Fragment? = null
    private lateinit var mModel: VM


    /**
     * Instantiates the manager through its no-argument constructor, so managerClass needs one. The
     * view model comes from the same store owner as this manager, so asking for a class already
     * created there returns that existing instance.
     */
    fun <M : IManager<VM>, VM : ViewModel> createManager(
        managerClass: Class<M>,
        modelClass: Class<VM>,
    ): M {
        val manager = managerClass.newInstance()
        manager.setFragment(mFrag).setActivity(getAct())
        val vm: VM = ViewModelProvider(getViewModelStoreOwner()).get(modelClass)
        manager.setViewModel(vm)
        // Runs last so the hook can already read the activity, fragment and view model.
        manager.onManagerInitAfter()
        return manager
    }

    open fun onManagerInitAfter() {

    }

    fun getViewModelStoreOwner(): ViewModelStoreOwner {
        // A fragment scopes view models to itself; without one they live as long as the activity.
        return if (getFragOrNull() is ViewModelStoreOwner) {
            getFragOrNull()!!
        } else {
            getAct()
        }
    }

    fun <VM : ViewModel> createViewModel(modelClass: Class<VM>): VM {
        return ViewModelProvider(getViewModelStoreOwner()).get(modelClass)
    }

    fun getVm(): VM = mModel

    fun getBaseVm(): CoreViewModel {
        // Throws ClassCastException when the model is not a CoreViewModel.
        return mModel as CoreViewModel
    }

    fun setActivity(activity: FragmentActivity): IManager<VM> {
        mAct = activity
        return this
    }

    fun setViewModel(model: VM): IManager<VM> {
        mModel = model
        return this
    }

    fun setFragment(frag: Fragment?): IManager<VM> {
        mFrag = frag
        return this
    }

    fun <T> getFrag(clazz: Class<T>): T? {
        return mFrag as T?
    }

    fun getLifecycle(): Lifecycle {
        return if (mFrag != null) {
            mFrag!!.lifecycle
        } else {
            mAct.lifecycle
        }
    }

    fun getLifecycleOwner(): LifecycleOwner {
        return if (mFrag == null) {
            mAct
        } else {
            // viewLifecycleOwner throws while the fragment has no view, so this works only between
            // view creation and destruction.
            mFrag!!.viewLifecycleOwner
        }
    }

    fun getScope(): LifecycleCoroutineScope {
        val lifecycleOwner: LifecycleOwner = if (mFrag != null) {
            if (mFrag!!.view != null) {
                mFrag!!.viewLifecycleOwner
            } else {
                // Falls back to the activity scope before the fragment view exists or after it is
                // gone, where viewLifecycleOwner would throw.
                return mAct.lifecycleScope
            }
        } else {
            mAct
        }
        return lifecycleOwner.lifecycle.coroutineScope
    }

    fun getAct(): FragmentActivity {
        return mAct
    }

    fun requireActivity(): Activity {
        return mAct
    }

    fun getFragAct(): FragmentActivity {
        return mAct
    }

    fun getFragOrNull(): Fragment? {
        return mFrag
    }

    fun getFragClass(): Class<out Fragment>? {
        return mFrag?.javaClass
    }

    fun getFrag(): Fragment {
        return mFrag!!
    }

    fun getBaseActOrNull(): BaseAct<*, *, *>? {
        return (mAct as? BaseAct<*, *, *>)
    }

    fun getBaseFragOrNull(): BaseFrag<*, *, *>? {
        return mFrag as? BaseFrag<*, *, *>
    }

    fun getILoading(): ILoading? {
        return when {
            // The fragment's loading indicator wins; the activity's is used only when the fragment
            // has none or is not a BaseFrag.
            getBaseFragOrNull()?.iLoading != null -> getBaseFragOrNull()?.iLoading
            getBaseActOrNull()?.iLoading != null -> getBaseActOrNull()?.iLoading
            else -> null
        }
    }


    fun getBaseAct(): BaseAct<*, *, *> {
        return mAct as BaseAct<*, *, *>
    }

    fun getBaseFrag(): BaseFrag<*, *, *> {
        return mFrag as BaseFrag<*, *, *>
    }

    fun finish() {
        mAct.finish()
    }

    /**
     *  页面销毁
     */
    open fun onDestroy() {
    }


    fun showToast(msg: String?) {
        ToastUtils.showShort(msg)
    }

    fun showToast(@StringRes resId: Int) {
        ToastUtils.showShort(resId)
    }


    open fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {

    }

    open fun finishAndSetResultOk(intent: Intent? = null) {
        getAct().setResult(Activity.RESULT_OK, intent)
        finish()
    }
}
