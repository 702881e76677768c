package lib.base.view.tagfrontv

/**
 * Values 0 to 3 in the order left, top, right, bottom.
 */
annotation class SpanOrientation {
    companion object{
        var LEFT:Int   = 0
            private set
        val TOP    = 1
        val RIGHT  = 2
        val BOTTOM = 3
    }
}
