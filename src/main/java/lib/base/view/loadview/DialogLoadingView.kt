/*
 * Defaulting defStyleAttr to progressBarStyle gives an XML tag without a style the platform
 * spinner. init runs after the attributes are read, so the bar stays indeterminate whatever the
 * XML sets.
 */
package lib.base.view.loadview

import android.content.Context
import android.util.AttributeSet
import android.widget.ProgressBar

/**
 * The spinner of the loading dialog: an indeterminate ProgressBar in the platform's default style.
 */
class DialogLoadingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.progressBarStyle
) : ProgressBar(context, attrs, defStyleAttr) {
    init {
        isIndeterminate = true
    }
}
