/*
 * Adds an inline clear button and an optional show/hide-password eye button to an EditText. After
 * inflation it moves the EditText into a horizontal LinearLayout that takes over its slot, layout
 * params and background in the parent. init reads the styled attributes and fills missing sizes
 * and icons from BaseConfig.CustomViewConfig. It then posts a block that builds the container
 * first, then the eye and clear icons (each in a further post), then the focus and text listeners.
 * Icon visibility is recomputed from the text, the focus and the hideDeleteView flag.
 */
package lib.base.view

import android.content.Context
import android.content.res.Resources
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.InsetDrawable
import android.os.Build
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.text.method.PasswordTransformationMethod
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatEditText

import com.blankj.utilcode.util.ResourceUtils
import com.blankj.utilcode.util.SizeUtils

import lib.base.BaseConfig
import lib.base.R
import lib.base.adapters.set_img1_drawable_size
import lib.base.ext.clickExpandClickArea
import lib.base.ext.pt2px

class HasClearEditText : AppCompatEditText {

    /**
     * Stays null if the EditText had no ViewGroup parent, so every ?. use of it, including icon
     * insertion and setContainerBg, then does nothing.
     */
    private var mEtContainer: LinearLayout? = null
    private var _ivClear: ImageView? = null
    private var _eyeView: ImageView? = null

    /**
     * doEyeImg shows eyeShowResIcon while the text is masked and eyeHideResIcon while it is plain.
     */
    private var eyeHideResIcon: Drawable? = null
    private var eyeShowResIcon: Drawable? = null

    /**
     * Set as the tags of the two icon ImageViews; this class never reads them back.
     */
    private val tag_clear_imgView: String = "clear_imgView"
    private val tag_eye_imgView: String = "eye_imgView"

    /**
     * This constructor skips init, so no container, icons or listeners are created.
     */
    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(attrs, context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        init(attrs, context)
    }

    private val dp1: Float
        get() = Resources.getSystem().displayMetrics.density

