/*
 * A Parcelable record for one tab page: its Fragment class, position, title, optional type,
 * argument bundle and bold-text flag.
 */
package lib.base.mix

import android.os.Bundle
import android.os.Parcelable
import androidx.fragment.app.Fragment
import kotlinx.parcelize.Parcelize

@Parcelize
data class BaseTabLayoutFragItemBo(
    val fragClazz: Class<out Fragment>,
    val position: Int = 0,
    val title: String = "",
    val type: String? = null,
    var bundle: Bundle? = null,
    var innerTextBold: Boolean = false,
) : Parcelable
