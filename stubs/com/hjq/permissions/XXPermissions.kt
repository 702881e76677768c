// Stand-in for XXPermissions (com.hjq.permissions): checks the app's permission state, asks for the
// missing ones through the activity where there is one, and reports the outcome.
package com.hjq.permissions

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.Settings
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

class XXPermissions private constructor(private val context: Context) {
    private val permissions = ArrayList<String>()
    private var interceptor: IPermissionInterceptor? = null

    fun permission(list: List<String>) = apply { permissions.addAll(list) }

    fun permission(array: Array<String>) = apply { permissions.addAll(array) }

    fun interceptor(interceptor: IPermissionInterceptor?) = apply { this.interceptor = interceptor }

    /** This stand-in makes no manifest checks, so there is nothing to switch off. */
    fun unchecked() = this

    /**
     * All granted: onGranted(all = true). Some granted: onGranted(granted, false) alone. None
     * granted: onDenied(denied, never), never being true when the system will no longer ask.
     */
    fun request(callback: OnPermissionCallback) {
        val list = permissions.distinct()
        val go = Runnable {
            val denied = list.filter { !isGranted(it) }
            val act = findActivity(context)
            if (denied.isEmpty() || act !is ComponentActivity) {
                report(list, null, callback)
            } else {
                var launcher: ActivityResultLauncher<Array<String>>? = null
                launcher = act.activityResultRegistry.register(
                    "XXPermissions#" + seq++, ActivityResultContracts.RequestMultiplePermissions()
                ) {
                    launcher?.unregister()
                    report(list, act, callback)
                }
                launcher.launch(denied.toTypedArray())
            }
        }
        interceptor?.launchPermissionRequest(context, list, go) ?: go.run()
    }

    private fun isGranted(p: String) = ContextCompat.checkSelfPermission(context, p) == PackageManager.PERMISSION_GRANTED

    /** [asked]: the activity that has just asked, or null when nobody was asked. */
    private fun report(list: List<String>, asked: Activity?, callback: OnPermissionCallback) {
        val granted = list.filter { isGranted(it) }
        when {
            granted.size == list.size -> callback.onGranted(granted, true)
            // Here a partial grant calls onGranted alone. XXPermissions also calls onDenied with
            // the refused permissions.
            granted.isNotEmpty() -> callback.onGranted(granted, false)
            else -> callback.onDenied(
                list,
                asked != null && list.none { ActivityCompat.shouldShowRequestPermissionRationale(asked, it) }
            )
        }
    }

    companion object {
        private var seq = 0

        @JvmStatic
        fun with(context: Context) = XXPermissions(context)

        /** Opens the app's settings page, where the permissions can be granted. */
        @JvmStatic
        fun startPermissionActivity(context: Context, permissions: List<String>) {
            val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.packageName, null))
            if (findActivity(context) == null) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }

        private fun findActivity(context: Context): Activity? {
            var c: Context? = context
            while (c is ContextWrapper) {
                if (c is Activity) return c
                c = c.baseContext
            }
            return null
        }
    }
}
