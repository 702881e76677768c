package lib.base.tools

import com.blankj.utilcode.util.BarUtils

/**
 * 状态栏工具, 即 Blankj 的 BarUtils
 */
typealias MyBarUtils = BarUtils
