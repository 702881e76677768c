/*
 * Extension helpers shared by activities, fragments and view models. They pass request
 * configuration blocks to a host's view model, run a callback on lifecycle destroy, and search up
 * the fragment parent chain. They also adjust the status bar, create managers and view models,
 * finish the host activity and read fragment arguments. The status bar helpers call MyBarUtils
 * first and then push a view down by the system status bar height through
 * addMarginTopEqualStatusBarHeight2. Fragment helpers check isAdded before they use the activity.
 */
package lib.base.ext

import android.app.Activity
import android.content.Intent
import android.content.res.Resources
import android.graphics.Color
import android.os.Parcelable
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import lib.base.BaseAct
import lib.base.BaseFrag
import lib.base.CoreViewModel
import lib.base.IManager
import lib.base.http.Req
import lib.base.mix.NoCanDoExceptionVm
import lib.base.tools.MyBarUtils
import lib.base.ui.AbstractBaseAct2
import lib.base.ui.AbstractBaseFrag2

//扩展：网络请求
infix fun <T> BaseFrag<*, *, *>.net(configReq: Req<T>.() -> Unit) = vm.sendRequest(scope, configReq)
/**
 * Each infix net overload passes the Req configuration block to the host's vm.sendRequest along
 * with the host's scope, so a call reads as host net { ... }.
 */
infix fun <T> BaseAct<*, *, *>.net(configReq: Req<T>.() -> Unit) = vm.sendRequest(scope, configReq)
/**
 * Passes viewModelScope, which is cancelled when this view model is cleared.
 */
infix fun <T> CoreViewModel.net(configReq: Req<T>.() -> Unit) = this.sendRequest(this.viewModelScope, configReq)
infix fun <T> AbstractBaseFrag2<*, *, *, *, *>.net(configReq: Req<T>.() -> Unit) = vm.sendRequest(scope, configReq)
infix fun <T> AbstractBaseAct2<*, *, *, *, *>.net(configReq: Req<T>.() -> Unit) = vm.sendRequest(scope, configReq)

/**
 * This form also hands a suspend block to sendRequest and returns the Job it gives back; it has
 * two parameters, so it cannot be called infix.
 */
fun <T> BaseFrag<*, *, *>.net(configReq: Req<Any>.() -> Unit, block: suspend CoroutineScope.() -> Unit): Job {
    return vm.sendRequest(scope, configReq, block)
}

fun <T> BaseAct<*, *, *>.net(configReq: Req<Any>.() -> Unit, block: suspend CoroutineScope.() -> Unit): Job {
    return vm.sendRequest(scope, configReq, block)
}

/**
 * lifecycle 添加destroy回调
 */
fun Lifecycle.registerLifecycleDestroyCb(cb: Runnable) {
    // The observer stays registered; cb runs only on ON_DESTROY and every other event is ignored.
    this.addObserver(object : LifecycleEventObserver {
        override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
            if (Lifecycle.Event.ON_DESTROY == event) {
                cb.run()
            }
        }
    })
}

/**
 * 指定父Fragment的class，获取父Fragment
 * 支持向上嵌套
 */
fun <T : Fragment> Fragment.getParentFrag(clazz: Class<T>): T? {
    // Recurses up the parentFragment chain and returns null once it reaches a fragment that has no
    // parent.
    val parentFragment = this.parentFragment ?: return null
    // Compares exact classes, so a parent that is a subclass of clazz does not match and the
    // search goes on upward.
    if (parentFragment::class.java == clazz) {
        return parentFragment as T
    } else
        return parentFragment.getParentFrag(clazz)
}

/**
 * 判断是否是存活状态
 */
fun Activity?.isActive(): Boolean {
    // Because the receiver is nullable, a null activity counts as not active.
    if (this == null)
        return false
    return !this.isFinishing && !this.isDestroyed
}

/**
 * 透明状态栏+沉浸式+顶部补偿
 */
