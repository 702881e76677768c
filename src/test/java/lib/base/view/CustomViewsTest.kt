/*
 * Robolectric tests that build the library's custom edit, text and tag views inside a resumed
 * AppCompatActivity and check what they show and how they react to clicks and touches. Each view
 * gets XML-style attributes from attrs(), and is often placed in the page by addToPage so it has a
 * parent and a window. idle() runs the main looper before state is read. Expected defaults come
 * from the shared BaseConfig.CustomViewConfig, and a test that changes it puts the old value back
 * in finally so later tests see the same config.
 */
package lib.base.view

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable
import android.os.Looper
import android.text.Spanned
import android.text.TextPaint
import android.text.method.PasswordTransformationMethod
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import lib.base.BaseConfig
import lib.base.R
import lib.base.example.ExampleApp
import lib.base.ext.FixClickSpanTouchListener
import lib.base.tools.UIUtils
import lib.base.view.tagfrontv.SpanOrientation
import lib.base.view.tagfrontv.SpanType
import lib.base.view.tagfrontv.TagConfig
import lib.base.view.tagfrontv.TagItemView
import lib.base.view.tagspan.QMUITouchableSpan
import lib.base.view.textview.EndShowLookMoreTextViewTextView
import lib.base.view.textview.HasBorderSupportSelectTextView
import lib.base.view.textview.HasCurrencyTextView
import lib.base.view.textview.HasSolidSupportSelectTextView
import lib.base.view.textview.bind_EndShowLookMoreTextViewTextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/**
 * Every test runs with ExampleApp as the Application, so its startup code has run before any view
 * is built.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = ExampleApp::class)
class CustomViewsTest {
    /**
     * Built lazily, so only tests that need a context create it. JUnit makes a new instance per
     * test, so each test gets its own activity, already taken through setup() to the resumed
     * state.
     */
    private val act by lazy { Robolectric.buildActivity(AppCompatActivity::class.java).setup().get() }
    /**
     * This is the global config object, not a copy: reading it gives the defaults the views fall
     * back on, and writes leak into later tests unless undone.
     */
    private val cfg = BaseConfig.CustomViewConfig
    /**
     * Values are strings as in layout XML, such as "true" or the colour "#FF00FF00", and the view
     * parses them itself. Passing no pairs gives an empty attribute set, so every value comes from
     * defaults.
     */
    private fun attrs(vararg pairs: Pair<Int, String>) =
        Robolectric.buildAttributeSet().apply { pairs.forEach { addAttribute(it.first, it.second) } }.build()
    /**
     * Advances the paused main looper by 50 ms of fake time and runs what falls due, so layout
     * passes and anything the views posted have happened before the assertions.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))

    /**
     * Replaces the activity's content with a fresh FrameLayout on each call, so views from an
     * earlier call are detached. The view gets the full width and a height of 100 px.
     */
    private fun addToPage(v: View): FrameLayout {
        val root = FrameLayout(act)
        act.setContentView(root)
        root.addView(v, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 100))
        idle()
        return root
    }

    @Test
    fun clearEditTextWrapsItselfAndClearsTheText() {
        val et = HasClearEditText(act, attrs())
        val root = addToPage(et)
        // Once attached, the edit text has been moved into a LinearLayout that takes its slot in
        // root. That is why its parent, not the edit text itself, is root's first child.
        val box = et.parent as LinearLayout
        assertSame(box, root.getChildAt(0))
        // The clear icon is found by its tag and stays GONE while the field is empty.
        val clear = box.findViewWithTag<ImageView>("clear_imgView")
        assertEquals(View.GONE, clear.visibility)
        // Focus is taken before the text is set, so the change lands on a focused field.
        et.requestFocus()
        et.setText("abc")
        assertEquals(View.VISIBLE, clear.visibility)
        clear.performClick()
        // idle runs anything the click posted. Afterwards the field is empty and the icon is
        // hidden again, as at the start.
        idle()
        assertEquals("", et.text.toString())
        assertEquals(View.GONE, clear.visibility)
    }

    @Test
    fun clearEditTextEyeTogglesPasswordAndHideRules() {
        // With the eye on and the clear icon off, no view tagged clear_imgView exists at all (not
        // merely a hidden one), and the field starts masked.
        val et = HasClearEditText(act, attrs(R.attr.hcet_show_eye_icon to "true", R.attr.hcet_hide_clear_icon to "true"))
        addToPage(et)
        val box = et.parent as LinearLayout
        assertNull(box.findViewWithTag<View>("clear_imgView"))
        val eye = box.findViewWithTag<ImageView>("eye_imgView")
        assertTrue(et.transformationMethod is PasswordTransformationMethod)
        et.setText("secret")
        assertEquals(View.VISIBLE, eye.visibility)
        // The first click drops the masking and keeps the cursor at the end: "secret" has 6
        // characters, so selectionEnd is 6. The second click masks the text again.
        eye.performClick()
        assertNull(et.transformationMethod)
        assertEquals(6, et.selectionEnd)
        eye.performClick()
        assertTrue(et.transformationMethod is PasswordTransformationMethod)
        // After hideDeleteView(true), the eye also stays hidden when new text arrives.
        et.hideDeleteView(true)
        et.setText("more")
        assertEquals(View.GONE, eye.visibility)

        // with no icon given or configured there is no clear icon
        val saved = cfg.hasClearEditText_end_clear_icon_id
        // The saved id is put back in finally, even when the assertion fails, so later tests still
        // get the configured icon.
        cfg.hasClearEditText_end_clear_icon_id = 0
        try {
            val plain = HasClearEditText(act, attrs())
            addToPage(plain)
            assertNull((plain.parent as LinearLayout).findViewWithTag<View>("clear_imgView"))
        } finally {
            cfg.hasClearEditText_end_clear_icon_id = saved
        }
    }

    @Test
    fun selectTextViewsTakeConfigDefaultsAndFollowTheSelectedState() {
        // Finds the drawable registered for exactly these states and reads the fill colour of its
        // GradientDrawable. The !! fails the test if that drawable has no colour.
        fun StateListDrawable.color(vararg s: Int) = (getStateDrawable(findStateDrawableIndex(s)) as GradientDrawable).color!!.defaultColor
        val enabled = android.R.attr.state_enabled
        val selected = android.R.attr.state_selected
        val border = HasBorderSupportSelectTextView(act, attrs())
        val bg = border.background as StateListDrawable
        // With no attributes, each colour is the config default. The state pairs show that the
        // selected colour needs enabled too: selected alone matches the normal entry.
        assertEquals(cfg.hasBorderSupportSelectTextView_normal_bg_color, bg.color(enabled))
        assertEquals(cfg.hasBorderSupportSelectTextView_selected_bg_color, bg.color(enabled, selected))
        assertEquals(cfg.hasBorderSupportSelectTextView_normal_bg_color, bg.color(selected))
        assertEquals(Gravity.CENTER, border.gravity)
        // Text colour follows the same rule. Selected and enabled gives the selected colour, and
        // disabling the view falls back to the normal colour even though it is still selected.
        border.isSelected = true
        assertEquals(cfg.hasBorderSupportSelectTextView_selected_text_color, border.currentTextColor)
        border.isEnabled = false
        assertEquals(cfg.hasBorderSupportSelectTextView_normal_text_color, border.currentTextColor)

        // An attribute overrides only the colour it names. #FF00FF00 equals Color.GREEN for
        // enabled and selected, while the normal state keeps the config colour.
        val solid = HasSolidSupportSelectTextView(act, attrs(R.attr.hssstv_selected_bg_color to "#FF00FF00"))
        val sbg = solid.background as StateListDrawable
        assertEquals(Color.GREEN, sbg.color(enabled, selected))
        assertEquals(cfg.hasSolidSupportSelectTextView_normal_bg_color, sbg.color(enabled))
    }

    @Test
    fun currencyAndLookMoreTextViews() {
        val money = HasCurrencyTextView(act, attrs())
        // Plain digits gain a leading currency sign: "12.5" becomes "￥12.5". The single sign
        // character at 0..1 carries the configured size (as a whole px value) and colour.
        money.text = "12.5"
        val s = money.text as Spanned
        assertEquals("￥12.5", s.toString())
        assertEquals(cfg.hasCurrencyTextView_def_sign_textSize.toInt(), s.getSpans(0, 1, AbsoluteSizeSpan::class.java).single().size)
        assertEquals(cfg.hasCurrencyTextView_def_sign_textColor, s.getSpans(0, 1, ForegroundColorSpan::class.java).single().foregroundColor)
        // Text that already starts with the sign is left as it is, so the sign is not doubled.
        money.text = "￥3"
        assertEquals("￥3", money.text.toString())

        // At most 4 characters are kept, followed by "..." and the end text "全文" in red. Matches
        // of the keyword are coloured blue.
        val more = EndShowLookMoreTextViewTextView(act, attrs(
            R.attr.mltv_max_show_length to "4", R.attr.mltv_end_text to "全文",
            R.attr.mltv_end_text_before_text to "...", R.attr.mltv_end_text_color to "#FFFF0000",
            R.attr.mltv_keyword_text_color to "#FF0000FF",
        ))
        var clicked = false
        more.setOnClickListener { clicked = true }
        // Trace: "0123456789" is cut to "0123", then "..." fills 4..7 and "全文" fills 7..9, while
        // the keyword "12" sits at 1..3. Each colour span is then mapped to its range.
        bind_EndShowLookMoreTextViewTextView(more, "0123456789", true, "12")
        val m = more.text as Spanned
        assertEquals("0123...全文", m.toString())
        val colors = m.getSpans(0, m.length, ForegroundColorSpan::class.java).associate { it.foregroundColor to (m.getSpanStart(it) until m.getSpanEnd(it)) }
        assertEquals(7 until 9, colors[Color.RED])
        assertEquals(1 until 3, colors[Color.BLUE])
        // A click both runs the view's own listener and swaps in the full text.
        more.performClick()
        assertTrue(clicked)
        assertEquals("0123456789", more.text.toString())
    }

    @Test
    fun tagItemViewOrdersChildrenAndRejectsOtherTypes() {
        // TEXT_IMAGE with the image on the right gives a horizontal row, text first and image
        // second. The text size 30f reads back unchanged from textSize, which is in px, and
        // textMarginImage 6 shows up as the divider's width.
        val tag = TagItemView(act)
        tag.setConfig(TagConfig(SpanType.TEXT_IMAGE, "hot").apply {
            text = "热"; textSize = 30f; imageAlignText = SpanOrientation.RIGHT
            imageResource = R.drawable.base_ic_et_clear; textMarginImage = 6
        })
        assertEquals(LinearLayout.HORIZONTAL, tag.orientation)
        val text = tag.getChildAt(0) as TextView
        assertEquals("热", text.text.toString())
        assertEquals(30f, text.textSize, 0.01f)
        assertTrue((tag.getChildAt(1) as ImageView).drawable != null)
        // with no image size given the image takes the text size
        assertTrue(tag.getChildAt(1).layoutParams.width > 0)
        assertEquals(6, tag.dividerDrawable.intrinsicWidth)
        // SpanType.URL is not a type this view builds, and setConfig throws
        // IllegalArgumentException for it.
        assertThrows(IllegalArgumentException::class.java) { TagItemView(act).setConfig(TagConfig(SpanType.URL, "u")) }
    }

    @Test
    fun lightSpansTakeClicksThroughTheFixTouchListener() {
        val hits = mutableListOf<String>()
        val raw = "同意《协议》和《隐私》"
        // Each keyword gets a touchable span, paired with the Runnable at the same list position:
        // 《协议》 with "a" and 《隐私》 with "b".
        val sp = UIUtils.generateLightSpannable(raw, Color.RED, listOf("《协议》", "《隐私》"), listOf(Runnable { hits += "a" }, Runnable { hits += "b" }))
        val spans = sp.getSpans(0, sp.length, QMUITouchableSpan::class.java)
        assertEquals(2, spans.size)
        // The paint starts underlined, so the check proves the span clears the underline as well
        // as applying the highlight colour.
        val paint = TextPaint().apply { isUnderlineText = true }
        spans[0].updateDrawState(paint)
        assertEquals(Color.RED, paint.color)
        assertFalse(paint.isUnderlineText)

        val tv = TextView(act)
        tv.text = sp
        var plain = 0
        var longs = 0
        tv.setOnClickListener { plain++ }
        tv.setOnLongClickListener { longs++; true }
        // This listener routes taps on spans to their Runnables, while other taps reach the view's
        // click and long-click listeners.
        tv.setOnTouchListener(FixClickSpanTouchListener())
        addToPage(tv)
        // x is the horizontal position of the character offset plus the left padding, and y is one
        // px into the first line. Both events use time 0, and holdMs is real time slept between
        // down and up.
        fun tap(offset: Int, holdMs: Long = 0) {
            val x = tv.layout.getPrimaryHorizontal(offset) + tv.totalPaddingLeft
            val y = tv.totalPaddingTop + 1f
            tv.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0))
            if (holdMs > 0) Thread.sleep(holdMs)
            tv.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0))
        }
        // One past the start of 隐 lies inside 《隐私》, so only the "b" Runnable runs.
        tap(raw.indexOf("隐") + 1)
        assertEquals(listOf("b"), hits)
        // Offset 0 is the first character, outside any span, so the tap is an ordinary click.
        tap(0)
        assertEquals(1, plain)
        // This touch is held past the long-press timeout over 协 inside 《协议》: the long-click
        // listener fires once and the span's "a" Runnable does not run.
        tap(raw.indexOf("协"), ViewConfiguration.getLongPressTimeout() + 50L)
        assertEquals(1, longs)
        assertEquals(listOf("b"), hits)
    }
}
