package lib.base.ui

import android.os.Parcelable
import android.view.ViewGroup
import androidx.annotation.ColorInt
import kotlinx.parcelize.Parcelize
import lib.base.ext.pt
import lib.base.mix.BaseTabLayoutFragItemBo

/**
 * Parcelize builds the Parcelable code from the constructor properties, so every property,
 * including each BaseTabLayoutFragItemBo in fragItems, must itself be parcelable. The 16.pt
 * padding defaults are worked out when an instance is created. A colour left at 0 is ARGB
 * 0x00000000, fully transparent.
 */
@Parcelize
data class ToBaseVp2TabLayoutFragDto(
    val fragItems: MutableList<BaseTabLayoutFragItemBo>,
    @ColorInt var tabIndicatorColor: Int = 0,//指示器颜色
    var tabTextSelectColor: Int = 0,//选中颜色
    var tabTextNormalColor: Int = 0,
    var indicatorYOffset: Int = 0,//指示器的 y 轴偏移
    var indicatorWidth: Int = ViewGroup.LayoutParams.WRAP_CONTENT,
    var indicatorHeight: Int = 0,
    var titleBarTitle: String = "",//TitleBar 会使用的标题
    var tabTextPaddingStart: Int = 16.pt,//Tab 的头部间隔
    var tabTextPaddingEnd: Int = 16.pt,//Tab 的尾部间隔
    var tabTextMinSize: Float = 0F,//没有选中的字体最小值
    var tabTextMaxSize: Float = 0F,//选中的字体最大值
    @ColorInt var tabLayoutBg: Int = 0,//默认是透明
    var redDotCount: MutableList<Int>? = null,//tab 上面的红点
    var defaultSelectedIndex: Int = 0,//默认选中的下标
    var forceSmoothScroll: Boolean = false,//强制平滑滚动
    var isSetVpNotScroll: Boolean = false,//true--->禁用 vp 滚动
    var tabEnableTextBold: Boolean = false,//true--->选中的字体加粗
    var titleColorIsBlack: Boolean = false,//true--->【指定黑色】
    var hideTitleBar: Boolean = false,//true--->【指定隐藏】
    var tabIsEquWidth: Boolean = false,//true--->【指定等宽】
    var tabLayoutIsWrapContent: Boolean = false,//true--->TabLayout 将会显示为 wrap_content
    var tabLayoutInTheTitleBar: Boolean = false,//true--->tabLayout 将会显示在 titleBar 中间
    var hideTabLayout: Boolean = false,//true--->將隱藏 TabLayout
    var hideIndicator: Boolean = false,//true--->將隱藏 TabLayout indicator。
    var useTabLayoutChildTextView: Boolean = false,//true--->使用 TabLayout itemView 中的 TextView 显示 TabText
    var tabLeftMargin: Int = 0,//TabLayout 左边距
    var tabRightMargin: Int = 0,//TabLayout 右边距
) : Parcelable
