/*
 * Sets up a ViewPager2 and a DslTabLayout from a ToBaseVp2TabLayoutFragDto. initVp2AndTabLayout is
 * the entry point: it styles the tab layout and may move it into the title bar or center it inside
 * a ConstraintLayout parent. It then copies the dto's fragItems into tabModels and calls
 * initTabAndViewPager. That step installs a FragmentStateAdapter whose pages are built by
 * createFrag, inflates one tab view per item, and links the pager and tabs with
 * ViewPager2Delegate. initTitleBar works on its own and only shows or hides the title bar.
 */
package lib.base.mix

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.angcyo.tablayout.DslTabLayout
import com.angcyo.tablayout.delegate2.ViewPager2Delegate
import lib.base.IManager
import lib.base.R
import lib.base.adapters.getCustomDrawable
import lib.base.databinding.BaseTabItemBottomLineBinding
import lib.base.ext.clearAndAdd
import lib.base.ext.pt2px
import lib.base.ext.setGone
import lib.base.log.Timber
import lib.base.ui.ToBaseVp2TabLayoutFragDto
import lib.base.view.titlebar.TitleBar

/**
 * 一个使用[ViewPager2]+[DslTabLayout]的操作管理器
 */
class BaseVp2TabLayoutManager : IManager<NoCanDoExceptionVm>() {

    /**
     * Holds the same items as dto.fragItems after initVp2AndTabLayout runs; it is empty before
     * that call.
     */
    var tabModels = ArrayList<BaseTabLayoutFragItemBo>()

    fun initTitleBar(titleBar: TitleBar, titleBarTitle: String, hideTitleBar: Boolean) {
        if (hideTitleBar) {
            titleBar.visibility = View.GONE
        } else {
            titleBar.visibility = View.VISIBLE
            titleBar.setTitle(titleBarTitle)
        }
    }

    fun initVp2AndTabLayout(dto: ToBaseVp2TabLayoutFragDto, vp2: ViewPager2, tabLayout: DslTabLayout, titleBar: TitleBar? = null) {

        // A value of 0 means no color was given, so the layout keeps its own background.
        if (dto.tabLayoutBg != 0) {
            tabLayout.setBackgroundColor(dto.tabLayoutBg)
        }
        if (dto.isSetVpNotScroll) {
            vp2.isUserInputEnabled = false
        }

        // Moving the tabs into the title bar needs both a title bar and a ConstraintLayout parent.
        // The title text is cleared so it does not overlap the tabs. The tabs are pinned to the
        // title bar's top and bottom and to the parent's start and end, which centers them
        // horizontally.
        if (titleBar != null && dto.tabLayoutInTheTitleBar) {
            val clRoot = tabLayout.parent
            if (clRoot is ConstraintLayout && tabLayout.layoutParams is ConstraintLayout.LayoutParams) {
                titleBar.setTitle("")
                tabLayout.layoutParams.width = WRAP_CONTENT
                val set = ConstraintSet()
                set.clone(clRoot)
                set.connect(tabLayout.id, ConstraintSet.TOP, titleBar.id, ConstraintSet.TOP)
                set.connect(tabLayout.id, ConstraintSet.BOTTOM, titleBar.id, ConstraintSet.BOTTOM)
                set.connect(tabLayout.id, ConstraintSet.START, clRoot.id, ConstraintSet.START)
                set.connect(tabLayout.id, ConstraintSet.END, clRoot.id, ConstraintSet.END)
                set.applyTo(clRoot)
            }
        }

        // Tabs inside the title bar or with wrapped width always get unequal widths, even if
        // tabIsEquWidth is set. If none of the three flags is set, the layout's current setting
        // stays.
        if (dto.tabLayoutInTheTitleBar || dto.tabLayoutIsWrapContent) {
            tabLayout.itemIsEquWidth = false
        } else if (dto.tabIsEquWidth) {
            tabLayout.itemIsEquWidth = true
        }

        if (!dto.hideIndicator) {
            tabLayout.tabIndicator.apply {
                indicatorWidth = dto.indicatorWidth
                // A height of 0 or less falls back to 2pt.
                if (dto.indicatorHeight > 0) {
                    indicatorHeight = dto.indicatorHeight
                } else {
                    indicatorHeight = 2.pt2px()
                }
                indicatorYOffset = dto.indicatorYOffset
                // A color of 0 leaves the library's default indicator drawable in place.
                if (dto.tabIndicatorColor != 0) {
                    indicatorDrawable = dto.tabIndicatorColor.getCustomDrawable(0, 0f, false, 3.pt2px().toFloat())
                }
            }
        }

        tabLayout.configTabLayoutConfig {
            tabTextMinSize = dto.tabTextMinSize
            tabTextMaxSize = dto.tabTextMaxSize
            tabSelectColor = dto.tabTextSelectColor
            tabDeselectColor = dto.tabTextNormalColor
            tabEnableTextBold = dto.tabEnableTextBold
        }
        // Applies only when the tabs were not already placed in the title bar. The tabs are
        // centered horizontally and sit below the title bar when one is given.
        if (dto.tabLayoutIsWrapContent && !dto.tabLayoutInTheTitleBar) {
            val clRoot = tabLayout.parent
            if (clRoot is ConstraintLayout && tabLayout.layoutParams is ConstraintLayout.LayoutParams) {
                tabLayout.layoutParams.width = WRAP_CONTENT
                val set = ConstraintSet()
                set.clone(clRoot)
                if (titleBar != null) {
                    set.connect(tabLayout.id, ConstraintSet.TOP, titleBar.id, ConstraintSet.BOTTOM)
                }
                set.connect(tabLayout.id, ConstraintSet.START, clRoot.id, ConstraintSet.START)
                set.connect(tabLayout.id, ConstraintSet.END, clRoot.id, ConstraintSet.END)
                set.applyTo(clRoot)
            }
        }

        val tabs = dto.fragItems
        tabModels.clearAndAdd(tabs)
        initTabAndViewPager(dto, tabs, vp2, tabLayout)
    }

