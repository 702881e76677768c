/*
 * Builds three TextViews in code with the same 17sp centred text and 12dp side padding, and places
 * them at the start, centre and end of the frame. Clicks read listener at click time, so
 * setOnTitleBarListener can change or clear it after the views exist.
 */
package lib.base.view.titlebar

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.TextView
import androidx.activity.ComponentActivity

/**
 * Top bar with a back text on the left, a centred title and a right text. Clicks go to the
 * [OnTitleBarListener]; without one, the left click presses back on the hosting activity.
 */
class TitleBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    private var listener: OnTitleBarListener? = null

    val leftView = TextView(context).apply { text = "←" }
    val titleView = TextView(context).apply { setSingleLine() }
    val rightView = TextView(context)

    init {
        // 12dp becomes pixels for the current density, for example 24 px at density 2.
        val pad = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12f, resources.displayMetrics).toInt()
        listOf(leftView, titleView, rightView).forEach {
            it.gravity = Gravity.CENTER
            it.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17f)
            it.setPadding(pad, 0, pad, 0)
        }
        addView(leftView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.START))
        addView(titleView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.CENTER))
        addView(rightView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.END))
        leftView.setOnClickListener {
            // Without a listener, back is pressed only if the context is itself a
            // ComponentActivity; a wrapped context makes the click do nothing.
            listener?.onLeftClick(it) ?: (context as? ComponentActivity)?.onBackPressedDispatcher?.onBackPressed()
        }
        titleView.setOnClickListener { listener?.onTitleClick(it) }
        rightView.setOnClickListener { listener?.onRightClick(it) }
    }

    fun setTitle(title: CharSequence?) {
        titleView.text = title
    }

    fun setOnTitleBarListener(l: OnTitleBarListener?) {
        listener = l
    }
}
