/*
 * Robolectric tests that call the binding adapter functions directly on views of a real
 * AppCompatActivity. They check the drawables, spans, paint flags, layout params, click handling
 * and Glide or BigImageView loads those functions leave behind. Colours come from resources
 * through color, and state-list items are picked with at, so expectations follow the resource
 * values. Glide is torn down after each test so no request or cache outlives it.
 */
package lib.base.adapters

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable
import android.net.Uri
import android.os.Looper
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.DefaultLifecycleObserver
import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.GranularRoundedCorners
import com.bumptech.glide.request.BaseRequestOptions
import com.github.piasy.biv.view.BigImageView
import com.google.android.material.button.MaterialButton
import com.google.android.material.shape.CornerFamily
import com.google.android.material.shape.CutCornerTreatment
import lib.base.BaseConfig
import lib.base.R
import lib.base.databinding.BasePwInputBinding
import lib.base.example.ExampleApp
import lib.base.mix.pngFile
import lib.base.mix.waitUntil
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(application = ExampleApp::class)
class BindingAdaptersTest {
    /**
     * Built lazily, once per test instance, and driven through setup to the resumed state.
     */
    private val act by lazy { Robolectric.buildActivity(AppCompatActivity::class.java).setup().get() }
    private fun color(res: Int) = ContextCompat.getColor(act, res)
    /**
     * Returns the first item whose state spec matches the given set, cast to GradientDrawable; a
     * set without state_enabled stands for a disabled view.
     */
    private fun StateListDrawable.at(vararg state: Int) = getStateDrawable(findStateDrawableIndex(state)) as GradientDrawable
    private val enabled = android.R.attr.state_enabled
    private val pressed = android.R.attr.state_pressed

    @After
    fun tearDown() = Glide.tearDown()

    @Test
    fun pwInputBindingAppliesBackgroundsAndButton1Style() {
        val b = BasePwInputBinding.inflate(act.layoutInflater)
        // Runs the pending bindings now, so the adapters have set every background before it is
        // read.
        b.executePendingBindings()
        val card = (b.root as LinearLayout).getChildAt(0).background as GradientDrawable
        assertEquals(color(R.color.white), card.color!!.defaultColor)
        assertEquals(act.resources.getDimension(R.dimen.pt_10), card.cornerRadius, 0.01f)
        // the input field's background is a pill: half the height of its bounds
        val field = (b.tvHint.parent as View).background as GradientDrawable
        // Bounds must be set before the radius is read, since the radius depends on them.
        field.setBounds(0, 0, 300, 40)
        assertEquals(20f, field.cornerRadius, 0.01f)

        val btn = b.tvConfirm.background as StateListDrawable
        // A state set with state_enabled picks the normal gradient, whose start and end colours
        // are compared in order.
        assertArrayEquals(intArrayOf(color(R.color.color_btn1_bg_normal_start), color(R.color.color_btn1_bg_normal_end)), btn.at(enabled).colors)
        assertEquals(color(R.color.color_btn1_bg_pressed), btn.at(pressed, enabled).color!!.defaultColor)
        // Pressed alone, without enabled, still lands on the disabled colour.
        assertEquals(color(R.color.color_btn1_bg_disabled), btn.at(pressed).color!!.defaultColor)
        btn.at(enabled).setBounds(0, 0, 120, 41)
        // Half of 41 is 20.5, so the expected 20 shows the pill radius is rounded down to whole
        // pixels.
        assertEquals(20f, btn.at(enabled).cornerRadius, 0.01f)
        val text = b.tvConfirm.textColors
        assertEquals(color(R.color.color_btn1_text_normal), text.getColorForState(intArrayOf(enabled, pressed), 0))
        // An empty state set is a disabled view and picks the disabled text colour.
        assertEquals(color(R.color.color_btn1_text_disabled), text.getColorForState(intArrayOf(), 0))
    }

