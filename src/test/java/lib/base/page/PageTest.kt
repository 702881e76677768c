/*
 * Robolectric tests for the page base classes, using the pages from Pages.kt. They check how
 * activity and fragment pages bind their layout, view model and manager, and how the container
 * activity passes keys, back presses and results. They also cover status layouts driven by the
 * view model, the loading popups, and managers that share the view model and follow the lifecycle.
 * openFrag starts ContainerFragAct hosting FragPage. Teardown clears BaseConfig.loadingCreator
 * because one test sets that global loader factory.
 */
package lib.base.page

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Looper
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.util.Consumer
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.launch
import lib.base.BaseConfig
import lib.base.PHManager
import lib.base.R
import lib.base.example.ExampleApp
import lib.base.ext.createExtManager
import lib.base.ext.createExtViewModel
import lib.base.mix.ILoading
import lib.base.mix.NoCanDoExceptionVm
import lib.base.tools.MyBarUtils
import lib.base.ui.ContainerFragAct
import lib.base.view.loadview.DialogLoadingPw
import lib.base.view.loadview.PageLoadingPw
import lib.base.view.loadview.PageLoadingPw2
import lib.base.view.state.StateLayout
import lib.inlineact.result.Result
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = ExampleApp::class)
class PageTest {

    /**
     * Runs everything posted to the main looper so far.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * The default arguments carry k=v, which FragPage records as arg:v. The looper is idled after
     * setup so posted work has run before the page is read.
     */
    private fun openFrag(args: Bundle = Bundle().apply { putString("k", "v") }): ActivityController<ContainerFragAct> {
        val intent = ContainerFragAct.getIntent(RuntimeEnvironment.getApplication(), FragPage::class.java, args)
        return Robolectric.buildActivity(ContainerFragAct::class.java, intent).setup().also { idle() }
    }

    /**
     * The container must hold exactly one fragment; single throws otherwise.
     */
    private val ActivityController<ContainerFragAct>.page get() = get().supportFragmentManager.fragments.single() as FragPage

    /**
     * The last child is drawn above the others, and the tests look for overlays there.
     */
    private fun StateLayout.top(): View = getChildAt(childCount - 1)

    @After
    fun tearDown() {
        // Resets the global loader factory so the creator set by one test cannot reach the others.
        BaseConfig.loadingCreator = null
    }

    @Test
    fun activityPageBindsVmManagerAndStatus() {
        val intent = Intent(RuntimeEnvironment.getApplication(), ActPage::class.java).putExtra("k", "v")
        val act = Robolectric.buildActivity(ActPage::class.java, intent).setup().get()
        // The intent is parsed before the manager binds the view, and initView and onCreateAfter
        // follow.
        assertEquals(listOf("parse:v", "manager:actClicks", "initView", "after"), act.calls)
        assertSame(act.getB().root, act.findViewById<ViewGroup>(android.R.id.content).getChildAt(0))
        // The layout's click variable is bound to the page itself, which is why the pages
        // implement the click interface.
        assertSame(act, act.getB().click)
        // vm is the ViewModelProvider instance for the activity, and the manager shares it.
        assertSame(ViewModelProvider(act)[PageVm::class.java], act.vm)
        assertSame(act.vm, act.m.getVm())
        assertSame(act, act.m.getRealAct())
        assertSame(act.getB(), act.m.viewB)
        // The base activity leaves the status bar transparent in light mode.
        assertEquals(Color.TRANSPARENT, act.window.statusBarColor)
        assertTrue(MyBarUtils.isStatusBarLightMode(act))

        act.vm.showLoadingDialog("稍等")
        idle()
        // After idling, the activity's loader is a DialogLoadingPw attached to the window, with
        // the tip in tvTitle.
        val loading = act.iLoading as DialogLoadingPw
        assertTrue(loading.isAttachedToWindow)
        assertEquals("稍等", act.findViewById<android.widget.TextView>(R.id.tvTitle).text.toString())
        act.vm.dismissLoadingDialog()
        idle()
        assertFalse(loading.isAttachedToWindow)
    }

