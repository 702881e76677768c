/*
 * Delivers each setValue at most once. setValue raises the pending flag, and the wrapped observer
 * clears it atomically before forwarding. A later observer, including one registered again after
 * recreation, therefore gets no stale value.
 */
package lib.base.mix

import androidx.annotation.MainThread
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import java.util.concurrent.atomic.AtomicBoolean

/**
 * 一次性事件: 每个值只分发一次, 页面重建后不会再收到旧事件
 */
class SingleLiveEvent<T> : MutableLiveData<T>() {

    private val pending = AtomicBoolean(false)

    @MainThread
    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        super.observe(owner) {
            // With several observers, only the first to pass this check receives the value.
            if (pending.compareAndSet(true, false)) {
                observer.onChanged(it)
            }
        }
    }

    @MainThread
    override fun setValue(value: T?) {
        pending.set(true)
        super.setValue(value)
    }
}
