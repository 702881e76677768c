/*
 * Checks the library's popups in an activity: an input popup, an attached list popup and the
 * loading popup. Each popup attaches itself to the activity's content view when shown and detaches
 * when dismissed. So "shown" means being the last child of that type under android.R.id.content,
 * and "gone" means a null parent. Showing is posted to the main looper, so each show is followed
 * by idle() before lookup.
 */
package lib.base.pw

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import lib.base.R
import lib.base.example.ExampleApp
import lib.base.live.LiveDataString
import lib.base.model.BaseSelectModel
import lib.base.view.loadview.DialogLoadingPw
import lib.rv.ap.IViewTypeModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import kotlin.concurrent.thread

@RunWith(RobolectricTestRunner::class)
@Config(application = ExampleApp::class)
class BasePopupsTest {
    /**
     * JUnit builds a new test instance per test, so each test gets a fresh activity.
     */
    private val act = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Popups attach as direct children of the content view, and the newest one is the last child
     * of the requested type.
     */
    private inline fun <reified T : View> shown(): T? =
        act.findViewById<ViewGroup>(android.R.id.content).let { c -> (0 until c.childCount).map { c.getChildAt(it) } }
            .filterIsInstance<T>().lastOrNull()

    /**
     * Opens an input popup with fixed title, label, hint and starting text "abc". Each confirm
     * adds the typed text to got. noDismiss decides whether confirm also closes the popup.
     */
    private fun showInput(noDismiss: Boolean, got: MutableList<String>): BaseInputPw {
        val ao = BaseInputPw.InputPwAo(
            act, act.lifecycle, etInputLeft = "名称", etText = LiveDataString("abc"), etHint = "请输入",
            title = "修改", clickBtnNoDismiss = noDismiss, rightBtnCb = { s, _ -> got += s }
        )
        BaseInputPw.show(ao)
        idle()
        // Fails with a null pointer if the popup did not attach after idling.
        return shown()!!
    }

    @Test
    fun inputPwShowsAoAndConfirmHandsOnTypedText() {
        val got = mutableListOf<String>()
        val pw = showInput(false, got)
        val et = pw.findViewById<TextView>(R.id.etInput)
        assertEquals("修改", pw.findViewById<TextView>(R.id.tvTitle).text.toString())
        assertEquals("名称", pw.findViewById<TextView>(R.id.tvHint).text.toString())
        assertEquals("请输入", et.hint.toString())
        assertEquals("abc", et.text.toString())
        assertEquals("确定", pw.findViewById<TextView>(R.id.tvConfirm).text.toString())

        // two-way: typing reaches ao.etText, and a new etText value reaches the field
        et.text = "hello"
        // Setting the field's text writes through to the LiveData at once, without idling.
        assertEquals("hello", pw.ao.etText.value)
        pw.ao.etText.value = "world"
        idle()
        // A LiveData change reaches the field only after the main looper runs the observer.
        assertEquals("world", et.text.toString())

        // Confirm passes the field's current text, "world", and then closes the popup.
        pw.findViewById<View>(R.id.tvConfirm).performClick()
        assertEquals(listOf("world"), got)
        assertNull(pw.parent)
    }

    @Test
    fun inputPwStaysOpenWithClickBtnNoDismissAndCloseButtonCloses() {
        val got = mutableListOf<String>()
        val pw = showInput(true, got)
        // With clickBtnNoDismiss the confirm still calls back with the current text but leaves the
        // popup attached.
        pw.findViewById<View>(R.id.tvConfirm).performClick()
        assertEquals(listOf("abc"), got)
        assertTrue(pw.isAttachedToWindow)
        pw.findViewById<View>(R.id.ivClose).performClick()
        assertNull(pw.parent)
    }

    @Test
    fun attachListShowsModelsAndItemTapDismissesAndCallsBack() {
        // The button is the content view and serves as the anchor the list is shown against.
        val anchor = Button(act).also { act.setContentView(it) }
        val models = listOf("一", "二", "三").map { t -> BaseSelectModel().apply { text = t } }
        val clicked = mutableListOf<IViewTypeModel>()
        BaseAttachListPopupView.show(act, act.lifecycle, anchor, models) { clicked += it }
        idle()
        val pw = shown<BaseAttachListPopupView>()!!
        val rv = pw.findViewById<RecyclerView>(R.id.xRv)
        // A manual measure and layout make the RecyclerView create view holders, so position 1 can
        // be looked up.
        rv.measure(0, 0)
        rv.layout(0, 0, 500, 1000)
        assertEquals(3, rv.adapter!!.itemCount)
        val second = rv.findViewHolderForAdapterPosition(1)!!.itemView as TextView
        assertEquals("二", second.text.toString())

        // Tapping the second row passes its model to the callback and dismisses the popup.
        second.performClick()
        assertEquals(listOf<IViewTypeModel>(models[1]), clicked)
        assertNull(pw.parent)
    }

    @Test
    fun dialogLoadingShowsTipAndIsReusedAfterDismiss() {
        val pw = DialogLoadingPw.createLoadingView(act, act.lifecycle, "加载中")
        assertNull(pw.parent) // built, not shown
        pw.showDialogOrPageLoading("加载中")
        idle()
        val tip = pw.findViewById<TextView>(R.id.tvTitle)
        // showDialogOrPageLoading attaches the popup instance returned by createLoadingView, not a
        // new one.
        assertSame(pw, shown<DialogLoadingPw>())
        assertEquals("加载中", tip.text.toString())
        assertEquals(View.VISIBLE, tip.visibility)

        // back press does not close it
        act.onBackPressedDispatcher.onBackPressed()
        // Still attached after the back press, so back does not dismiss it.
        assertTrue(pw.isAttachedToWindow)

        pw.dismissDialogOrPageLoading()
        assertNull(pw.parent)
        // the same instance shows again; an empty tip hides the text
        pw.setLoadingTipAndShow("")
        // tip was taken before the dismiss. Its GONE state below shows that the same view tree is
        // reused.
        assertSame(pw, shown<DialogLoadingPw>())
        assertEquals(View.GONE, tip.visibility)

        // from another thread the popup is shown on the main thread, not on the caller's
        pw.dismissDialogOrPageLoading()
        var err: Throwable? = null
        // Showing from a worker thread must not throw, for example from touching views off the
        // main thread.
        thread { try { pw.showDialogOrPageLoading("后台") } catch (e: Throwable) { err = e } }.join()
        assertNull(err)
        // Right after the worker call nothing is attached. The show waits on the main looper.
        assertNull(pw.parent)
        idle()
        assertSame(pw, shown<DialogLoadingPw>())
        assertEquals("后台", tip.text.toString())
    }
}
