/*
 * Data-binding adapters that let layout XML attributes drive view behavior: debounced clicks with
 * optional larger touch areas, LinearLayout divider drawables, matching width and height after
 * layout, status-bar-height views, constraint ratios, a max height, direct sizes, and visibility
 * set from text or booleans. Each adapter is a standalone top-level function called by generated
 * binding code when its bound values change. They share no state, but several write to
 * view.layoutParams, so they expect the view to already have layout params.
 */
package lib.base.adapters

import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.annotation.ColorInt
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.BindingAdapter
import com.blankj.utilcode.util.ClickUtils
import com.blankj.utilcode.util.ScreenUtils
import lib.base.ext.pt2pxF
import lib.base.log.Timber
import lib.base.tools.MyBarUtils

@BindingAdapter(
    value = arrayOf(
        "throttle_click_listener",
        "throttle_click_duration",
        "throttle_click_expand_area",
        "throttle_click_expand_area_left",
        "throttle_click_expand_area_top",
        "throttle_click_expand_area_right",
        "throttle_click_expand_area_bottom"
    ),
    requireAll = false
)
fun View.setClickDebouncing(
    listener: View.OnClickListener?,
    throttle_duration: Int? = null,
    expandClickArea: Float? = null,
    areaLeft: Float? = null,
    areaTop: Float? = null,
    areaRight: Float? = null,
    areaBottom: Float? = null,
) {
    // With requireAll = false, missing attributes arrive as null. With no duration given, the
    // click is still routed through debouncing, using 0 ms.
    if (throttle_duration != null) {
        ClickUtils.applyGlobalDebouncing(this, throttle_duration.toLong()) { view-> listener?.onClick(view) }
    } else ClickUtils.applyGlobalDebouncing(this, 0L) { view-> listener?.onClick(view) }
    // A positive uniform value wins over the per-side values. For example, 10.7 expands every side
    // by 10, because toInt truncates. Otherwise, any single side given triggers per-side
    // expansion, with the missing sides set to 0.
    if (expandClickArea != null && expandClickArea > 0) {
        ClickUtils.expandClickArea(this, expandClickArea.toInt())
    } else if (areaLeft != null || areaTop != null || areaRight != null || areaBottom != null) {
        ClickUtils.expandClickArea(
            this,
            (areaTop ?: 0f).toInt(), (areaLeft ?: 0f).toInt(),
            (areaRight ?: 0f).toInt(), (areaBottom ?: 0f).toInt()
        )
    }
}


@BindingAdapter(
    value = ["linearLayout_divider_color", "linearLayout_divider_size"],
    requireAll = false
)
fun LinearLayout.set_linearLayout_divider(@ColorInt dividerColor: Int, size: Float?) {
    val gd = GradientDrawable()
    gd.setColor(dividerColor)
    // A missing size or one below 1 falls back to 1 pt converted to pixels. The thickness runs
    // along the orientation axis, so horizontal layouts get a divider width and vertical ones a
    // divider height. LinearLayout only draws it when showDividers is set.
    val size = if (size == null || size < 1) 1.pt2pxF() else size
    val dir = orientation
    if (dir == LinearLayout.HORIZONTAL) {
        gd.setSize(size.toInt(), 0)
    } else {
        gd.setSize(0, size.toInt())
    }
    dividerDrawable = gd
}

@BindingAdapter(
    value = ["bind_width_follow_height_same", "bind_height_follow_width_same"],
    requireAll = false
)
fun set_view_width_heigt_same(
    view: View,
    width_follow_height_same: Boolean?, height_follow_width_same: Boolean?,
) {
    // The adapter waits for the first global layout so that measured width and height exist. The
    // listener removes itself first, so the requestLayout below does not fire it again. If both
    // flags are true, width-follows-height wins; a height of 120 px makes the width 120 px.
    view.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            view.viewTreeObserver.removeOnGlobalLayoutListener(this)
            if (width_follow_height_same == true) {
                view.layoutParams.width = view.height
            } else if (height_follow_width_same == true) {
                view.layoutParams.height = view.width
            }
            view.requestLayout()
        }
    })
}

@BindingAdapter(value = ["bind_view_selected"])
fun setViewSelected(view: View, bind_view_selected: Boolean?) {
    view.setSelected(bind_view_selected ?: false)
}


@BindingAdapter("bind_view_height_same_statusBar")
fun setViewHeightSameStatusBar(view: View, bind_view_height_same_statusBar: Boolean?) {
    // Only true sets the height. False or null leaves it as it was, and the safe call skips views
    // without layout params.
    if (bind_view_height_same_statusBar == true) view.layoutParams?.height = MyBarUtils.getStatusBarHeight()
}

