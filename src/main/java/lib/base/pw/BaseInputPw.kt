/*
 * Shows a centred popup with a title, an input field, a confirm button and a bottom hint, all
 * driven by one InputPwAo argument object. show creates the popup and opens the soft keyboard
 * unless autoHideSoftInput is set. onViewCreated wires the close and confirm buttons, runs the
 * caller's hook, binds the argument object to the layout and puts the cursor at the end of the
 * text. Confirm passes the typed text and the popup itself to rightBtnCb.
 */
package lib.base.pw

import android.annotation.SuppressLint
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import com.blankj.utilcode.util.StringUtils
import lib.base.R
import lib.base.databinding.BasePwInputBinding
import lib.base.live.LiveDataString
import lib.popup.Popup
import lib.popup.views.AbstractCenterInputPopupView

/**
 * 上: 标题
 * 中: 左输入框, 右按钮
 * 下: 底部提示
 */
@SuppressLint("ViewConstructor")
class BaseInputPw(val ao: InputPwAo) : AbstractCenterInputPopupView<BasePwInputBinding>(ao.act, R.layout.base_pw_input) {

    companion object {
        fun show(ao: InputPwAo) {
            val pw = BaseInputPw(ao)

            // autoOpenSoftInput gets the negation, so the default false for autoHideSoftInput
            // means the keyboard opens.
            Popup.asCenterInput(ao.act, ao.life)
                .autoOpenSoftInput(!ao.autoHideSoftInput)
                .show(pw)
        }
    }

    override fun onViewCreated(b: BasePwInputBinding) {
        b.ivClose.setOnClickListener { dismiss() }
        // The text is read at click time, so whatever the user has typed by then is what the
        // callback receives.
        b.tvConfirm.setOnClickListener { doRightBtn(b.etInput.text.toString()) }

        // 回调
        ao.onViewCreatedCb?.invoke(b)

        // 绑定 - 这个和布局文件对应, 也设置给布局文件用
        b.ao = ao
        // Flushes the binding right away, so the bound text is already in the EditText when
        // setSelection below uses its length.
        b.executePendingBindings()

        // 最后, 在右边设置光标
        b.etInput.setSelection(ao.etText.length)
        b.etInput.requestFocus()
    }

    // 使用这个, 模拟具名参数, 只传你需要的参数, 不需要的参数, 使用默认值.
    // 按钮用 lambda 实现, EditText 自己供外面的代码取
    class InputPwAo(
        // p1 用于构造对话框中
        val act: FragmentActivity,
        val life: Lifecycle,

        // p2 提示信息
        var etInputLeft: String = "", // 输入框左边的字
        var etInputBottom: String = "", // 弹窗底部的一行提示信息
        var etText: LiveDataString = LiveDataString(), // EditText 的内容
        var autoHideSoftInput: Boolean = false, // 默认显示软键盘

        // 按钮相关设置
        var confirmBtnText: String = StringUtils.getString(lib.popup.R.string.popup_k1),

        var etHint: String = "",
        var title: String = "", // 标题

        // 关闭按钮相关
        var clickBtnNoDismiss: Boolean = false, // 手动设置点击后, 不隐藏
        // 专用于创建后额外设置, 比如设置 hint.
        val onViewCreatedCb: ((BasePwInputBinding) -> Unit)? = null,
        // 右按钮回调, 传入输入内容和弹窗
        val rightBtnCb: ((String, BaseInputPw) -> Unit)? = null,
    )

    private fun doRightBtn(content: String) {
        if (!ao.clickBtnNoDismiss) {
            dismiss()
        }
        /**
         * The popup is passed along so that, with clickBtnNoDismiss set, the callback can close it
         * itself; otherwise the popup is already dismissed before the callback runs.
         */
        ao.rightBtnCb?.invoke(content, this)
    }
}
