/*
 * Replaces the process-wide uncaught-exception handler. After a crash it waits, then hands the
 * crash to the handler that was installed before, or kills the process if there was none.
 */
package lib.base.mix

import android.os.Process
import android.os.SystemClock
import lib.base.BaseConfig
import kotlin.system.exitProcess

/**自定义全局异常捕获*/
object CrashHandler : Thread.UncaughtExceptionHandler {

    private var mDefaultCrashHandler: Thread.UncaughtExceptionHandler? = null//系统默认的UncaughtException处理类

    /**捕获异常处理类初始化*/
    fun init() {
        // The previous handler must be read before this object is installed, or the saved handler
        // would be this object itself.
        mDefaultCrashHandler = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler(this)//设置当前类为捕获异常的处理类
    }

    /**自定义错误处理方法*/
    override fun uncaughtException(thread: Thread, ex: Throwable) {
        if (BaseConfig.DEBUG) {
            ex.printStackTrace()
        }
        // Blocks the crashing thread for 3 s before the process is ended.
        SystemClock.sleep(3000)
        if (mDefaultCrashHandler != null) {
            mDefaultCrashHandler?.uncaughtException(thread, ex)
        } else {
            Process.killProcess(Process.myPid())
            exitProcess(1)
        }
    }
}
