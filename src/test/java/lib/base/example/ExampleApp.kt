/*
 * Shows the minimal app wiring. The Application subclass supplies its global log tag and turns on
 * BaseConfig.DEBUG only in the main process. The page fragment reads its title argument and asks
 * for the loading dialog once its view exists.
 */
package lib.base.example

import android.os.Bundle
import lib.base.BaseApplication
import lib.base.BaseApplicationNeedInfoBean
import lib.base.BaseConfig
import lib.base.BaseFrag
import lib.base.CoreViewModel
import lib.base.PHManager
import lib.base.R
import lib.base.databinding.BaseXrvBinding
import lib.base.ui.ContainerFragAct

/**
 * The README's example: an app's Application, and a page on BaseFrag opened in ContainerFragAct.
 */
class ExampleApp : BaseApplication() {
    override fun getBaseInfoBean() = BaseApplicationNeedInfoBean(globalTag = "exampleMVVM")

    override fun onCreateWithMainProcess() {
        BaseConfig.DEBUG = true
    }
}

class ExampleVm : CoreViewModel()

class ExampleFrag : BaseFrag<BaseXrvBinding, ExampleVm, PHManager<ExampleVm>>(R.layout.base_xrv) {
    var title: String? = null

    override fun onParseArgument() {
        title = arguments?.getString("title")
    }

    override fun onViewCreatedAfter() {
        vm.showLoadingDialog("加载中")
    }

    companion object {
        /**
         * Packs the title under the same key that onParseArgument reads, and hands the fragment
         * class to ContainerFragAct to host.
         */
        fun open(title: String) = ContainerFragAct.openAct(ExampleFrag::class.java, Bundle().apply { putString("title", title) })
    }
}
