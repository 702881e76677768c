/*
 * Logs each of the six DefaultLifecycleObserver callbacks through Timber.d, putting TAG in every
 * message so lines from different owners can be told apart; it keeps no state and logs nothing
 * until added to a Lifecycle as an observer.
 */
package lib.base.mix

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

import lib.base.log.Timber

/**
 * 生命周期打印工具
 *
 * @property TAG 自定义标识符
 * @constructor
 */
class LifeCyclePrinter(private val TAG: String) : DefaultLifecycleObserver {

    /**
     * Each callback logs only the event name; the owner argument is never read.
     */
    override fun onCreate(owner: LifecycleOwner) {
        Timber.d("我的$TAG onCreate")
    }

    override fun onStart(owner: LifecycleOwner) {
        Timber.d("我的$TAG  onStart")
    }

    override fun onResume(owner: LifecycleOwner) {
        Timber.d("我的$TAG onResume")
    }

    override fun onPause(owner: LifecycleOwner) {
        Timber.d("我的$TAG onPause")
    }

    override fun onStop(owner: LifecycleOwner) {
        Timber.d("我的$TAG onStop")
    }

    override fun onDestroy(owner: LifecycleOwner) {
        Timber.d("我的$TAG onDestroy")
    }
}