fun FragmentActivity.setStatusBarTransparentAndMarginTopBarHeight(view: View) {
    MyBarUtils.setStatusBarLightMode(this, true)
    MyBarUtils.transparentStatusBar(this)
    addMarginTopEqualStatusBarHeight2(view)
}

fun FragmentActivity.setStatusBarWhiteAndMarginTopBarHeight(view: View) {
    MyBarUtils.setStatusBarLightMode(this, true)
    MyBarUtils.setStatusBarColor(this, Color.WHITE)
    addMarginTopEqualStatusBarHeight2(view)
}

inline fun <reified M : ViewModel, reified T : IManager<M>> FragmentActivity.createExtManager(viewModel: M? = null): T {
    // newInstance needs T to have an accessible no-argument constructor; otherwise it throws.
    val manager = T::class.java.newInstance()
    if (viewModel == null) {
        // When no view model is given, it falls back to the activity-scoped NoCanDoExceptionVm and
        // casts it to M without a type check.
        manager.setViewModel(ViewModelProvider(this).get(NoCanDoExceptionVm::class.java) as M)
    } else {
        manager.setViewModel(viewModel)
    }
    manager.setActivity(this)
    return manager
}


inline fun <reified T : ViewModel> ComponentActivity.createExtViewModel(): T {
    return ViewModelProvider(this).get(T::class.java)
}

private const val TAG_OFFSET = -123
fun addMarginTopEqualStatusBarHeight2(view: View) {
    // A Boolean tag under TAG_OFFSET marks a view that was already shifted; without this check a
    // second call would add the status bar height again.
    val haveSetOffset = view.getTag(TAG_OFFSET)
    if (haveSetOffset is Boolean) {
        return
    }
    // The view's layout params must be MarginLayoutParams; null or other params make this cast
    // throw.
    val layoutParams = view.layoutParams as ViewGroup.MarginLayoutParams
    layoutParams.setMargins(
        layoutParams.leftMargin,
        layoutParams.topMargin + getStatusBarHeight(),
        layoutParams.rightMargin,
        layoutParams.bottomMargin
    )
    view.setTag(TAG_OFFSET, true)
}

fun getStatusBarHeight(): Int {
    var result = 0
    // Looks up the platform's status_bar_height dimension; if the id is not found the result stays
    // 0 and no offset is added.
    val resourceId = Resources.getSystem().getIdentifier("status_bar_height", "dimen", "android")
    if (resourceId > 0) {
        result = Resources.getSystem().getDimensionPixelOffset(resourceId)
    }
    return result
}

fun Activity.finishAndSetResult(intent: Intent? = null) {
    setResult(Activity.RESULT_OK, intent)
    finish()
}

fun Fragment.finishAndSetResultOk(intent: Intent? = null) {
    // isAdded guards requireActivity, which throws when there is no host activity; a fragment that
    // is not added does nothing.
    if (this.isAdded) {
        requireActivity().apply {
            setResult(Activity.RESULT_OK, intent)
            finish()
        }
    }
}

fun Fragment.finish() {
    if (this.isAdded) {
        requireActivity().finish()
    }
}

inline fun <reified T : ViewModel> Fragment.getViewModel(): T {
    return ViewModelProvider(this).get(T::class.java)
}

inline fun <reified T : Parcelable> Fragment.getArgumentParcelable(
    key: String,
    defaultValue: Int = 0
): T? {
    // Returns null when arguments is null or the key is absent.
    return arguments?.getParcelable(key)
}

fun Fragment.getArgumentInt(key: String, defaultValue: Int = 0): Int {
    // Falls back to defaultValue both when arguments is null and when the key is missing.
    return arguments?.getInt(key, defaultValue) ?: defaultValue
}

fun Fragment.getArgumentString(key: String): String {
    // A null arguments bundle, a missing key or a null value all give an empty string instead of
    // null.
    return arguments?.getString(key).orEmpty()
}
