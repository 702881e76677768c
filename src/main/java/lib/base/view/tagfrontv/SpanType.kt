/*
 * Integer kinds of tag content, used to annotate TagConfig.type.
 */
package lib.base.view.tagfrontv

annotation class SpanType {
    companion object{
        val TEXT = 1
        val IMAGE = 2
        val TEXT_IMAGE = 3
        val URL = 4
    }
}