    @Test
    fun buttonStylesCornersAnglesAndMaterialButton() {
        val v = TextView(act)
        // With every corner 0, the 8 radius applies to the whole shape.
        v.set_btn2_style_orange(true, false, 8f, 0f, 0f, 0f, 0f)
        val b2 = v.background as StateListDrawable
        assertEquals(color(R.color.color_btn2_bg_normal_start), b2.at(enabled).color!!.defaultColor)
        assertEquals(8f, b2.at(enabled).cornerRadius, 0.01f)
        assertEquals(color(R.color.color_btn2_text_normal), v.currentTextColor)
        // one given corner beats the radius, and each corner keeps its own place
        v.set_btn3_style_orange(true, false, 8f, 90, 1f, 2f, 3f, 4f)
        val b3 = (v.background as StateListDrawable).at(enabled)
        // cornerRadii holds x,y pairs for top-left, top-right, bottom-right, bottom-left. The 4
        // landing third shows the corner arguments run top-left, top-right, bottom-left,
        // bottom-right.
        assertArrayEquals(floatArrayOf(1f, 1f, 2f, 2f, 4f, 4f, 3f, 3f), b3.cornerRadii, 0.01f)
        // GradientDrawable angles map 90 to BOTTOM_TOP, 270 to TOP_BOTTOM and 315 to TL_BR.
        assertEquals(GradientDrawable.Orientation.BOTTOM_TOP, b3.orientation)
        v.set_btn4_style_orange(true, false, null, 315, 0f, 0f, 0f, 0f)
        assertEquals(GradientDrawable.Orientation.TL_BR, (v.background as StateListDrawable).at(enabled).orientation)
        // btn1 without an angle takes the configured default
        BaseConfig.btn1StyleGradientAngelDefault = 270
        v.set_btn1_style_orange(true, false, null, null, 0f, 0f, 0f, 0f)
        // The global default is reset before asserting so a failure cannot leave it changed for
        // later tests; the orientation was already fixed at the call.
        BaseConfig.btn1StyleGradientAngelDefault = 0
        assertEquals(GradientDrawable.Orientation.TOP_BOTTOM, (v.background as StateListDrawable).at(enabled).orientation)

        val mb = MaterialButton(act)
        mb.updateMaterialButtonStyle(Color.RED, CornerFamily.CUT, 1f, 2f, 3f, 4f)
        // Zero insets let the background fill the button's full height.
        assertEquals(0, mb.insetTop)
        assertEquals(0, mb.insetBottom)
        assertEquals(Color.RED, mb.backgroundTintList!!.defaultColor)
        val shape = mb.shapeAppearanceModel
        assertTrue(shape.topLeftCorner is CutCornerTreatment)
        // getCornerSize needs bounds. The absolute 3 and 4 come back unchanged as bottom-left then
        // bottom-right, the same argument order as the btn styles.
        val r = android.graphics.RectF(0f, 0f, 100f, 100f)
        assertEquals(3f, shape.bottomLeftCornerSize.getCornerSize(r), 0.01f)
        assertEquals(4f, shape.bottomRightCornerSize.getCornerSize(r), 0.01f)
    }

    @Test
    fun backgroundWithRadiusCornersAndStroke() {
        val v = View(act)
        // Only the 6 radius is given, so it applies uniformly once bounds exist.
        v.setBgAndRadius(Color.BLUE, Color.RED, 2f, false, 6f, null, null, null, null)
        val bg = v.background as GradientDrawable
        assertEquals(Color.BLUE, bg.color!!.defaultColor)
        bg.setBounds(0, 0, 100, 50)
        assertEquals(6f, bg.cornerRadius, 0.01f)
        // Given corners replace the 6 radius and unset ones become 0: 5 goes to top-left and 7 to
        // bottom-right.
        v.setBgAndRadius(Color.BLUE, 0, null, false, 6f, 5f, null, null, 7f)
        val corners = v.background as GradientDrawable
        corners.setBounds(0, 0, 100, 50)
        assertArrayEquals(floatArrayOf(5f, 5f, 0f, 0f, 7f, 7f, 0f, 0f), corners.cornerRadii, 0.01f)
    }

