/*
 * Builds a small tag from one image child and one text child inside this LinearLayout, arranged
 * and filled from a TagConfig. setConfig runs everything in a fixed order. First setImgOrientation
 * chooses horizontal or vertical layout and adds both children, image first or text first. Next
 * setImageSize replaces the image's layout params. Finally the SpanType branch sets which children
 * are visible and fills them. In TEXT_IMAGE mode the gap between image and text is a transparent
 * divider drawable, not a margin.
 */
package lib.base.view.tagfrontv

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView

class TagItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Created on first access; setImgOrientation is normally that first access, when the view is
     * added as a child.
     */
    private val imageView: AppCompatImageView by lazy {
        AppCompatImageView(context)
    }

    private val textView: AppCompatTextView by lazy {
        AppCompatTextView(context)
    }

    /**
     * Centres the children on both axes inside the tag.
     */
    init {
        gravity = Gravity.CENTER_HORIZONTAL or Gravity.CENTER_VERTICAL
    }

    fun setConfig(config: TagConfig) {
        setImgOrientation(config.imageAlignText)
        setImageSize(
            config.imageWidth,
            config.imageHeight
        )
        // Any SpanType value other than these three reaches the else branch, which throws
        // IllegalArgumentException.
        when (config.type) {
            SpanType.TEXT -> {
                textView.visibility = View.VISIBLE
                imageView.visibility = View.GONE
                setTextView(config)
            }
            SpanType.TEXT_IMAGE -> {
                textView.visibility = View.VISIBLE
                imageView.visibility = View.VISIBLE
                setImage(config)
                setTextView(config)
                // Only this mode shows both children, so only here is a gap needed between image
                // and text.
                setMargin(config.textMarginImage)
            }
            SpanType.IMAGE -> {
                textView.visibility = View.GONE
                imageView.visibility = View.VISIBLE
                setImage(config)
            }
            else -> throw IllegalArgumentException("${TagItemView::class.java.simpleName}不支持此类型")
        }
    }

    private fun setTextView(config: TagConfig) {
        textView.apply {
            text = config.text
            setTextColor(config.textColor)
            // The size is applied as raw pixels, so config.textSize must already be in px.
            setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                config.textSize
            )
        }
    }

    private fun setImage(config: TagConfig) {
        when {
            // A resource wins over a drawable, and a drawable over a bitmap; if all three are null
            // the image is left as it was.
            config.imageResource != null -> imageView.setImageResource(config.imageResource!!)
            config.imageDrawable != null -> imageView.setImageDrawable(config.imageDrawable)
            config.imageBitmap != null -> imageView.setImageBitmap(config.imageBitmap)
        }
    }

    private fun setMargin(textMarginImage: Int) {
        // SHOW_DIVIDER_MIDDLE draws the divider only between children, never before the first or
        // after the last.
        showDividers = SHOW_DIVIDER_MIDDLE
        val gradientDrawable = GradientDrawable().apply {
            // The divider is square, so the gap follows the layout axis: with textMarginImage 8, a
            // horizontal tag gets 8 px of width and a vertical one 8 px of height.
            setSize(textMarginImage, textMarginImage)
            setColor(Color.TRANSPARENT)
        }
        dividerDrawable = gradientDrawable
    }

    private fun setImgOrientation(@SpanOrientation orientation: Int) {
        // LEFT and TOP put the image first, RIGHT and BOTTOM put the text first; any other value
        // adds no children.
        when (orientation) {
            SpanOrientation.LEFT -> {
                this@TagItemView.orientation = HORIZONTAL
                addView(imageView)
                addView(textView, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
            }
            SpanOrientation.TOP -> {
                this@TagItemView.orientation = VERTICAL
                addView(imageView)
                addView(textView, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
            }
            SpanOrientation.RIGHT -> {
                this@TagItemView.orientation = HORIZONTAL
                addView(textView, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
                addView(imageView)
            }
            SpanOrientation.BOTTOM -> {
                this@TagItemView.orientation = VERTICAL
                addView(textView, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
                addView(imageView)
            }
        }
    }

    private fun setImageSize(
        imageWidth: Int?,
        imageHeight: Int?
    ) {
        // A null dimension falls back to the TextView's text size in pixels. Because this runs
        // before setTextView, that is the size from before config.textSize is applied. For
        // example, width 40 with a null height and a 42 px text size gives a 40 × 42 image.
        val layoutParams = LayoutParams(
            imageWidth ?: (textView.textSize.toInt()),
            imageHeight ?: (textView.textSize.toInt())
        )
        imageView.layoutParams = layoutParams
    }
}