    private fun init(attrs: AttributeSet?, context: Context) {
        val ta = context.obtainStyledAttributes(attrs, R.styleable.HasClearEditText)
        var clearDrawable = ta.getDrawable(R.styleable.HasClearEditText_hcet_delete_ic)
        var eyeShowIcon = ta.getDrawable(R.styleable.HasClearEditText_hcet_eye_show_ic)
        var eyeHideIcon = ta.getDrawable(R.styleable.HasClearEditText_hcet_eye_hide_ic)
        var icW = ta.getDimensionPixelSize(R.styleable.HasClearEditText_hcet_ic_width, 0)
        var icH = ta.getDimensionPixelSize(R.styleable.HasClearEditText_hcet_ic_height, 0)
        val icPaddingLeftRight = ta.getDimensionPixelSize(R.styleable.HasClearEditText_hcet_icon_paddingLeftRight, 0)
        var eyeIcW = ta.getDimensionPixelSize(R.styleable.HasClearEditText_hcet_ic_eye_width, 0)
        var eyeIcH = ta.getDimensionPixelSize(R.styleable.HasClearEditText_hcet_ic_eye_height, 0)
        val icWH = ta.getDimensionPixelSize(R.styleable.HasClearEditText_hcet_ic_wh, 0)
        val eyeIcColor = ta.getColor(R.styleable.HasClearEditText_hcet_eye_ic_color, 0)
        val showEye = ta.getBoolean(R.styleable.HasClearEditText_hcet_show_eye_icon, false)
        val hideClearIcon = ta.getBoolean(R.styleable.HasClearEditText_hcet_hide_clear_icon, false)
        ta.recycle()

        // hcet_ic_wh overrides both sides, e.g. ic_wh=24px with ic_width=30px gives 24x24; then if
        // either side is still 0, both take the square config default.
        if (icWH > 0) {
            icW = icWH
            icH = icWH
        }
        if (icW == 0 || icH == 0) {
            icW = BaseConfig.CustomViewConfig.hasClearEditText_icon_widthHeight
            icH = BaseConfig.CustomViewConfig.hasClearEditText_icon_widthHeight
        }
        if (eyeIcW == 0 || eyeIcH == 0) {
            eyeIcW = BaseConfig.CustomViewConfig.hasClearEditText_eye_icon_width
            eyeIcH = BaseConfig.CustomViewConfig.hasClearEditText_eye_icon_height
        }
        // Default eye icons are loaded only when hcet_show_eye_icon is true.
        if (eyeShowIcon == null && showEye) {
            eyeShowIcon = ResourceUtils.getDrawable(BaseConfig.CustomViewConfig.hasClearEditText_eye_show_icon)
        }
        if (eyeHideIcon == null && showEye) {
            eyeHideIcon = ResourceUtils.getDrawable(BaseConfig.CustomViewConfig.hasClearEditText_eye_hide_icon)
        }

        // A config id of 0 means no default clear icon, so no clear button is created unless
        // hcet_delete_ic is given.
        if (clearDrawable == null && BaseConfig.CustomViewConfig.hasClearEditText_end_clear_icon_id != 0) {
            clearDrawable = ResourceUtils.getDrawable(BaseConfig.CustomViewConfig.hasClearEditText_end_clear_icon_id)
        }
        // Posted so that the parent and layout params exist when the container replaces this view.
        post {
            createEtContainerView(context)
            // This replaces any click listener set earlier, and a later setOnClickListener
            // replaces this one.
            setOnClickListener { isCursorVisible = true }

            // The eye is created only when both icons resolved.
            if (showEye && eyeShowIcon != null && eyeHideIcon != null) {
                eyeShowResIcon = eyeShowIcon
                eyeHideResIcon = eyeHideIcon
                createEyeIcon(eyeShowIcon, eyeHideIcon, eyeIcColor, eyeIcW, eyeIcH, icPaddingLeftRight)
            }

            if (!hideClearIcon && clearDrawable != null) {
                // Shown with a drawable from hcet_delete_ic or the BaseConfig default unless
                // hcet_hide_clear_icon is set.
                createClearTextIcon(clearDrawable, icW, icH, icPaddingLeftRight)
            }

            // Installs the focus listener, which replaces any OnFocusChangeListener set before
            // this post runs.
            initFocusListener()
        }
    }

    /**
     * Makes createClearTextIcon run at most once per view.
     */
    private var yetCreateClearView = false
    private fun createClearTextIcon(clearDrawable: Drawable, icW: Int, icH: Int, icPaddingLeftRight: Int): HasClearEditText {
        if (yetCreateClearView) {
            return this
        }
        yetCreateClearView = true
        var passIcW = icW
        var passIcH = icH
        // Fallback when both the attribute and the config size are 0: a square of the larger of
        // 16dp and the drawable's intrinsic width, e.g. 48px at density 3 against 36px intrinsic
        // gives 48x48.
        if (passIcW == 0 || passIcH == 0) {
            passIcW = kotlin.math.max(SizeUtils.dp2px(16f), clearDrawable.intrinsicWidth)
            passIcH = passIcW
        }
        post {
            val etHeight = mEtContainer?.height ?: 0
            _ivClear = ImageView(context)
            _ivClear!!.tag = tag_clear_imgView
            // With padding p the width is icon width + 2p, e.g. 20 + 2*12 = 44px; without padding
            // the icon is a square of the container height, which is 0 if there is no container.
            val mIvW = if (icPaddingLeftRight != 0) passIcW + (icPaddingLeftRight * 2) else etHeight
            _ivClear!!.layoutParams = ViewGroup.MarginLayoutParams(mIvW, etHeight)
            set_img1_drawable_size(_ivClear!!, clearDrawable, null, mIvW.toFloat(), etHeight.toFloat(), null, passIcW.toFloat(), passIcH.toFloat())

            // Applies the theme's selectable ripple as the foreground, only on API 23+ where
            // View.foreground exists for plain views.
            val attrs = intArrayOf(android.R.attr.selectableItemBackground)
            val typedArray = context.theme.obtainStyledAttributes(attrs)
            val backgroundResource = typedArray.getDrawable(0)
            typedArray.recycle()
            if (backgroundResource != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) _ivClear!!.foreground = backgroundResource

            // The touch area is widened by 8pt; clearing the text fires afterTextChanged, which
            // then hides both icons.
            _ivClear!!.clickExpandClickArea(8.pt2px(), click = {
                text = Editable.Factory().newEditable("")
            })
            mEtContainer?.addView(_ivClear)
            // Visibility is recomputed and then the clear icon is forced hidden, so it stays
            // hidden until the next focus gain or text change.
            showOrHideClearAndEyeView()
            hideClearIv()
        }

        return this
    }

