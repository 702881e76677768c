package lib.base.view.titlebar

import android.view.View

/**
 * Every callback has an empty default body, so implementers override only the clicks they handle.
 */
interface OnTitleBarListener {
    /**
     * The left(back) title is clicked.
     *
     * @param view clicked view
     */
    fun onLeftClick(view: View?) {}

    /**
     * The title is clicked.
     *
     * @param view clicked view
     */
    fun onTitleClick(view: View?) {}

    /**
     * The right(action) title is clicked.
     *
     * @param view clicked view
     */
    fun onRightClick(view: View?) {}
}
