/*
 * A contract a fragment implements so its host can forward key and back input.
 */
package lib.base

import android.view.KeyEvent

/**
 * 宿主 Activity 把按键与返回事件交给 Fragment, 返回 true 表示 Fragment 已处理
 */
interface IFragOnKeyDown {
    fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean

    fun onBackPressedIfTrueFragHandle(): Boolean
}
