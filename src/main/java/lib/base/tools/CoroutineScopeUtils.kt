/*
 * Runs a suspend block on Dispatchers.Default from a coroutine started on the Main dispatcher, and
 * finds a lifecycle-bound CoroutineScope for a Fragment, ComponentActivity or ViewModel. The
 * Fragment overload of launchThread gets its scope from getScope, so the fragment's view must
 * already exist. The other overload uses GlobalScope, which no lifecycle cancels. Throwables
 * thrown by the block are caught and printed, not rethrown to the caller.
 */
package lib.base.tools

import android.app.Activity
import androidx.activity.ComponentActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CoroutineScopeUtils {
    companion object {
        /*main线程开启,
        * 子线程Dispatchers.Default
        * */

        fun launchThread(
            frag: Fragment, block: suspend CoroutineScope.() -> Unit
        ) {
            // The view-lifecycle scope is cancelled when the fragment's view is destroyed, so the
            // block stops with the view. getScope throws before anything is launched if the view
            // is null.
            getScope(frag).launch(Dispatchers.Main) {
                // This catch also gets the CancellationException raised when the scope is
                // cancelled, and prints it like any other error.
                try {
                    withContext(Dispatchers.Default) {
                        block.invoke(this)
                    }
                } catch (throwable: Throwable) {
                    throwable.printStackTrace()
                }

            }
        }

        /*main线程开启,
      * 子线程Dispatchers.Default
      * */
        fun launchThread(block: suspend CoroutineScope.() -> Unit) {
            // GlobalScope is tied to no lifecycle, so this coroutine runs until the block returns
            // or throws.
            GlobalScope.launch(Dispatchers.Main) {
                try {
                    withContext(Dispatchers.Default) {
                        block.invoke(this)
                    }
                } catch (throwable: Throwable) {
                    throwable.printStackTrace()
                }

            }
        }

        /**
         * Arguments are checked in a fixed order: frag, then act (only if it is a
         * ComponentActivity), then viewModel. For example, getScope(null, plainActivity, vm) skips
         * the non-Component activity and returns vm's viewModelScope. If no argument fits, it
         * throws.
         */
        fun getScope(
            frag: Fragment?,
            act: Activity? = null,
            viewModel: ViewModel? = null
        ): CoroutineScope {
            when {
                frag != null -> {
                    // The view is null before onCreateView returns and after onDestroyView. In
                    // that case viewLifecycleOwner has no lifecycle to give.
                    if (frag.view == null) throw NullPointerException(
                        "必须要View创建好,才能获取,当frag.getView()为空,会抛异常"
                    )
                    return frag.viewLifecycleOwner.lifecycle.coroutineScope
                }
                act is ComponentActivity -> {
                    return act.lifecycle.coroutineScope
                }
                viewModel != null -> {
                    return viewModel.viewModelScope
                }
                else -> throw NullPointerException(
                    "必须要传Fragment 或者 ComponentActivity 作为构造参数"
                )
            }
        }

        fun getScope(
            fragOrAct: Any?
        ): CoroutineScope {
            // Dispatch is by runtime type, so a null or any other type falls to the else branch
            // and throws NullPointerException.
            when {
                fragOrAct is Fragment -> {
                    if (fragOrAct.view == null) throw NullPointerException(
                        "必须要View创建好,才能获取,当frag.getView()为空,会抛异常"
                    )
                    return fragOrAct.viewLifecycleOwner.lifecycle.coroutineScope
                }
                fragOrAct is ComponentActivity -> {
                    return fragOrAct.lifecycle.coroutineScope
                }
                fragOrAct is ViewModel -> {
                    return fragOrAct.viewModelScope
                }
                else -> throw NullPointerException(
                    "必须要传Fragment 或者 ComponentActivity 作为构造参数"
                )
            }
        }
    }
}