    private fun createEyeIcon(showIcon: Drawable, hideIcon: Drawable, eyeIcColor: Int, eyeIcW: Int, eyeIcH: Int, icPaddingLeftRight: Int) {
        // The guard only sees an eye view once the post below has run.
        if (_eyeView != null) {
            return
        }
        post {
            eyeShowResIcon = showIcon
            eyeHideResIcon = hideIcon
            val etHeight = mEtContainer?.height ?: 0
            _eyeView = ImageView(context)
            _eyeView!!.tag = tag_eye_imgView
            val mIvW = if (icPaddingLeftRight != 0) eyeIcW + (icPaddingLeftRight * 2) else etHeight
            _eyeView!!.layoutParams = ViewGroup.MarginLayoutParams(mIvW, etHeight)
            set_img1_drawable_size(_eyeView!!, eyeShowResIcon, null, mIvW.toFloat(), etHeight.toFloat(), null, eyeIcW.toFloat(), eyeIcH.toFloat())

            val attrs = intArrayOf(android.R.attr.selectableItemBackground)
            val typedArray = context.theme.obtainStyledAttributes(attrs)
            val backgroundResource = typedArray.getDrawable(0)
            typedArray.recycle()
            if (backgroundResource != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) _eyeView!!.foreground = backgroundResource

            _eyeView!!.setOnClickListener {
                doEyeImg()
            }
            // A colour of 0 (the attribute default) leaves the icon untinted; otherwise SRC_ATOP
            // recolours its opaque pixels.
            if (eyeIcColor != 0) {
                _eyeView!!.colorFilter = PorterDuffColorFilter(eyeIcColor, PorterDuff.Mode.SRC_ATOP)
            }
            // onlyInit forces the masked state with the show icon, whatever transformation the XML
            // set.
            doEyeImg(true)
            showOrHideClearAndEyeView()
            // This post was queued before the clear icon's post, so the eye sits to the left of
            // the clear button.
            mEtContainer?.addView(_eyeView)
            hideClearIv()
        }
    }

    val authCodeTv: TextView?
        get() = _authCodeTv
    private var _authCodeTv: TextView? = null


