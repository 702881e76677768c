/*
 * Timber tree that logs every message under one global tag and puts the caller's "(file:line)" in
 * front of the message text. log throws away the tag Timber passes in and uses mGlobalTag, so
 * setTag should be called before logging.
 */
package lib.base.log

import android.os.Build
import timber.log.Timber

/**
 * 日志工具,使用固定的全局tag,消息前加上调用位置(文件名:行号)
 */
class ConstTagTree : Timber.DebugTree() {

    private val max_tag_length = 23
    /**
     * Empty until setTag is called, so anything logged earlier goes out with an empty tag.
     */
    private var mGlobalTag = ""

    /**
     * 设置全局tag  初始化调用
     */
    fun setTag(tag: String): ConstTagTree {
        mGlobalTag = tag
        return this
    }


    /**
     * 自定义格式
     */
    override fun createStackElementTag(element: StackTraceElement) =
        "(${element.fileName}:${element.lineNumber})".run {
            when {//低于android 8.0,且长度大于最大长度 就缩短长度
                // Log tags before API 26 were limited to 23 characters, so a 30-character
                // "(File.kt:123)" string is cut to its first 23 there. Shorter ones are kept as
                // they are.
                length > max_tag_length && Build.VERSION.SDK_INT < Build.VERSION_CODES.O -> {
                    substring(0, max_tag_length)
                }
                else -> {
                    this
                }
            }
        }

    //tag宽度只有23 太短了

    /**
     * 使用全局tag,消息前加上调用log的位置
     */
    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
        super.log(priority, mGlobalTag, createNewMsg(callingElement(), message), t)
    }

    private fun createNewMsg(element: StackTraceElement, msg: String) =
        "(${element.fileName}:${element.lineNumber})".run {
            "$this$msg"
        }

    /**
     * 获取调用log的位置
     */
    private fun callingElement(): StackTraceElement {
        // Index 5 assumes a fixed number of frames between the app's logging call and this method.
        // If Timber's call chain has a different depth, this points at the wrong frame.
        return Throwable().stackTrace[5]
    }


}
