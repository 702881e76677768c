/*
 * Robolectric test for BaseVp2TabLayoutAct. openAct starts it with a DTO holding two tabs and a
 * title bar title, and the test builds the activity from the started intent. It checks that the
 * title, the tab labels and the ViewPager2 pages match, that each page receives its position and
 * type as arguments, and that tab taps and page changes stay in step.
 */
package lib.base.page

import android.os.Looper
import android.widget.TextView
import lib.base.example.ExampleApp
import lib.base.mix.BaseTabLayoutFragItemBo
import lib.base.ui.BaseVp2TabLayoutAct
import lib.base.ui.ToBaseVp2TabLayoutFragDto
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
class TabPagerTest {

    @Test
    fun tabPagerShowsOnePagePerTab() {
        BaseVp2TabLayoutAct.openAct(
            ToBaseVp2TabLayoutFragDto(
                mutableListOf(
                    BaseTabLayoutFragItemBo(TabPage::class.java, title = "新闻", type = "news"),
                    BaseTabLayoutFragItemBo(TabPage::class.java, title = "视频", type = "video"),
                ),
                titleBarTitle = "发现",
            )
        )
        // openAct starts from the application, so the intent is read from the application's
        // shadow.
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        val act = Robolectric.buildActivity(BaseVp2TabLayoutAct::class.java, intent).setup().get()
        val looper = shadowOf(Looper.getMainLooper())
        looper.idle()
        val b = act.getB()
        assertEquals("发现", b.titleBar.titleView.text.toString())
        // Each tab label is a TextView child of tabLayout, in list order.
        assertEquals(listOf("新闻", "视频"), (0 until b.tabLayout.childCount).map { (b.tabLayout.getChildAt(it) as TextView).text.toString() })
        // One page per tab.
        assertEquals(2, b.vp2.adapter!!.itemCount)

        // Lists only the TabPage fragments created so far. At first that is just position 0 with
        // type news.
        fun pageArgs() = act.supportFragmentManager.fragments.filterIsInstance<TabPage>()
            .map { it.requireArguments().getInt("position") to it.requireArguments().getString("type") }
        assertEquals(listOf(0 to "news"), pageArgs())

        // a tab tap turns the page, and turning the page selects its tab
        b.tabLayout.getChildAt(1).performClick()
        assertEquals(1, b.vp2.currentItem)
        // Idling one second lets the page change settle and the second fragment be created.
        looper.idleFor(java.time.Duration.ofSeconds(1))
        assertEquals(true, pageArgs().contains(1 to "video"))
        b.vp2.currentItem = 0
        // Setting the pager back to 0 selects tab 0.
        assertEquals(0, b.tabLayout.currentItemIndex)
    }
}
