/*
 * Startup settings; the default log tag joins the package name's last segment with MVVM.
 */
package lib.base

import com.blankj.utilcode.util.AppUtils

class BaseApplicationNeedInfoBean(
    val isDebug: Boolean = false,
    val globalTag: String = "${AppUtils.getAppPackageName().substringAfterLast(".")}MVVM",
    val isDevelopmentDevice: Boolean = false
)
