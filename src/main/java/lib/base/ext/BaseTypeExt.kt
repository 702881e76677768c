/*
 * Converts between dp, px and pt. Dp uses the system display density, and pt uses the app's
 * horizontal xdpi at 72 points per inch. Results add 0.5 before any truncation, and the deprecated
 * helpers repeat the pt formula.
 */
package lib.base.ext

import android.content.res.Resources
import com.blankj.utilcode.util.Utils

fun Float.dp2px(): Int {
    val scale = Resources.getSystem().displayMetrics.density
    // Example: at density 2.75, 10f gives 10 * 2.75 + 0.5 = 28.0, so 28 px.
    return (this * scale + 0.5f).toInt()
}

fun Int.dp2px() = this.toFloat().dp2px()

fun Float.px2dp(): Int {
    val scale = Resources.getSystem().displayMetrics.density
    // Example: 28 px at density 2.75 gives 28 / 2.75 + 0.5 ≈ 10.68, which truncates to 10.
    return (this / scale + 0.5f).toInt()
}

/**
 * Keeps the fraction: 9f at xdpi 320 gives 9 * 320 / 72 + 0.5 = 40.5.
 */
val Float.pt get() = this * Utils.getApp().resources.displayMetrics.xdpi / 72f + 0.5f

/**
 * Truncates, so 9 at xdpi 320 gives 40.
 */
val Int.pt get() = (this * Utils.getApp().resources.displayMetrics.xdpi / 72f + 0.5f).toInt()

@Deprecated(
    message = "过时方法，不要使用",
    replaceWith = ReplaceWith("this.pt", "import lib.base.ext.pt")
)
fun Float.pt2px(): Int {
    val metrics = Utils.getApp().resources.displayMetrics
    return (this * metrics.xdpi / 72f + 0.5f).toInt()
}

@Deprecated(
    message = "过时方法，不要使用",
    replaceWith = ReplaceWith("2.pt 或者 2F.pt", "import lib.base.ext.pt")
)
fun Int.ptF(): Float {
    val metrics = Utils.getApp().resources.displayMetrics
    return (this * metrics.xdpi / 72f + 0.5).toFloat()
}

@Deprecated(
    message = "过时方法，不要使用",
    replaceWith = ReplaceWith("2.pt 或者 2F.pt", "import lib.base.ext.pt")
)
fun Int.pt2px(): Int {
    val metrics = Utils.getApp().resources.displayMetrics
    return (this * metrics.xdpi / 72f + 0.5).toInt()
}

@Deprecated(
    message = "过时方法，不要使用",
    replaceWith = ReplaceWith("2.pt 或者 2F.pt", "import lib.base.ext.pt")
)
fun Int.pt2pxF(): Float {
    val metrics = Utils.getApp().resources.displayMetrics
    return (this * metrics.xdpi / 72f + 0.5).toFloat()
}

@Deprecated(
    message = "过时方法，不要使用",
    replaceWith = ReplaceWith("2.pt 或者 2F.pt", "import lib.base.ext.pt")
)
fun Float.pt2pxF(): Float {
    val metrics = Utils.getApp().resources.displayMetrics
    return (this * metrics.xdpi / 72f + 0.5).toFloat()
}
