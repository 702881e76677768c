/*
 * Tests BasePermissionUtils against Robolectric's permission shadows, with a global interceptor
 * that records every permission list requested. Granted permissions run callbacks at once. Denied
 * ones leave a pending activity request, which refuse() answers with all denials. Location and
 * Bluetooth helpers also check whether the service is on and, if not, start a settings or enable
 * activity for result. Their callbacks run only after that result comes back.
 */
package lib.base.tools

import android.Manifest
import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.content.Context
import android.content.pm.PackageManager
import android.location.LocationManager
import android.os.Looper
import android.provider.Settings
import androidx.fragment.app.FragmentActivity
import com.hjq.permissions.IPermissionInterceptor
import lib.base.BaseConfig
import lib.base.example.ExampleApp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = ExampleApp::class)
class BasePermissionUtilsTest {
    private val app = RuntimeEnvironment.getApplication()
    private val seen = mutableListOf<List<String>>()
    private var ran = 0

    /**
     * Each test instance installs an interceptor that records the requested list and lets the
     * request proceed. Without proceed.run() no request would reach the activity.
     */
    init {
        BaseConfig.permissionInterceptor = object : IPermissionInterceptor {
            override fun launchPermissionRequest(context: Context, permissions: List<String>, proceed: Runnable) {
                seen += permissions
                proceed.run()
            }
        }
    }

    @After
    fun reset() {
        // Cleared after each test so the static config does not leak into other test classes.
        BaseConfig.permissionInterceptor = null
    }

    private fun act() = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Answers the last permission request the activity saw, with every permission denied, then
     * runs the posted callbacks.
     */
    private fun refuse(act: FragmentActivity) {
        val req = shadowOf(act).lastRequestedPermission
        act.onRequestPermissionsResult(
            req.requestCode, req.requestedPermissions, IntArray(req.requestedPermissions.size) { PackageManager.PERMISSION_DENIED }
        )
        idle()
    }

    private val fine = Manifest.permission.ACCESS_FINE_LOCATION
    private val coarse = Manifest.permission.ACCESS_COARSE_LOCATION

    @Test
    fun openPermissionRunsCallbackWhenGrantedAndInterceptorSeesRequest() {
        shadowOf(app).grantPermissions(fine, coarse)
        BasePermissionUtils.openPermission(arrayOf(fine, coarse)) { ran++ }
        assertEquals(1, ran)
        // Exactly one request passed the interceptor, with the permissions in the order given.
        assertEquals(listOf(listOf(fine, coarse)), seen)
    }

    @Test
    fun openPermissionDeniedReportsFirstAndPermanentDenialOpensSettings() {
        val failed = mutableListOf<String?>()
        val cb = object : BasePermissionUtils.OnPermissionApplyCallback {
            override fun onFail(permission: String?) { failed += permission }
            override fun onGuarantee() { ran++ }
        }
        val act = act()
        fun askAndRefuse() {
            // Starts a request for fine and coarse location, which refuse() then turns down.
            BasePermissionUtils.openPermission(listOf(fine, coarse), cb)
            refuse(act)
        }
        // only part granted: neither callback
        shadowOf(app).grantPermissions(coarse)
        // With coarse granted and only fine refused, neither onFail nor onGuarantee is called.
        askAndRefuse()
        assertEquals(0, ran)
        assertEquals(emptyList<String?>(), failed)

        // none granted, refused for good
        shadowOf(app).denyPermissions(coarse)
        // Both permissions are now denied, and the refusal reports through onFail.
        askAndRefuse()
        // onFail gets a single permission, the first of the list, not every denied one.
        assertEquals(listOf<String?>(fine), failed)
        assertEquals(0, ran)
        // After this denial the app's details settings screen is opened.
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(act).nextStartedActivity.action)
    }

    @Test
    fun openStorageRunsOnlyWhenAllGranted() {
        val act = act()
        // Only read storage is granted, so write storage is still requested and then refused.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
        BasePermissionUtils.openStorage(act) { ran++ }
        refuse(act)
        assertEquals(0, ran)
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        // Both storage permissions are now granted, so the callback runs synchronously.
        BasePermissionUtils.openStorage(act) { ran++ }
        assertEquals(1, ran)
        // The interceptor's last list shows that openStorage asks for read and write storage, in
        // that order.
        assertEquals(
            listOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE),
            seen.last()
        )
    }

    @Test
    fun openLocationSucceedAsksForLocationServicesWhenOff() {
        val act = act()
        shadowOf(app).grantPermissions(fine, coarse)
        val lm = app.getSystemService(LocationManager::class.java)
        // Both providers are turned off so the helper sees location as off despite the granted
        // permissions.
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, false)
        shadowOf(lm).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false)
        BasePermissionUtils.openLocationSucceed { ran++ }
        assertEquals(0, ran)
        // With location off, the helper starts the location source settings for result and holds
        // the callback.
        val settings = shadowOf(act).nextStartedActivityForResult
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, settings.intent.action)

        // back from settings with the network provider on
        shadowOf(lm).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true)
        // The result code is CANCELED, yet the callback runs, because the network provider is now
        // on.
        shadowOf(act).receiveResult(settings.intent, Activity.RESULT_CANCELED, null)
        idle()
        assertEquals(1, ran)

        // already on: runs at once
        BasePermissionUtils.openLocationSucceed { ran++ }
        // Permissions granted and a provider on, so the callback runs without starting any
        // activity.
        assertEquals(2, ran)
    }

    @Test
    fun openBleAndLocationSucceedAsksToEnableBluetoothFirst() {
        val act = act()
        // The three Bluetooth runtime permissions are granted so only the adapter state holds the
        // flow back.
        shadowOf(app).grantPermissions(
            Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_ADVERTISE
        )
        val bt = BluetoothAdapter.getDefaultAdapter()
        // A disabled adapter makes the helper ask to turn Bluetooth on first.
        shadowOf(bt).setEnabled(false)
        BasePermissionUtils.openBleAndLocationSucceed { ran++ }
        assertEquals(0, ran)
        val enable = shadowOf(act).nextStartedActivityForResult
        assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, enable.intent.action)
        // RESULT_OK from the enable request lets the flow go on to run the callback.
        shadowOf(act).receiveResult(enable.intent, Activity.RESULT_OK, null)
        idle()
        assertEquals(1, ran)
        // The last request seen starts with BLUETOOTH_SCAN, so the Bluetooth permissions were
        // asked for.
        assertEquals(Manifest.permission.BLUETOOTH_SCAN, seen.last().first())
    }
}