    @Test
    @Config(qualifiers = "land")
    fun fragmentPageInStateLayoutWithKeysAndBack() {
        val c = openFrag()
        val act = c.get()
        val frag = c.page
        // Fragment order: arguments, manager binding, initView, onViewCreatedAfter, then the first
        // resume reported as true. A later resume reports false.
        assertEquals(listOf("arg:v", "manager:fragClicks", "initView", "after", "resume:true"), frag.calls)
        // The fragment's view is a StateLayout that wraps the binding's root.
        val stateLayout = frag.requireView() as StateLayout
        assertSame(stateLayout, frag.getB().root.parent)
        assertSame(frag, frag.getB().click)
        assertSame(frag.getB(), frag.m.viewB)
        assertSame(frag, frag.m.getRealFrag())
        assertSame(frag.vm, frag.m.getVm())
        c.pause().resume()
        assertEquals("resume:false", frag.calls.last())

        // ContainerFragAct adapts a landscape screen to a 375 design height
        val dm = act.resources.displayMetrics
        // Worked example: xdpi is heightPixels times 72 over 375, so a 750-pixel height gives 144.
        assertEquals(dm.heightPixels * 72f / 375, dm.xdpi, 0.01f)

        // True comes back because FragPage consumes volume up, so the container passes the key to
        // its fragment.
        assertTrue(act.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)))
        frag.handleBack = true
        // While the fragment claims the back press the activity stays open. Once it declines, back
        // finishes the activity.
        act.onBackPressed()
        assertFalse(act.isFinishing)
        frag.handleBack = false
        act.onBackPressed()
        assertTrue(act.isFinishing)
    }

    @Test
    fun containerActReturnsThePageResult() {
        val first = openFrag().get()
        var result: Result? = null
        // The start request is recorded on first, the only open activity, and the callback will
        // receive the Result.
        ContainerFragAct.openAct(FragPage::class.java, Bundle().apply { putString("k", "second") }) { result = it }
        val started = shadowOf(first).nextStartedActivityForResult
        // The recorded intent is replayed to build the second container, which reads k=second.
        val second = Robolectric.buildActivity(ContainerFragAct::class.java, started.intent).setup().get()
        idle()
        val page = second.supportFragmentManager.fragments.single() as FragPage
        assertEquals("arg:second", page.calls.first())

        // Sets RESULT_OK with the given intent and finishes the second container.
        page.m.finishAndSetResultOk(Intent().putExtra("picked", 3))
        assertTrue(second.isFinishing)
        // The shadow does not deliver results by itself, so the result is handed to first by hand.
        shadowOf(first).receiveResult(started.intent, shadowOf(second).resultCode, shadowOf(second).resultIntent)
        assertEquals(Activity.RESULT_OK, result!!.resultCode)
        assertEquals(3, result.data!!.getIntExtra("picked", 0))
        // the activity's result is handed on to its fragment as well
        assertEquals("result:${Activity.RESULT_OK}", (first.supportFragmentManager.fragments.single() as FragPage).calls.last())
    }

    @Test
    fun pageStatusFollowsTheViewModel() {
        val tips = mutableListOf<String?>()
        var dismissed = 0
        // A custom creator replaces the default loader. It records each tip and counts dismissals.
        BaseConfig.loadingCreator = object : BaseConfig.LoadingCreator {
            override fun createLoadingDialog(act: FragmentActivity, lifecycle: Lifecycle, tip: String?) = object : ILoading {
                override fun showDialogOrPageLoading(tip: CharSequence) {
                    tips += tip.toString()
                }

                override fun dismissDialogOrPageLoading() {
                    dismissed++
                }

                override fun setLoadingTipAndShow(tip: CharSequence) {}
            }
        }
        val frag = openFrag().page
        val stateLayout = frag.getStatusLayout()!!

        // a request with the default dialog loading: the app's loader shows the tip, then hides
        val gate = CompletableDeferred<Unit>()
        // The config block sets the loading text. The request suspends on gate, so the loader
        // stays shown until the gate completes.
        frag.vm.sendRequest(frag.scope, { _loadingText = "提交中" }) { gate.await() }
        assertEquals(listOf("提交中"), tips)
        gate.complete(Unit)
        // Completing the gate and idling let the request end, which dismisses the loader once.
        idle()
        assertEquals(1, dismissed)

        // a request with in-page loading below a top margin, then the content again
        val gate2 = CompletableDeferred<Unit>()
        // showPageLoading(40) puts an in-page loading view on top of the StateLayout, pushed down
        // by a 40 top margin.
        frag.vm.sendRequest(frag.scope, { showPageLoading(40) }) { gate2.await() }
        val loadingView = stateLayout.top()
        assertNotNull(loadingView.findViewById(R.id.lottie))
        assertEquals(40, (loadingView.layoutParams as ViewGroup.MarginLayoutParams).topMargin)
        gate2.complete(Unit)
        idle()
        // After the request only the content remains.
        assertEquals(1, stateLayout.childCount)

        // Passing true adds the empty view and false removes it. It is left shown here before
        // showError.
        frag.vm.showEmptyLayout(true)
        assertNotNull(stateLayout.top().findViewById(R.id.iv1))
        frag.vm.showEmptyLayout(false)
        assertEquals(1, stateLayout.childCount)
        frag.vm.showEmptyLayout(true)

        var clickedId = 0
        frag.showError(Consumer { clickedId = it })
        // The count stays at 2, so the error view replaces the empty view instead of stacking on
        // it.
        assertEquals(2, stateLayout.childCount)
        // The consumer receives the id of the clicked refresh button.
        stateLayout.top().findViewById<View>(R.id.btnErrorRefresh).performClick()
        assertEquals(R.id.btnErrorRefresh, clickedId)
        frag.dismissPageLoading()
        // dismissPageLoading leaves the binding root on top again.
        assertSame(frag.getB().root, stateLayout.top())
    }

    @Test
    fun pageLoadingPopupsShowAndHide() {
        val act = openFrag().get()
        // PageLoadingPw is a view attached to the activity's window. Back through the dispatcher
        // removes it without finishing the activity.
        val pw = PageLoadingPw.createLoadingView(act, act.lifecycle)
        pw.showDialogOrPageLoading("")
        assertTrue((pw as View).isAttachedToWindow)
        assertNotNull(pw.findViewById(R.id.viewLoading))
        act.onBackPressedDispatcher.onBackPressed()
        assertFalse(pw.isAttachedToWindow)
        assertFalse(act.isFinishing)
        // the tip form shows the popup with its tip
        pw.setLoadingTipAndShow("稍候")
        assertTrue(pw.isAttachedToWindow)
        assertEquals("稍候", pw.findViewById<TextView>(R.id.tvTitle).text.toString())

        // PageLoadingPw2 reports isShowing. Its tip form takes effect only after idling.
        val pw2 = PageLoadingPw2.createLoadingView(act, act.lifecycle) as PageLoadingPw2
        pw2.showDialogOrPageLoading("")
        assertTrue(pw2.isShowing)
        assertNotNull(pw2.findViewById(R.id.viewLoading))
        pw2.dismissDialogOrPageLoading()
        assertFalse(pw2.isShowing)
        pw2.setLoadingTipAndShow("稍候")
        idle()
        assertTrue(pw2.isShowing)
        assertEquals("稍候", pw2.findViewById<TextView>(R.id.tvTitle)!!.text.toString())
    }

    @Test
    fun managersShareTheVmAndFollowTheLifecycle() {
        val c = openFrag()
        val frag = c.page
        // createManager builds a SubManager that shares the fragment's PageVm. By
        // onManagerInitAfter the vm is already available.
        val sub = frag.m.createManager(SubManager::class.java, PageVm::class.java)
        assertSame(frag.vm, sub.vmAtInit)
        assertSame(frag, sub.getFragOrNull())
        assertSame(c.get(), sub.getAct())
        // createViewModel returns the fragment-scoped instance.
        assertSame(ViewModelProvider(frag)[OtherVm::class.java], sub.createViewModel(OtherVm::class.java))
        // The manager follows the fragment's view lifecycle rather than the fragment's own.
        assertSame(frag.viewLifecycleOwner, sub.getLifecycleOwner())

        val act = c.get()
        // An extension manager on the container activity uses the activity's view model. With no
        // fragment, getFragOrNull is null and its lifecycle is the activity's.
        val ext = act.createExtManager<NoCanDoExceptionVm, PHManager<NoCanDoExceptionVm>>()
        assertSame(act.vm, ext.getVm())
        assertSame(act.vm, act.createExtViewModel<NoCanDoExceptionVm>())
        assertNull(ext.getFragOrNull())
        assertSame(act.lifecycle, ext.getLifecycle())

        // Scopes follow their owners. Removing the fragment cancels the sub manager's job but not
        // the activity's, and destroying the activity cancels that one.
        val job = sub.getScope().launch { awaitCancellation() }
        val actJob = ext.getScope().launch { awaitCancellation() }
        act.supportFragmentManager.beginTransaction().remove(frag).commitNow()
        assertTrue(job.isCancelled)
        assertFalse(actJob.isCancelled)
        c.pause().stop().destroy()
        assertTrue(actJob.isCancelled)
    }

    @Test
    fun firstManagersGetTheBindingFromBaseActAndBaseFrag() {
        // The older BaseAct and BaseFrag also give managers the real page and the binding, which
        // seen records.
        assertTrue(Robolectric.buildActivity(V1Act::class.java).setup().get().seen)
        val intent = ContainerFragAct.getIntent(RuntimeEnvironment.getApplication(), V1Frag::class.java)
        val act = Robolectric.buildActivity(ContainerFragAct::class.java, intent).setup().get()
        idle()
        assertTrue((act.supportFragmentManager.fragments.single() as V1Frag).seen)
    }
}
