// Stand-in for lib.rv's RvUtils: finds the LifecycleOwner that a list view lives under.
package lib.rv.tools

import android.content.Context
import android.content.ContextWrapper
import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.findViewTreeLifecycleOwner

object RvUtils {
    /** The view tree's owner, else the first LifecycleOwner among the view's wrapped contexts. */
    @JvmStatic
    fun findLifecycleOwner(view: View): LifecycleOwner? {
        view.findViewTreeLifecycleOwner()?.let { return it }
        var c: Context? = view.context
        while (c is ContextWrapper) {
            if (c is LifecycleOwner) return c
            c = c.baseContext
        }
        return null
    }
}