    /** 创建一个[Fragment] */
    fun newInstance(clazz1: Class<out Fragment>, bundle: Bundle? = null): Fragment {
        // Class.newInstance needs a public no-arg constructor and throws otherwise.
        val frag = clazz1.newInstance()
        if (bundle != null) {
            frag.arguments = bundle
        }
        return frag
    }

    private fun createAdapter(dto: ToBaseVp2TabLayoutFragDto): FragmentStateAdapter {
        // The adapter is owned by the host fragment when there is one, otherwise by the activity.
        // getItemCount reads dto.fragItems on each call, so the page count follows that list.
        return if (getFragOrNull() != null) {
            object : FragmentStateAdapter(getFrag()) {
                override fun getItemCount(): Int {
                    return dto.fragItems.size
                }

                override fun createFragment(position: Int): Fragment {
                    return createFrag(dto, position)
                }
            }
        } else {
            object : FragmentStateAdapter(getAct()) {
                override fun getItemCount(): Int {
                    return dto.fragItems.size
                }

                override fun createFragment(position: Int): Fragment {
                    return createFrag(dto, position)
                }
            }
        }
    }

    private fun initTabAndViewPager(dto: ToBaseVp2TabLayoutFragDto, tabs: List<BaseTabLayoutFragItemBo>, vp2: ViewPager2, tabLayout: DslTabLayout) {

        val vp2Ap = createAdapter(dto)

        vp2.adapter = vp2Ap

        // The old children are removed first so that the tab count matches the pages. Each item
        // then gets a view inflated from base_tab_item_bottom_line.
        if (!dto.useTabLayoutChildTextView) {
            if (tabLayout.childCount > 0) {
                tabLayout.removeAllViews()
            }
            tabs.forEach { item ->
                val b = DataBindingUtil.inflate<BaseTabItemBottomLineBinding>(LayoutInflater.from(getAct()), R.layout.base_tab_item_bottom_line, tabLayout, false)
                val param = DslTabLayout.LayoutParams(WRAP_CONTENT, MATCH_PARENT)
                // This sets the start and end padding in the dto itself to 0, so the change lasts
                // beyond this call.
                if (dto.tabIsEquWidth) {
                    dto.tabTextPaddingStart = 0
                    dto.tabTextPaddingEnd = 0
                }
                param.setMargins(dto.tabTextPaddingStart, 0, dto.tabTextPaddingEnd, 0)
                b.tvName.text = item.title
                b.item = item
                tabLayout.addView(b.root, param)
            }
        }

        if (dto.hideTabLayout) {
            setGone(tabLayout)
        }
        // The delegate links the pager to the tab layout, so selecting a tab changes the page and
        // swiping changes the selected tab.
        ViewPager2Delegate(vp2, tabLayout, dto.forceSmoothScroll)
        // A negative index keeps the adapter's first page. The jump uses false, so it happens
        // without animation.
        if (dto.defaultSelectedIndex >= 0)
            vp2.setCurrentItem(dto.defaultSelectedIndex, false)
    }

    private fun createFrag(dto: ToBaseVp2TabLayoutFragDto, position: Int): Fragment {
        val bo = dto.fragItems[position]
        // If the item has a bundle, that same bundle gets the position and type keys written into
        // it. Otherwise a new Bundle is made.
        val b = bo.bundle ?: Bundle()
        b.classLoader = getAct().classLoader
        b.putInt("position", position)
        b.putString("type", bo.type)
        Timber.d("createFragment()...111...position=$position")
        return newInstance(bo.fragClazz, b)
    }

}
