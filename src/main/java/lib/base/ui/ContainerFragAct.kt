/*
 * Hosts one fragment chosen at runtime by class name: companion helpers build an Intent that
 * carries the fragment class name plus caller extras, and the activity reads it back, instantiates
 * the fragment reflectively and places it in the container view. The captured extras double as the
 * fragment's arguments. A flag in those extras decides whether the base status-bar setup runs.
 * Activity results, key presses and back presses are offered to the hosted fragment first, through
 * a weak reference, before the activity's own handling.
 */
package lib.base.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.content.res.Resources
import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.AdaptScreenUtils
import com.blankj.utilcode.util.FragmentUtils
import java.lang.ref.WeakReference
import lib.base.BaseAct
import lib.base.BaseApplication
import lib.base.DefaultManager
import lib.base.IFragOnKeyDown
import lib.base.R
import lib.base.databinding.BaseFragContainerBinding
import lib.base.log.Timber
import lib.base.mix.NoCanDoExceptionVm
import lib.base.tools.UIUtils
import lib.inlineact.result.Result
import lib.inlineact.result.kotlin.startForResult

class ContainerFragAct : BaseAct<BaseFragContainerBinding, NoCanDoExceptionVm, DefaultManager<NoCanDoExceptionVm>>
    (R.layout.base_frag_container) {

    /**
     * 可以是纯dialog型fragment
     * */
    protected var mFrag: WeakReference<Fragment>? = null

    private var fragBundle: Bundle? = null
    private var noSetTransBar = false

    /**
     * Keeps the whole extras Bundle, not just the caller's part, so the class-name key and the
     * flag travel along as well; a missing flag reads as false.
     */
    override fun onParseIntent() {
        fragBundle = intent.extras
        noSetTransBar = fragBundle?.getBoolean(ContainerFragAct.key_noSetTransBar, false) ?: false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A blank or absent class name leaves the container empty and mFrag null, so every later
        // forwarding step falls through to the activity.
        val frag = initFragmentByIntent(intent)
        if (frag != null) {
            mFrag = WeakReference(frag)
            FragmentUtils.replace(supportFragmentManager, frag, R.id.fragmentContainerView)
        }
        if (BaseApplication.debug) {
            Timber.d("onCreate()..11..noSetTransBar=$noSetTransBar mFrag=${mFrag?.get()?.javaClass?.simpleName} name=${fragBundle?.getString("name")}")
        }
    }

    override fun onCreateAfter() {
    }

    /**
     * When the flag is true, the fragment handles the status bar itself, as with dialog-style
     * fragments.
     */
    override fun setBarState() {
        if (!noSetTransBar) {
            super.setBarState()
        }
    }

    protected fun initFragmentByIntent(intent: Intent?): Fragment? {
        if (intent == null) {
            return null
        }

        val fragPath = intent.getStringExtra(ContainerFragAct.key_frag_name)
        if (TextUtils.isEmpty(fragPath)) {
            return null
        }

        // The class needs a public no-argument constructor, and it must be a Fragment subclass;
        // otherwise reflection or the cast throws here and onCreate fails.
        val fragClass = Class.forName(fragPath!!)

        val frag = fragClass.newInstance() as Fragment

        // The arguments are whatever onParseIntent captured; if fragBundle is still null at this
        // point, the fragment gets no arguments.
        fragBundle?.also {
            frag.arguments = it
        }

        return frag
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        mFrag?.get()?.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * 这个key事件是返回给了该ContainerFragAct 没作任何处理，应该将事件分发给fragment.
     * */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Only fragments implementing IFragOnKeyDown can consume the key; a true result stops the
        // activity's default handling.
        if (getBaseFrag()?.onKeyDown(keyCode, event) == true) {
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    fun getBaseFrag(): IFragOnKeyDown? {
        return mFrag?.get() as? IFragOnKeyDown
    }

    override fun onBackPressed() {
        // A null result, from no fragment or a fragment without the interface, counts as not
        // handled, so the activity goes back as usual.
        val fragHandle = getBaseFrag()?.onBackPressedIfTrueFragHandle()
        if(fragHandle != true){
            super.onBackPressed()
        }
    }

    // Adapts the screen to a 375 design width in portrait, 375 design height otherwise.
    override fun getResources(): Resources {
        // For example, a portrait configuration scales so the screen width equals 375 design
        // units, while landscape uses the height instead.
        val res = super.getResources()
        if (res.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
            return AdaptScreenUtils.adaptWidth(res, 375)
        }
        return AdaptScreenUtils.adaptHeight(res, 375)
    }

    companion object {
        private val key_frag_name = "frag_name_container_package"

        /**
         * 这个bundle可以为null
         */
        const val key_bundle = "fragBundle"

        /**
         * dialog类型fragment 无需处理状态栏, 由fragment自行处理
         * 该key的值为 Boolean
         */
        const val key_noSetTransBar = "supportTransBar"

        fun setNoSetTransBar(bundle: Bundle) {
            bundle.putBoolean(ContainerFragAct.key_noSetTransBar, true)
        }

        /**
         * Uses the top activity or the application; any FragmentActivity goes through
         * startForResult even when onResultCb is null, while other contexts start plainly and no
         * callback ever fires.
         */
        fun openAct(
            fragClass: Class<*>, fragBundle: Bundle? = null, onResultCb: ((result: Result) -> Unit)? = null
        ) {
            val cxt = UIUtils.getTopActivityOrApp()
            val intent = getIntent(cxt, fragClass, fragBundle)
            if (cxt is FragmentActivity) {
                cxt.startForResult(intent) {
                    onResultCb?.invoke(it)
                }
            } else {
                ActivityUtils.startActivity(intent)
            }
        }

        fun openAct(
            fragClass: Class<*>, fragBundle: Bundle? = null, context: Context? = null, onResultCb: ((result: Result) -> Unit)? = null
        ) {
            val cxt = context ?: UIUtils.getTopActivityOrApp()
            val intent = getIntent(cxt, fragClass, fragBundle)
            // Unlike the overload above, the result path is used only when a callback is given.
            if (cxt is FragmentActivity && onResultCb != null) {
                cxt.startForResult(intent) {
                    onResultCb.invoke(it)
                }
            } else {
                ActivityUtils.startActivity(intent)
            }
        }

        fun openAct(
            intent: Intent,
        ) {
            UIUtils.getTopActivityOrApp().startActivity(intent)
        }

        /**
         * The caller's Intent is used unchanged, so it must already target this activity with the
         * class-name extra set, for example from getIntent.
         */
        fun openAct(intent: Intent, onResultCb: ((result: Result) -> Unit)? = null) {
            val cxt = UIUtils.getTopActivityOrApp()
            if (onResultCb != null && cxt is FragmentActivity) {
                cxt.startForResult(intent) {
                    onResultCb.invoke(it)
                }
            } else {
                ActivityUtils.startActivity(intent)
            }
        }

        fun openAct(act: Activity, intent: Intent) {
            ActivityUtils.startActivity(intent)
        }

        /**
         * The activity is passed on as the context, so the overload that takes a context handles
         * it.
         */
        inline fun <reified T : Fragment> openAct(
            fragBundle: Bundle? = null, act: Activity? = null
        ) {
            openAct(T::class.java, fragBundle, act)
        }

        inline fun <reified T : Fragment> openAct(noSetStatusBar: Boolean) {
            val bundle = Bundle(1)
            // Putting the flag into the extras is what lets onParseIntent see it.
            bundle.putBoolean(key_noSetTransBar, noSetStatusBar)
            openAct(T::class.java, bundle)
        }

        fun getIntent(
            context: Context, fragClass: Class<*>, fragBundle: Bundle? = null
        ): Intent {
            val intent = Intent(context, ContainerFragAct::class.java)
            intent.putExtra(key_frag_name, fragClass.name)
            fragBundle?.also {
                // Caller keys are merged at the top level after the class name, so a caller key
                // equal to the class-name key would replace the fragment to open.
                intent.putExtras(it)
            }
            return intent
        }

    }

}
