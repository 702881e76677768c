// Stand-in for XXPermissions' OnPermissionCallback (com.hjq.permissions).
package com.hjq.permissions

interface OnPermissionCallback {
    /** [all]: every requested permission is granted. */
    fun onGranted(permissions: List<String>, all: Boolean)

    /** [never]: denied for good, so only the settings page can grant them. */
    fun onDenied(permissions: List<String>, never: Boolean)
}
