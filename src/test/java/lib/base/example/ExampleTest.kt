/*
 * Walks the example end to end: ExampleFrag.open records a started-activity intent, that intent
 * builds ContainerFragAct, and the hosted fragment must hold its title and show the loading dialog
 * text.
 */
package lib.base.example

import android.os.Looper
import android.widget.TextView
import lib.base.R
import lib.base.view.loadview.DialogLoadingPw
import lib.base.ui.ContainerFragAct
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = ExampleApp::class)
class ExampleTest {

    @Test
    fun readmeExampleOpensThePage() {
        ExampleFrag.open("hello")
        // Robolectric does not launch the activity; it only records the intent, which is replayed
        // on the next line.
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        val act = Robolectric.buildActivity(ContainerFragAct::class.java, intent).setup().get()
        // Runs the posted main-thread work, so the fragment transaction and the dialog it opens
        // have happened before the checks.
        shadowOf(Looper.getMainLooper()).idle()
        val frag = act.supportFragmentManager.fragments.single() as ExampleFrag
        assertEquals("hello", frag.title)
        // the view model's showLoadingDialog reached the page: its loading dialog is over the content
        val loading = frag.iLoading as DialogLoadingPw
        assertTrue(loading.isAttachedToWindow)
        assertEquals("加载中", act.findViewById<TextView>(R.id.tvTitle).text.toString())
    }
}
