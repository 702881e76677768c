@file:JvmName("UIUtilsKt")

package lib.base.tools

import android.graphics.drawable.Drawable
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.ResourceUtils
import com.blankj.utilcode.util.StringUtils

/**
 * Any lookup failure yields null instead of throwing.
 */
fun getDrawableRes(@DrawableRes res: Int): Drawable? {
    return try {
        ResourceUtils.getDrawable(res)
    } catch (ex: Exception) {
        null
    }
}

/**
 * On failure this returns 0, which is fully transparent.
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
 * Any lookup failure yields an empty string.
 */
fun getStringRes(@StringRes res: Int): String {
    return try {
        StringUtils.getString(res)
    } catch (ex: Exception) {
        ""
    }
}

/**
 * A lookup or formatting failure yields an empty string.
 */
fun getStringRes(@StringRes res: Int, vararg args: Any): String {
    return try {
        StringUtils.getString(res, *args)
    } catch (ex: Exception) {
        ""
    }
}
