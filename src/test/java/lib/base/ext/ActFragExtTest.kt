/*
 * Exercises the Activity and Fragment extension helpers on a real FragmentActivity that
 * Robolectric drives through its lifecycle. Each test gets its own activity, because JUnit makes a
 * fresh test instance and the fields build a new controller.
 */
package lib.base.ext

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

class OuterFrag : Fragment()
class MiddleFrag : Fragment()
class InnerFrag : Fragment()

@RunWith(RobolectricTestRunner::class)
class ActFragExtTest {
    private val ctl = Robolectric.buildActivity(FragmentActivity::class.java).setup()
    private val act = ctl.get()

    /**
     * commitNow attaches the child at once, so its own childFragmentManager can take the next
     * child in the chain outer → middle → inner.
     */
    private fun Fragment.addChild(child: Fragment) = child.also {
        childFragmentManager.beginTransaction().add(it, null).commitNow()
    }

    @Test
    fun fragmentHelpers() {
        val outer = OuterFrag().apply { arguments = Bundle().apply { putInt("n", 3) } }
        act.supportFragmentManager.beginTransaction().add(outer, null).commitNow()
        val inner = outer.addChild(MiddleFrag()).addChild(InnerFrag())
        assertSame(outer, inner.getParentFrag(OuterFrag::class.java))
        // The search starts above the fragment itself, so asking inner for its own class gives
        // null.
        assertNull(inner.getParentFrag(InnerFrag::class.java))
        assertEquals(3, outer.getArgumentInt("n"))
        assertEquals(7, inner.getArgumentInt("n", 7))
        assertEquals("", inner.getArgumentString("s"))

        // A fragment that was never added has no activity, so this call leaves the activity
        // running.
        InnerFrag().finishAndSetResultOk()
        assertTrue(act.isActive())
        inner.finishAndSetResultOk()
        assertEquals(Activity.RESULT_OK, shadowOf(act).resultCode)
        assertFalse(act.isActive())
        assertFalse((null as Activity?).isActive())
    }

    @Test
    fun destroyCallbackAndStatusBarMargin() {
        var destroyed = 0
        act.lifecycle.registerLifecycleDestroyCb { destroyed++ }
        val view = View(act).apply { layoutParams = FrameLayout.LayoutParams(10, 10).apply { topMargin = 16 } }
        addMarginTopEqualStatusBarHeight2(view)
        // Called twice, but the margin grows by the status bar height only once.
        addMarginTopEqualStatusBarHeight2(view)
        assertEquals(16 + getStatusBarHeight(), (view.layoutParams as FrameLayout.LayoutParams).topMargin)
        assertTrue(getStatusBarHeight() > 0)
        // Pause and stop do not fire the destroy callback; only destroy does.
        ctl.pause().stop()
        assertEquals(0, destroyed)
        ctl.destroy()
        assertEquals(1, destroyed)
    }
}
