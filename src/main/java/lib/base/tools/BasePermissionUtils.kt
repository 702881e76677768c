/*
 * Requests runtime permissions through XXPermissions and chains them into Bluetooth, location and
 * storage flows. All openPermission overloads end in the List-and-callback form, which asks from
 * the top activity through the shared interceptor. The Bluetooth flow uses the Bluetooth group on
 * Android 12 and later and location plus a provider check before that. After that it asks to
 * enable Bluetooth if it is off. Storage requests are separate, use the caller's context and can
 * explain a permanent denial in a dialog.
 */
package lib.base.tools

import android.annotation.SuppressLint
import android.bluetooth.BluetoothAdapter
import android.content.Context
import android.content.Intent
import android.location.LocationManager
import android.os.Build
import android.provider.Settings

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity

import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.Utils
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions

import lib.base.BaseConfig
import lib.base.R
import lib.inlineact.result.Result
import lib.inlineact.result.kotlin.startForResult

class BasePermissionUtils {

    /**
     * Every hook defaults to a no-op, so callers override only what they need; onFail receives the
     * first denied permission, or null for an empty list.
     */
    interface OnPermissionApplyCallback {
        fun onFail(permission: String?) {}
        fun onClose() {}
        fun onGuarantee() {}
    }

    companion object {

        fun openPermission(permissions: Array<String>, callback: OnPermissionApplyCallback?) {
            openPermission(permissions.toList(), callback)
        }

        /**
         * The Runnable overloads map the task to onGuarantee alone, so it runs only when every
         * permission is granted.
         */
        fun openPermission(permissions: Array<String>, allSuccessCb: Runnable) {
            openPermission(permissions.toList(), object : OnPermissionApplyCallback {
                override fun onGuarantee() {
                    allSuccessCb.run()
                }
            })
        }

        fun openPermission(permissions: List<String>, allSuccessCb: Runnable) {
            openPermission(permissions.toList(), object : OnPermissionApplyCallback {
                override fun onGuarantee() {
                    allSuccessCb.run()
                }
            })
        }

        fun openPermission(permissions: List<String>, callback: OnPermissionApplyCallback?) {
            val act = UIUtils.getTopActivityOrApp()
            XXPermissions.with(act)
                .permission(permissions)
                .interceptor(BaseConfig.permissionInterceptor)
                .unchecked()
                .request(object : OnPermissionCallback {

                    // When all is false, only a toast appears and the callback gets nothing.
                    override fun onGranted(permissions: List<String>, all: Boolean) {
                        if (all) {
                            callback?.onGuarantee()
                        } else {
                            ToastUtils.showLong("获取部分权限成功，但部分权限未正常授予")
                        }
                    }

                    // never is true when a permission was permanently denied and the system dialog
                    // can no longer ask, so the app's permission settings are opened after onFail.
                    override fun onDenied(permissions: List<String>, never: Boolean) {
                        callback?.onFail(permissions.firstOrNull())
                        if (never) {
                            XXPermissions.startPermissionActivity(act, permissions)
                        }
                    }
                })
        }

        @SuppressLint("MissingPermission")
        fun openBleAndLocationSucceed(cb: Runnable) {
            // A null default adapter means the device has no Bluetooth, and the flow stops with a
            // toast.
            if (BluetoothAdapter.getDefaultAdapter() == null) {
                ToastUtils.showShort("该设备不支持蓝牙")
                return
            }

            val act = UIUtils.getTopActivityOrApp()
            // The enable request later needs act as a FragmentActivity, so any other top object
            // ends the flow without running cb.
            if (act !is FragmentActivity) {
                return
            }

            // From Android 12 Bluetooth has its own runtime permissions; before that, scanning
            // depends on location permission and an enabled location provider.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                openPermission(Permission.Group.BLUETOOTH.asList()) {
                    handleOpenBleAndLocationAfter(cb, act)
                }
            } else {
                openLocationSucceed {
                    handleOpenBleAndLocationAfter(cb, act)
                }
            }
        }

        private fun handleOpenBleAndLocationAfter(cb: Runnable, act: FragmentActivity) {
            if (BluetoothAdapter.getDefaultAdapter().isEnabled) {
                cb.run()
            } else {
                // The result of the enable dialog is ignored, so cb runs even if the user leaves
                // Bluetooth off.
                startForResult(act, Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE)) {
                    cb.run()
                }
            }
        }

        //定位成功
        fun openLocationSucceed(locationCb: Runnable) {
            // The provider check runs only after both fine and coarse location are granted.
            openPermission(
                arrayOf(
                    Permission.ACCESS_FINE_LOCATION,
                    Permission.ACCESS_COARSE_LOCATION,
                )
            ) {
                if (isOpenGps()) {
                    locationCb.run()
                } else {
                    // The settings screen returns no useful result, so provider state is read
                    // again on return to decide success.
                    openGPS {
                        if (isOpenGps()) {
                            locationCb.run()
                        } else {
                            ToastUtils.showShort("openGPS fail")
                        }
                    }
                }
            }
        }

        //检查GPS是否打开
        private fun isOpenGps(): Boolean {
            val locationManager = Utils.getApp().getSystemService(Context.LOCATION_SERVICE) as LocationManager
            // 通过GPS卫星定位，定位级别可以精确到街（通过24颗卫星定位，在室外和空旷的地方定位准确、速度快）
            val gps: Boolean = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
            // 通过WLAN或移动网络(3G/2G)确定的位置（也称作AGPS，辅助GPS定位。主要用于在室内或遮盖物（建筑群或茂密的深林等)密集的地方定位）
            val network: Boolean = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
            // Either provider is enough, so a network-only location setting counts as on.
            return gps || network
        }

        private fun openGPS(onResultCb: ((result: Result) -> Unit)) {
            val act = UIUtils.getTopActivityOrApp()
            // Without a FragmentActivity on top, the settings screen never opens and the callback
            // never runs.
            if (act !is FragmentActivity) {
                return
            }
            val intent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
            startForResult(act, intent, onResultCb)
        }

        fun openStorage(act: Context, success: Runnable) {
            XXPermissions.with(act)
                .permission(Permission.Group.STORAGE)
                .unchecked()
                .interceptor(BaseConfig.permissionInterceptor)
                .request(object : OnPermissionCallback {

                    override fun onGranted(permissions: List<String>, all: Boolean) {
                        if (all) {
                            success.run()
                        } else {
                            ToastUtils.showLong(R.string.base_k19)
                        }
                    }

                    // An ordinary denial ends quietly; only a permanent one shows a dialog
                    // offering the settings screen.
                    override fun onDenied(permissions: List<String>, never: Boolean) {
                        if (never) {
                            AlertDialog.Builder(act)
                                .setTitle("权限申请")
                                .setMessage("在设置-应用信息-权限中开启存储权限,以正常使用相关功能")
                                .setPositiveButton("去设置") { _, _ ->
                                    XXPermissions.startPermissionActivity(act, permissions)
                                }
                                .setNegativeButton("取消") { _, _ ->
                                }
                                .create().show()
                        }
                    }
                })
        }

    }

}
