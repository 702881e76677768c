/*
 * Pages and managers used by PageTest. Each page appends its hooks to calls so that the tests can
 * check their order. Each manager keeps the binding it is given and checks the page and binding it
 * receives. The AbstractBaseAct2 and AbstractBaseFrag2 pages return a String from
 * createClickListener, which their managers read through getClickListener. The V1 pairs cover
 * BaseAct and BaseFrag.
 */
package lib.base.page

import android.content.Intent
import android.view.KeyEvent
import androidx.fragment.app.Fragment
import lib.base.AbstractActManager
import lib.base.AbstractFragManager
import lib.base.BaseAct
import lib.base.BaseFrag
import lib.base.CoreViewModel
import lib.base.IManager
import lib.base.R
import lib.base.databinding.BaseItemSelectSolidBinding
import lib.base.m.AbstractActManager2
import lib.base.m.AbstractFragManager2
import lib.base.ui.AbstractBaseAct2
import lib.base.ui.AbstractBaseFrag2
import lib.rv.ap.BaseRvFun2ItemClickEvent

// Test pages on the library's own base_item_select_solid layout, whose `click` variable is a
// BaseRvFun2ItemClickEvent, so the pages implement it.

class PageVm : CoreViewModel()

/**
 * A second view model type, used to check that createViewModel returns a fragment-scoped instance.
 */
class OtherVm : CoreViewModel()

/**
 * Records the view model in onManagerInitAfter, showing that getVm works once init is done.
 */
class SubManager : IManager<PageVm>() {
    var vmAtInit: PageVm? = null

    override fun onManagerInitAfter() {
        vmAtInit = getVm()
    }
}

/**
 * Keeps the binding and records the listener string, proving that createClickListener's value
 * reaches the manager before the view is bound.
 */
class ActPageManager : AbstractActManager2<ActPage, BaseItemSelectSolidBinding, PageVm, String, Unit>() {
    var viewB: BaseItemSelectSolidBinding? = null

    override fun initActView(act: ActPage, b: BaseItemSelectSolidBinding) {
        viewB = b
        act.calls += "manager:" + getClickListener()
    }
}

class ActPage : AbstractBaseAct2<BaseItemSelectSolidBinding, PageVm, ActPageManager, String, Unit>(R.layout.base_item_select_solid),
    BaseRvFun2ItemClickEvent<Any, Any> {
    val calls = mutableListOf<String>()

    /**
     * Matches the String type argument; the manager's getClickListener returns this value.
     */
    override fun createClickListener() = "actClicks"

    override fun onParseIntent() {
        calls += "parse:" + intent.getStringExtra("k")
    }

    override fun initView() {
        calls += "initView"
    }

    override fun onCreateAfter() {
        calls += "after"
    }

    override fun clickRvItem(item: Any?, flag: Any?) {}
}

class FragPageManager : AbstractFragManager2<FragPage, BaseItemSelectSolidBinding, PageVm, String, Unit>() {
    var viewB: BaseItemSelectSolidBinding? = null

    override fun initFragView(frag: FragPage, b: BaseItemSelectSolidBinding) {
        viewB = b
        frag.calls += "manager:" + getClickListener()
    }
}

class FragPage : AbstractBaseFrag2<BaseItemSelectSolidBinding, PageVm, FragPageManager, String, Unit>(R.layout.base_item_select_solid),
    BaseRvFun2ItemClickEvent<Any, Any> {
    val calls = mutableListOf<String>()
    /**
     * Read by onBackPressedIfTrueFragHandle: true keeps the activity open on back.
     */
    var handleBack = false

    override fun createClickListener() = "fragClicks"

    override fun onParseArgument() {
        calls += "arg:" + arguments?.getString("k")
    }

    override fun initView() {
        calls += "initView"
    }

    override fun onViewCreatedAfter() {
        calls += "after"
    }

    override fun onFragmentResume(first: Boolean) {
        calls += "resume:$first"
    }

    /**
     * True only for volume up; every other key returns false.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?) = keyCode == KeyEvent.KEYCODE_VOLUME_UP

    override fun onBackPressedIfTrueFragHandle() = handleBack

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        calls += "result:$resultCode"
    }

    override fun clickRvItem(item: Any?, flag: Any?) {}
}

/**
 * A bare fragment on the tab item layout, used as the page class for every tab.
 */
class TabPage : Fragment(R.layout.base_tab_item_bottom_line)

class V1ActManager : AbstractActManager<V1Act, BaseItemSelectSolidBinding, PageVm>() {
    override fun initActView(act: V1Act, b: BaseItemSelectSolidBinding) {
        // True only when the manager's realAct and b are the very objects passed in.
        act.seen = realAct === act && this.b === b
    }
}

class V1Act : BaseAct<BaseItemSelectSolidBinding, PageVm, V1ActManager>(R.layout.base_item_select_solid),
    BaseRvFun2ItemClickEvent<Any, Any> {
    var seen = false

    override fun onCreateAfter() {}

    override fun clickRvItem(item: Any?, flag: Any?) {}
}

class V1FragManager : AbstractFragManager<V1Frag, BaseItemSelectSolidBinding, PageVm>() {
    override fun initFragView(frag: V1Frag, b: BaseItemSelectSolidBinding) {
        // True only when the manager's realFrag and b are the very objects passed in.
        frag.seen = realFrag === frag && this.b === b
    }
}

class V1Frag : BaseFrag<BaseItemSelectSolidBinding, PageVm, V1FragManager>(R.layout.base_item_select_solid),
    BaseRvFun2ItemClickEvent<Any, Any> {
    var seen = false

    override fun onViewCreatedAfter() {}

    override fun clickRvItem(item: Any?, flag: Any?) {}
}
