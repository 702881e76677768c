// Stand-in for lib.inlineact.result's startForResult (a sibling module of this library's maker that
// no registry serves): starts an intent and hands its result to a callback, through the activity's
// ActivityResultRegistry.
package lib.inlineact.result.kotlin

import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.FragmentActivity
import java.util.concurrent.atomic.AtomicInteger
import lib.inlineact.result.Result

private val nextKey = AtomicInteger()

fun FragmentActivity.startForResult(intent: Intent, block: (Result) -> Unit) {
    var launcher: ActivityResultLauncher<Intent>? = null
    // Registered without a lifecycle, so it works at any time; it is dropped once the result is in.
    launcher = activityResultRegistry.register(
        "lib.inlineact.result#" + nextKey.getAndIncrement(),
        ActivityResultContracts.StartActivityForResult()
    ) {
        launcher?.unregister()
        block(Result(it.resultCode, it.data))
    }
    launcher.launch(intent)
}

@JvmName("startForResultOf")
fun startForResult(act: FragmentActivity, intent: Intent, block: (Result) -> Unit) = act.startForResult(intent, block)