    @Test
    fun textSpansUnderlineAndCompoundDrawables() {
        val tv = TextView(act)
        // In "共3件 合计59元" the "59" sits at indexes 6 and 7, so the span runs from 6 to the
        // exclusive end 8. The 30 size arrives as an AbsoluteSizeSpan of 30.
        span_dynamic_text_and_color(tv, "共3件 合计59元", "59", Color.RED, 0, Typeface.BOLD, 30f)
        val s = tv.text as Spanned
        val fg = s.getSpans(0, s.length, ForegroundColorSpan::class.java).single()
        assertEquals(Color.RED, fg.foregroundColor)
        assertEquals(6, s.getSpanStart(fg))
        assertEquals(8, s.getSpanEnd(fg))
        assertEquals(30, s.getSpans(0, s.length, AbsoluteSizeSpan::class.java).single().size)
        // the cached builder is reused without the last bind's spans
        span_dynamic_text_and_color(tv, "合计8元", "8")
        assertEquals("合计8元", tv.text.toString())
        assertEquals(0, (tv.text as Spanned).getSpans(0, 5, ForegroundColorSpan::class.java).size)
        // span text not found: the view keeps its text
        span_dynamic_text_and_color(tv, "abc", "x", Color.RED)
        assertEquals("合计8元", tv.text.toString())

        tv.setUnderOrMiddleline(true, true)
        // When both are true, only the underline is set.
        assertEquals(Paint.UNDERLINE_TEXT_FLAG, tv.paint.flags and (Paint.UNDERLINE_TEXT_FLAG or Paint.STRIKE_THRU_TEXT_FLAG))
        tv.setUnderOrMiddleline(null, true)
        // A null first argument clears the underline and leaves the strike-through.
        assertEquals(Paint.STRIKE_THRU_TEXT_FLAG, tv.paint.flags and (Paint.UNDERLINE_TEXT_FLAG or Paint.STRIKE_THRU_TEXT_FLAG))

        val left = ColorDrawable(Color.BLACK)
        val top = ColorDrawable(Color.BLACK)
        setDrawableStartImg(tv, left, null, top, null, Color.RED, 24.7f, null, null, 30f)
        // The 24.7 size is truncated to 24 for both drawables, and the 30 widens only the start
        // drawable.
        assertEquals(android.graphics.Rect(0, 0, 30, 24), left.bounds)
        assertEquals(android.graphics.Rect(0, 0, 24, 24), top.bounds)
        assertSame(left, tv.compoundDrawables[0])
        // The RED tint arrives as a colour filter on the drawable.
        assertNotNull(left.colorFilter)
    }

    @Test
    fun viewVisibilitySizeAndDebouncedClickWithExpandedArea() {
        val parent = FrameLayout(act)
        val v = View(act)
        parent.addView(v, 10, 10)
        act.setContentView(parent)
        val looper = shadowOf(Looper.getMainLooper())
        // Idling lets the layout pass give v its 10 by 10 bounds.
        looper.idleFor(Duration.ofMillis(100))
        v.visibleOrGoneForStr("")
        assertEquals(View.GONE, v.visibility)
        v.bindVisible(null)
        bindIsGone(v, null)
        // Null for bindVisible and bindIsGone leaves the view gone.
        assertEquals(View.GONE, v.visibility)
        // width and height skip 0; wh sets both, 0 included
        val sized = View(act).apply { layoutParams = ViewGroup.LayoutParams(10, 10) }
        bind_layout_width_height(sized, 0f, 30f, null)
        assertEquals(10, sized.layoutParams.width)
        assertEquals(30, sized.layoutParams.height)
        bind_layout_width_height(sized, null, null, 0f)
        assertEquals(0, sized.layoutParams.height)

        var clicks = 0
        v.setClickDebouncing({ clicks++ }, 500, null, 1f, 2f, 3f, 4f)
        v.performClick()
        v.performClick()
        // The second click falls inside the 500 ms window and is dropped.
        assertEquals(1, clicks)
        // idleFor also moves Robolectric's clock, so 600 ms passes the 500 ms window and the next
        // click counts.
        looper.idleFor(Duration.ofMillis(600))
        v.performClick()
        assertEquals(2, clicks)
        looper.idleFor(Duration.ofMillis(600))
        val hit = android.graphics.Rect().also { v.getHitRect(it) }
        // The touch delegate grows the hit rect by 1 left, 2 top, 3 right and 4 bottom, matching
        // the last four arguments in order.
        assertEquals(android.graphics.Rect(hit.left - 1, hit.top - 2, hit.right + 3, hit.bottom + 4), shadowOf(parent.touchDelegate).bounds)
    }

