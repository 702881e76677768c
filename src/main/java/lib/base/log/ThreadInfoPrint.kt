/*
 * Debug helpers that report how many JVM threads are alive. getThreadList walks up to the root
 * ThreadGroup and lists every live thread. printLog polls it once a second and logs only when the
 * count changes. printCurrentThread logs a single snapshot together with OkHttp's request limit.
 */
package lib.base.log

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import lib.base.http.RetrofitClient

/**
 * 线程的信息打印
 */
object ThreadInfoPrint {
    /**
     * 定时打印线程数量
     */
    fun printLog(isShowName: Boolean = false) {
        // The baseline is taken before the coroutine starts, so the first check logs nothing
        // unless the count has already changed.
        var lastCount = getThreadList().size
        // The loop never ends and each call launches a separate GlobalScope coroutine, so repeated
        // calls produce duplicate polling.
        GlobalScope.launch {
            while (true) {
                val nowThreadList = getThreadList()

                val nowCount = nowThreadList.size
                if (nowCount != lastCount) {
                    lastCount = nowCount

                    if (isShowName) {
                        Timber.d("循环 当前线程数=$nowCount name=${nowThreadList.joinToString(", \n")}")
                    } else {
                        Timber.d("循环 当前线程数=$nowCount")
                    }
                }
                delay(1000)
            }

        }

    }

    /**
     * 打印当前线程数量
     */
    fun printCurrentThread() {
        val nowThreadList = getThreadList()
        // This is the dispatcher's configured limit on concurrent requests, read from the shared
        // client.
        val maxRequests = RetrofitClient.getOkHttpClient().dispatcher.maxRequests
        Timber.d("单次 当前线程数=${nowThreadList.size} okHttp线程池=${maxRequests} name=${nowThreadList.joinToString(", \n")}")

    }


    /**
     * 获取当前线程的名称
     */
    fun logThreadName() {
        val threadName = Thread.currentThread().name
    }

    /**
     * 获取全部线程列表
     */
    internal fun getThreadList(): List<Thread> {
        var rootGroup = Thread.currentThread().threadGroup
        while (rootGroup.parent != null) {
            rootGroup = rootGroup.parent
        }
        // activeCount is only an estimate, so the array may be too small.
        var threads = arrayOfNulls<Thread>(rootGroup.activeCount())
        var n = rootGroup.enumerate(threads, true)
        // enumerate stops when the array is full. A full array may mean some threads were missed,
        // so the size is doubled and the call retried. For example, an estimate of 40 with 40
        // returned retries with 80, and stops once fewer than 80 come back.
        while (n == threads.size) {
            threads = arrayOfNulls(2 * threads.size)
            n = rootGroup.enumerate(threads, true)
        }
        // Slots left unfilled stay null and are dropped.
        return threads.filterNotNull()
    }
}