    private var flag_has_set_focus_listener = false
    private fun initFocusListener() {
        if (flag_has_set_focus_listener) {
            return
        }
        flag_has_set_focus_listener = true
        // On focus loss only the clear icon is hidden; the eye stays as it was.
        setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                showOrHideClearAndEyeView()
            } else {
                hideClearIv()
            }
        }
        addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(editable: Editable) {
                showOrHideClearAndEyeView()
            }
        })
    }

    /**
     * Linear search for this view's index; -1 when there is no ViewGroup parent or no match, and
     * addView(-1) then appends.
     */
    private fun getChildAtInParent(): Int {
        if (parent is ViewGroup) {
            val mParent = parent as ViewGroup
            for (i in 0 until mParent.childCount) {
                val v = mParent.getChildAt(i)
                if (this == v) {
                    return i
                }
            }
        }
        return -1
    }

    // Wraps this EditText in a horizontal LinearLayout that takes over its place, params and background
    private fun createEtContainerView(context: Context) {
        // Vertical padding is dropped so the text centres in the container's height; horizontal
        // padding is kept.
        setPaddingRelative(paddingStart, 0, paddingEnd, 0)
        if (parent is ViewGroup) {
            val etXmlParams = layoutParams
            mEtContainer = LinearLayout(context)
            val etXmlBg = background
            // An InsetDrawable background is not moved to the container. In every case the
            // EditText's own background becomes an empty ColorDrawable.
            if (etXmlBg !is InsetDrawable) {
                mEtContainer!!.background = etXmlBg
            }
            background = ColorDrawable()
            val etPreParent = parent as ViewGroup
            mEtContainer!!.layoutParams = etXmlParams
            mEtContainer!!.gravity = Gravity.CENTER_VERTICAL
            // The index is read before removal so the container takes the EditText's exact slot.
            val index = getChildAtInParent()
            etPreParent.removeView(this)
            etPreParent.addView(mEtContainer, index)
            // Zero width with weight 1 makes the EditText fill whatever width the fixed-width
            // icons leave.
            val etParams = LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT)
            etParams.weight = 1f
            layoutParams = etParams
            mEtContainer?.addView(this)
        }
    }

    /**
     * Posted so it runs after the container is created by the posted init block.
     */
    fun setContainerBg(bg: Drawable): HasClearEditText {
        post {
            mEtContainer?.background = bg
        }
        return this
    }

    /**
     * Only the horizontal padding changes; the container's current top and bottom padding are
     * kept.
     */
    fun setContainerPadding(left: Int, right: Int): HasClearEditText {
        post {
            mEtContainer?.setPadding(left, mEtContainer?.paddingTop ?: 0, right, mEtContainer?.paddingBottom ?: 0)
        }
        return this
    }

    private fun showOrHideClearAndEyeView() {
        // Both icons show only for non-empty text when hideDeleteView has not set the flag to
        // true; null, never set, counts as not hiding. The flag hides the eye too.
        if (!TextUtils.isEmpty(text) && mMustHideDeleteIv != true) {
            _ivClear?.visibility = View.VISIBLE
            _eyeView?.visibility = View.VISIBLE
        } else {
            _ivClear?.visibility = View.GONE
            _eyeView?.visibility = View.GONE
        }
    }

    private fun hideClearIv() {
        _ivClear?.visibility = View.GONE
    }

    /**
     * Toggles between masked and plain text; onlyInit=true always masks. Returns early without an
     * eye view or either icon.
     */
    private fun doEyeImg(onlyInit: Boolean = false) {
        if (_eyeView == null) {
            return
        }
        if (eyeHideResIcon == null || eyeShowResIcon == null) {
            return
        }
        if (getTransformationMethod() is PasswordTransformationMethod && !onlyInit) {
            transformationMethod = null
            _eyeView!!.setImageDrawable(eyeHideResIcon)
        } else {
            transformationMethod = PasswordTransformationMethod.getInstance()
            _eyeView!!.setImageDrawable(eyeShowResIcon)
        }
        // Puts the cursor at the end of the text after the toggle.
        if (text != null) {
            setSelection(text!!.length)
        }
    }

    /**
     * The new drawables are used from the next toggle on; the image currently shown is not
     * changed.
     */
    fun setEyeIcon(showIconResId: Int, hideIconResId: Int): HasClearEditText {
        eyeShowResIcon = ResourceUtils.getDrawable(showIconResId)
        eyeHideResIcon = ResourceUtils.getDrawable(hideIconResId)
        return this
    }

    /**
     * Three states: null until hideDeleteView is called, then the last value passed.
     */
    private var mMustHideDeleteIv: Boolean? = null
    /**
     * hide=false only clears the flag; the icons reappear on the next focus gain or text change.
     */
    fun hideDeleteView(hide: Boolean = true) {
        mMustHideDeleteIv = hide
        post {
            if (hide) {
                _ivClear?.visibility = View.GONE
            }
        }
    }
}