    @Test
    fun glideImageWithSizeCornersAndPlaceholder() {
        val iv = ImageView(act)
        act.setContentView(iv)
        val file = pngFile(act.cacheDir, Color.RED, 40, 40)
        iv.loadImgForWidthHeight_with_corner(file, width = 20f, height = 10f, radius = 4f)
        // the configured placeholder shows while loading
        assertEquals(BaseConfig.img_load_placeholder_colorInt, (iv.drawable as ColorDrawable).color)
        // Waits until the drawable becomes a BitmapDrawable, that is, until the decoded image is
        // set.
        waitUntil { iv.drawable is BitmapDrawable }
        val bmp = (iv.drawable as BitmapDrawable).bitmap
        assertEquals(20, bmp.width)
        // The 40 by 40 source comes back at the requested 20 by 10.
        assertEquals(10, bmp.height)
        // a single corner rounds only that corner (Glide takes them as tl, tr, br, bl)
        val corner = ImageView(act)
        corner.loadImgForWidthHeight_with_corner(file, bottom_left = 20f)
        val request = corner.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag)
        // Glide keeps the request in a view tag; its private requestOptions field is read by
        // reflection to compare the transformation.
        val options = request.javaClass.getDeclaredField("requestOptions").apply { isAccessible = true }.get(request) as BaseRequestOptions<*>
        // The chain is CenterCrop first, then the corners.
        assertEquals(MultiTransformation(CenterCrop(), GranularRoundedCorners(0f, 0f, 0f, 20f)), options.transformations[Bitmap::class.java])
        // a null url leaves the image as it is
        iv.loadImgForWidthHeight_with_corner(null)
        // The same bitmap object shows that no new load replaced it.
        assertSame(bmp, (iv.drawable as BitmapDrawable).bitmap)
        val hidden = ImageView(act)
        hidden.loadImgForWidthHeight_with_corner(file.absolutePath, hidePlaceOrder = true)
        // With hidePlaceOrder true no placeholder is set, so the view has no drawable right after
        // the call.
        assertNull(hidden.drawable)
    }

    @Test
    fun bigImageViewLoadsAndWatchesTheActivity() {
        val big = BigImageView(act)
        act.setContentView(big)
        val file = pngFile(act.cacheDir, Color.GREEN, 30, 30)
        big.load_big_imageView(Uri.fromFile(file).toString(), null, null)
        // The lifecycle observer is kept in the view's tag.
        assertTrue(big.tag is DefaultLifecycleObserver)
        val observer = big.tag
        // A file URI loads, and currentImageFile is set once the file is ready.
        waitUntil { big.currentImageFile != null }
        big.load_big_imageView(null, true, null)
        // A second call reuses the stored observer instead of registering another.
        assertSame(observer, big.tag)
        // only an activity context is watched
        val wrapped = BigImageView(android.view.ContextThemeWrapper(act, R.style.BaseTheme))
        wrapped.load_big_imageView(null, null, null)
        assertNull(wrapped.tag)
    }
}
