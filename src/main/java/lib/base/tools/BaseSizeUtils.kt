/*
 * Converts sizes to pixels through the application's resources: the top bar height dimension and
 * point values.
 */
package lib.base.tools

import android.util.TypedValue

import com.blankj.utilcode.util.Utils

import lib.base.R

class BaseSizeUtils {

    companion object {


        //默认blackTopBar高度
        val defaultTopBarHeight: Int
            get() {
                return Utils.getApp().resources.getDimensionPixelSize(R.dimen.base_topBar_height)
            }

        fun pt2Px(value: Float): Int {
            // COMPLEX_UNIT_PT scales by xdpi/72 and toInt truncates, so 10pt at xdpi 160 gives
            // 22.2, then 22 px.
            return TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_PT,
                value,
                Utils.getApp().resources.displayMetrics
            ).toInt()
        }
    }
}
