// Stand-in for XPopup's core.BasePopupView: a full-size layer added over the activity's content
// (android.R.id.content) by show() and removed by dismiss(). Its first child is the popup's content.
package com.lxj.xpopup.core

import android.content.Context
import android.graphics.Rect
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.FrameLayout
import androidx.activity.ComponentActivity
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry

class PopupInfo {
    var isDestroyOnDismiss = false
    var hostLifecycle: Lifecycle? = null
    var dismissOnTouchOutside = true
    var dismissOnBackPressed = true
    var hasShadowBg = true
    var autoOpenSoftInput = false
    var atView: View? = null
    var offsetX = 0
}

abstract class BasePopupView(context: Context) : FrameLayout(context), LifecycleOwner {
    var popupInfo = PopupInfo()

    // CREATED once the content exists, RESUMED while shown, DESTROYED with the host or on dismiss.
    private val registry = LifecycleRegistry(this)
    override val lifecycle: Lifecycle get() = registry

    private var showing = false
    private var host: Lifecycle? = null

    private val hostObserver = LifecycleEventObserver { _, event ->
        if (event == Lifecycle.Event.ON_DESTROY) {
            dismiss()
            destroy()
        }
    }

    // Back press is taken while shown; it closes the popup only when enabled.
    private val backCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            if (popupInfo.dismissOnBackPressed) dismiss()
        }
    }

    val animationDuration: Long get() = 250L

    protected open fun initPopupContent() {}

    open fun show(): BasePopupView {
        val act = context as? ComponentActivity ?: return this
        val life = popupInfo.hostLifecycle ?: act.lifecycle
        if (showing || registry.currentState == Lifecycle.State.DESTROYED ||
            life.currentState == Lifecycle.State.DESTROYED
        ) return this
        if (registry.currentState == Lifecycle.State.INITIALIZED) {
            registry.currentState = Lifecycle.State.CREATED
            host = life
            life.addObserver(hostObserver)
            initPopupContent()
            // The content may have shown the popup itself.
            if (showing) return this
        }
        showing = true
        act.findViewById<ViewGroup>(android.R.id.content)
            .addView(this, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        setBackgroundColor(if (popupInfo.hasShadowBg) 0x7F000000 else 0)
        act.onBackPressedDispatcher.addCallback(backCallback)
        registry.currentState = Lifecycle.State.RESUMED
        alpha = 0f
        animate().alpha(1f).setDuration(animationDuration)
        if (popupInfo.autoOpenSoftInput) {
            (findFocus() as? EditText ?: firstEditText(this))?.let {
                it.requestFocus()
                imm().showSoftInput(it, InputMethodManager.SHOW_IMPLICIT)
            }
        }
        return this
    }

    /**
     * The layer is removed at once with no fade-out, unlike XPopup, which plays its dismiss
     * animation before removing the popup.
     */
    open fun dismiss() {
        if (!showing) return
        showing = false
        backCallback.remove()
        if (findFocus() is EditText) imm().hideSoftInputFromWindow(windowToken, 0)
        (parent as? ViewGroup)?.removeView(this)
        registry.currentState = Lifecycle.State.CREATED
        if (popupInfo.isDestroyOnDismiss) destroy()
    }

    private fun destroy() {
        host?.removeObserver(hostObserver)
        registry.currentState = Lifecycle.State.DESTROYED
    }

    // Gets the touches that no child took: one ending outside the content dismisses when enabled.
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_UP && popupInfo.dismissOnTouchOutside) {
            val r = Rect()
            getChildAt(0)?.getHitRect(r)
            if (!r.contains(event.x.toInt(), event.y.toInt())) dismiss()
        }
        return true
    }

    private fun imm() = context.getSystemService(InputMethodManager::class.java)

    private fun firstEditText(v: View): EditText? {
        if (v is EditText) return v
        if (v is ViewGroup) for (i in 0 until v.childCount) firstEditText(v.getChildAt(i))?.let { return it }
        return null
    }
}
