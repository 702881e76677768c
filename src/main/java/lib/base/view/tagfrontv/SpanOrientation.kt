/*
 * Integer side constants; TagConfig.imageAlignText defaults to LEFT.
 */
package lib.base.view.tagfrontv

annotation class SpanOrientation {
    companion object{
        val LEFT   = 0
        val TOP    = 1
        val RIGHT  = 2
        val BOTTOM = 3
    }
}
