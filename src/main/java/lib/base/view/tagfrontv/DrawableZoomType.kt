/*
 * A source-only annotation that names the integer modes for sizing a tag's image;
 * TagConfig.drawableZoomType defaults to ORIGINAL.
 */
package lib.base.view.tagfrontv

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.MustBeDocumented
import kotlin.annotation.Retention

@Retention(AnnotationRetention.SOURCE)
@MustBeDocumented
annotation class DrawableZoomType {
    companion object{
        const val ORIGINAL = 0
        const val TEXT = -1
        const val CUSTOM = 1
    }
}
