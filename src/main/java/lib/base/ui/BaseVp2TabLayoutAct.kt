/*
 * Activity that receives a ToBaseVp2TabLayoutFragDto through its intent and has
 * BaseVp2TabLayoutManager build the title bar, ViewPager2 and tab layout from it.
 */
package lib.base.ui

import android.content.Intent

import com.blankj.utilcode.util.ActivityUtils

import lib.base.BaseAct
import lib.base.R
import lib.base.databinding.BaseTitleTablayoutVp2Binding
import lib.base.log.Timber
import lib.base.mix.BaseVp2TabLayoutManager
import lib.base.mix.NoCanDoExceptionVm
import lib.base.tools.UIUtils

open class BaseVp2TabLayoutAct :
        BaseAct<BaseTitleTablayoutVp2Binding, NoCanDoExceptionVm, BaseVp2TabLayoutManager>
        (R.layout.base_title_tablayout_vp2) {

    override fun onCreateAfter() {

    }

    lateinit var intentDto: ToBaseVp2TabLayoutFragDto

    companion object {
        fun openAct(dto: ToBaseVp2TabLayoutFragDto) {
            val intent = Intent(UIUtils.getTopActivityOrApp(), BaseVp2TabLayoutAct::class.java)
            // Stored under the key "dto", which onParseIntent reads back.
            intent.putExtra("dto", dto)
            ActivityUtils.startActivity(intent)
        }
    }

    override fun onParseIntent() {
        // A missing extra falls back to a DTO with an empty list, so initView can still read
        // intentDto.
        intentDto = intent?.getParcelableExtra("dto") ?: ToBaseVp2TabLayoutFragDto(mutableListOf())
        Timber.d("onParseIntent()....intentDto=$intentDto")
    }

    override fun initView() {
        // Relies on onParseIntent having set intentDto; reading it before then throws.
        m.initTitleBar(getB().titleBar, intentDto.titleBarTitle, intentDto.hideTitleBar)
        m.initVp2AndTabLayout(intentDto, getB().vp2, getB().tabLayout, getB().titleBar)
    }
}