@BindingAdapter(value = ["bind_constraint_ratio"])
fun setViewRadio(view: View, bind_constraint_ratio: String?) {
    if (!bind_constraint_ratio.isNullOrBlank()) {
        // The view's params are cast to ConstraintLayout.LayoutParams, so the view must be a
        // direct child of a ConstraintLayout. Reassigning the params makes the parent apply a
        // ratio such as "16:9".
        val param: ConstraintLayout.LayoutParams = view.layoutParams as ConstraintLayout.LayoutParams
        param.dimensionRatio = bind_constraint_ratio
        view.layoutParams = param
    }

}


@BindingAdapter(
    value = ["bind_max_height_size", "bind_max_height_ratio_of_screen"],
    requireAll = false
)
fun ViewGroup.bindSetViewMaxHeight(size: Float = 0f, ratioOfScreen: Float = 0f) {
    // A ratio strictly between 0 and 1 takes precedence over the size. For example, a 2000 px
    // screen with ratio 0.5 gives 1000 px; otherwise the size is used as pixels. Only a
    // ConstraintLayout receives the limit.
    val maxHeightPx =
        if (ratioOfScreen > 0 && ratioOfScreen < 1) (ScreenUtils.getAppScreenHeight() * ratioOfScreen) else size
    Timber.d("maxHeightPx()..111...maxHeightPx=" + maxHeightPx)
    // Zero and negative heights, as when neither value applies, leave the current limit untouched.
    if (maxHeightPx <= 0) return
    when (this) {
        is ConstraintLayout ->  this.setMaxHeight(maxHeightPx.toInt())
        is FrameLayout -> {
        }
    }

}


@BindingAdapter(value = ["bind_invisible_if_text_empty"])
fun View.bind_invisible_text_empty(text: CharSequence?) {
    // TextUtils.isEmpty treats null as empty, so null text hides the view while keeping its space.
    visibility = if (TextUtils.isEmpty(text)) View.INVISIBLE else View.VISIBLE
}

@BindingAdapter(value = ["bind_visible_if_text_empty"])
fun View.bind_visible_if_text_empty(text: CharSequence?) {
    // This is the inverse of the adapters around it: the view shows only when the text is empty
    // and is removed otherwise.
    visibility = if (TextUtils.isEmpty(text)) View.VISIBLE else View.GONE
}


@BindingAdapter(value = ["bind_gone_if_text_empty"])
fun View.visibleOrGoneForStr(text: CharSequence?) {
    visibility = if (TextUtils.isEmpty(text)) View.GONE else View.VISIBLE
}

@BindingAdapter("bind_gone", requireAll = true)
fun View.bindViewGone(isGone: Boolean?) {
    // Null counts as not gone, so the view becomes visible.
    this.visibility = if (isGone == true) View.GONE else View.VISIBLE
}

@BindingAdapter("bind_invisible")
fun View.bind_invisible(isInVisible: Boolean?) {
    visibility = if (isInVisible == true) View.INVISIBLE else View.VISIBLE
}


@BindingAdapter(value = ["bind_visible_or_invisible"])
fun View.bindVisible_or_invisible(isVisible: Boolean?) {
    visibility = if (isVisible == true) View.VISIBLE else View.INVISIBLE
}

@BindingAdapter(value = ["bind_visible"])
fun View.bindVisible(isVisible: Boolean?) {
    // Unlike the other boolean adapters, null leaves visibility unchanged.
    if (isVisible != null) visibility = if (isVisible) View.VISIBLE else View.GONE
}

@BindingAdapter(value = ["bind_layout_width", "bind_layout_height", "bind_layout_wh"], requireAll = false )
fun bind_layout_width_height(view: View, width: Float?, height: Float?,wh: Float?) {
    val params = view.getLayoutParams()
    // A wh value sets both dimensions to the same number. Otherwise, a null or zero width or
    // height leaves that dimension alone. Values are truncated to ints, so -1f and -2f pass
    // through as MATCH_PARENT and WRAP_CONTENT.
    if (wh!=null){
        params.run {
            this.height = wh.toInt()
            this.width =  wh.toInt()
        }
    }else{
        if (height != null && height != 0f) params.height = height.toInt()
        if (width != null && width != 0f) params.width = width.toInt()
    }
    view.setLayoutParams(params)
}




@BindingAdapter("bind_gone")
fun bindIsGone(view: View, isGone: Boolean?) {
    // Null leaves visibility untouched.
    if (isGone ==null)return
    view.visibility = if (isGone) View.GONE else View.VISIBLE
}
