// Stand-in for XXPermissions' IPermissionInterceptor (com.hjq.permissions): sees a permission
// request before it is made, e.g. to explain it first.
package com.hjq.permissions

import android.content.Context

interface IPermissionInterceptor {
    /** The request goes on only when [proceed] runs; by default at once. */
    fun launchPermissionRequest(context: Context, permissions: List<String>, proceed: Runnable) {
        proceed.run()
    }
}
