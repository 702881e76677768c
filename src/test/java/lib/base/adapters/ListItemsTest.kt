/*
 * Robolectric tests for the library's list items and layouts. The first puts one item of each base
 * model into an XRecyclerView and checks rendering, click reporting and selection, which follows
 * the model's selected value. The second inflates every library layout by reflection over
 * R.layout, so inflation and binding failures fail the test.
 */
package lib.base.adapters

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Looper
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import lib.base.R
import lib.base.databinding.BasePermissionDescriptionPopupBinding
import lib.base.example.ExampleApp
import lib.base.model.BaseDividerModel
import lib.base.model.BaseRowBgModel
import lib.base.model.BaseSelectModel
import lib.base.model.BaseSpaceModel
import lib.rv.XRecyclerView
import lib.rv.ap.IViewTypeModel
import lib.rv.core.DefaultXRvLiveDataProvide
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.util.function.BiConsumer

@RunWith(RobolectricTestRunner::class)
@Config(application = ExampleApp::class)
class ListItemsTest {
    private val act by lazy { Robolectric.buildActivity(AppCompatActivity::class.java).setup().get() }

    @Test
    fun listShowsTheBaseItemsAndATapSendsTheSelectItem() {
        val xrv = XRecyclerView(act)
        act.setContentView(xrv)
        val clicks = mutableListOf<Pair<IViewTypeModel, Int>>()
        val provide = DefaultXRvLiveDataProvide()
        // Each click is recorded as the item with the flag value it was sent with.
        xrv.config(act, provide) { clickItemListener = BiConsumer { item, flag -> clicks += item to flag } }
        val select = BaseSelectModel().apply { text = "苹果" }
        val divider = BaseDividerModel()
        provide.setItems(listOf(select, BaseSpaceModel(12f), divider, BaseRowBgModel(20f, Color.YELLOW)))
        // Idling lets the list lay out so view holders exist for positions 0 to 3.
        shadowOf(Looper.getMainLooper()).idle()

        fun item(i: Int) = xrv.findViewHolderForAdapterPosition(i)!!.itemView
        val name = item(0) as TextView
        assertEquals("苹果", name.text.toString())
        name.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // A tap on the select row reports the model with flag 0.
        assertEquals(select to 0, clicks.single())
        // The tap does not select the row; isSelected follows select.selected, set below.
        assertFalse(name.isSelected)
        select.selected.value = true
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(name.isSelected)
        select.selected.value = false
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(name.isSelected)

        assertEquals(12, item(1).height)
        // The divider row is as high as dividerHeight truncated to an int, with the library's
        // divider colour.
        assertEquals(divider.dividerHeight.toInt(), item(2).height)
        assertEquals(ContextCompat.getColor(act, R.color.base_divider_color), (item(2).background as ColorDrawable).color)
        assertEquals(20, item(3).height)
        assertEquals(Color.YELLOW, (item(3).background as ColorDrawable).color)
    }

    @Test
    fun everyLayoutInflatesThroughItsBinding() {
        val inflater = act.layoutInflater
        val names = R.layout::class.java.fields.map { it.name }.filter { it.startsWith("base_") || it == "a_generate_variable" }
        // The count of 30 fails the test whenever a layout matching the filter is added or
        // removed, until the count is updated.
        assertEquals(30, names.size)
        for (name in names) {
            val id = R.layout::class.java.getField(name).getInt(null)
            val parent = FrameLayout(act)
            // base_agent_webview is inflated without binding and base_permission_description_popup
            // through its generated class. Every other layout goes through DataBindingUtil and
            // runs its bindings, so adapter errors surface too.
            val root = when (name) {
                "base_agent_webview" -> inflater.inflate(id, parent, false)
                "base_permission_description_popup" -> BasePermissionDescriptionPopupBinding.inflate(inflater, parent, false).root
                else -> DataBindingUtil.inflate<ViewDataBinding>(inflater, id, parent, false).apply { executePendingBindings() }.root
            }
            // The layout name is the failure message.
            assertNotNull(name, root)
        }
    }
}
