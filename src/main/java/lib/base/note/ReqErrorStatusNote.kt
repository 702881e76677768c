/*
 * IntDef that lists how a request error status is handled: a toast, a dialog, or nothing at all.
 */
package lib.base.note

import androidx.annotation.IntDef
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

/**
 * 服务端返回 status 状态值对应的操作类型 **/
@IntDef(
    ReqErrorStatusNote.status_by_toast,
    ReqErrorStatusNote.status_by_dialog,
    ReqErrorStatusNote.status_by_no_show
)
/**
 * Kept only in source, so other Int values are flagged by lint at build time and nothing is
 * checked at runtime.
 */
@Retention(AnnotationRetention.SOURCE)
annotation class ReqErrorStatusNote {
    companion object {
        /**
         * 使用Toast 显示异常信息
         */
        const val status_by_toast = 1

        /**
         * 使用Dialog 显示异常信息
         */
        const val status_by_dialog = 2

        /**
         * 不进行任何处理
         */
        const val status_by_no_show = 3
    }
}
