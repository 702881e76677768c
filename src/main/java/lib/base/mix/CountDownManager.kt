/*
 * Counts down whole seconds in a coroutine on the main dispatcher and reports each tick to an
 * optional StatusListener. Configure it with setMaxSecond and setListener, then call start. The
 * running Job is kept in mLastJob, so start replaces any countdown already running and stop
 * cancels it.
 */
package lib.base.mix

import android.annotation.SuppressLint
import androidx.annotation.IntRange
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/** 倒计时 操作类*/
class CountDownManager(private val scope: CoroutineScope) {

    private var defTotalSecond = 60
    private var mLastJob: Job? = null
    private var _listener: StatusListener? = null

    /**
     * All callbacks have empty defaults, so a listener overrides only the ones it needs.
     */
    interface StatusListener {
        fun onDoing(@SuppressLint("SupportAnnotationUsage") @IntRange(from = 59, to = 1) surplusDigit: Int) {
        }

        fun onStart() {
        }

        fun onOver() {
        }
    }

    fun setMaxSecond(second: Int) = apply { defTotalSecond = second }

    fun setListener(l: StatusListener) = apply { _listener = l }

    /**
     * onStart fires before the new countdown begins, and the old countdown is cancelled without
     * calling onOver.
     */
    fun start() = apply {
        mLastJob?.cancel()
        _listener?.onStart()
        startCountdown()
    }

    /**
     * onOver is not called after stop.
     */
    fun stop() {
        mLastJob?.cancel()
        mLastJob = null
    }

    private fun startCountdown() {
        mLastJob = scope.launch(Dispatchers.Main) {
            // With the default of 60, onDoing gets 60, 59 and so on down to 1, one second apart,
            // and onOver follows about 60 s later. A value of 0 or less skips the loop, so onOver
            // fires at once.
            for (i in defTotalSecond downTo 1) {
                _listener?.onDoing(i)
                delay(1000)
            }
            _listener?.onOver()
        }
    }
}
