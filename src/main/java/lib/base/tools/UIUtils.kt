/*
 * Groups UI helpers for choosing a context or a live activity, building highlighted clickable
 * text, and showing a centred dark toast with an optional icon, plus resource lookups that swallow
 * exceptions. The toast overloads without an icon argument feed the three-argument form with the
 * success icon.
 */
package lib.base.tools

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.SpannableString
import android.text.Spanned
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.ResourceUtils
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.Utils
import lib.base.R
import lib.base.databinding.BaseToastHasImgBinding
import lib.base.ext.dp2px
import lib.base.ext.widthHeight
import lib.base.view.tagspan.QMUITouchableSpan

class UIUtils {
    companion object {

        /**
         * In the foreground this returns the top activity, or the application if no top activity
         * is found; in the background it always returns the application.
         */
        fun getTopActivityOrApp(): Context {
            return if (AppUtils.isAppForeground()) ActivityUtils.getTopActivity() ?: Utils.getApp()
            else Utils.getApp()
        }

        fun <T> findActByClass(actClassName: Class<T>): FragmentActivity? {
            // The class match is exact, so a subclass of actClassName is not found, and a match
            // that is not a FragmentActivity or is finishing yields null.
            val act = ActivityUtils.getActivityList().find { it::class.java == actClassName }
            if (act is FragmentActivity && !act.isFinishing) {
                return act
            }
            return null
        }

        /**
         * lightClickCb pairs with lightList by index, so each word needs a callback at the same
         * position.
         */
        fun generateLightSpannable(
            raw: String, @ColorInt lightColor: Int,
            lightList: List<String>, lightClickCb: List<Runnable>
        ): SpannableString {
            val sp = SpannableString(raw)
            // Each word is searched from the start of raw, so for raw "a b a" and lightList
            // ["b","a"] both "a" are highlighted.
            lightList.forEachIndexed { i, light ->
                var start = 0
                var index = raw.indexOf(light, start)
                while (index > -1) {
                    val end = index + light.length
                    val span = object : QMUITouchableSpan(lightColor) {
                        override fun onSpanClick(widget: View?) {
                            lightClickCb[i].run()
                        }
                    }
                    // Inclusive-exclusive lets text typed at the start of a match grow the span,
                    // while text added right after it does not.
                    sp.setSpan(span, index, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)

                    // Resuming the search at end finds only non-overlapping matches: in raw "aaa"
                    // with light "aa", only 0 to 2 gets a span.
                    start = end
                    index = raw.indexOf(light, start)
                }
            }
            return sp
        }


        fun showToastHasImg(text: String) =
            showToastHasImg(text, R.drawable.base_ic_toast_success_white)

        fun showToastHasImg(@StringRes text: Int) =
            showToastHasImg(getStringRes(text), R.drawable.base_ic_toast_success_white)

        fun showToastHasImg(
            text: String, @DrawableRes resId: Int = 0, imgWidthHeightDp: Int = 0,
        ) {
            // The layout is inflated from the application context with no parent, so no activity
            // is needed.
            val binding: BaseToastHasImgBinding =
                DataBindingUtil.inflate(
                    LayoutInflater.from(Utils.getApp()),
                    R.layout.base_toast_has_img,
                    null,
                    false
                )
            binding.tvText.text = text
            if (resId != 0) {
                binding.ivTopIcon.setBackgroundResource(resId)
                // A nonzero size is converted from dp to px and applied to both sides, so the icon
                // is square; zero keeps the layout's own size.
                if (imgWidthHeightDp != 0) {
                    val widthHeight = imgWidthHeightDp.dp2px()
                    binding.ivTopIcon.widthHeight(widthHeight, widthHeight)
                }
                binding.ivTopIcon.visibility = View.VISIBLE
            } else {
                binding.ivTopIcon.visibility = View.GONE
            }
            ToastUtils.make()
                .setMode(ToastUtils.MODE.DARK)
                .setGravity(Gravity.CENTER, 0, 0)
                .show(binding.root)
        }

    }
}

/**
 * Any exception during lookup yields null instead of propagating.
 */
fun getDrawableRes(@DrawableRes res: Int): Drawable? {
    return try {
        ResourceUtils.getDrawable(res)
    } catch (ex: Exception) {
        null
    }
}

/**
 * On failure this returns 0, which is also fully transparent black, so callers cannot tell a
 * missing colour from a transparent one.
 */
@ColorInt
fun getColorInt(@ColorRes res: Int): Int {
    return try {
        ColorUtils.getColor(res)
    } catch (ex: Exception) {
        0
    }
}

/**
 * Any exception during lookup yields an empty string.
 */
fun getStringRes(@StringRes res: Int): String {
    return try {
        StringUtils.getString(res)
    } catch (ex: Exception) {
        ""
    }
}

fun getStringRes(@StringRes res: Int, vararg args: Any): String {
    return try {
        StringUtils.getString(res, *args)
    } catch (ex: Exception) {
        ""
    }
}
