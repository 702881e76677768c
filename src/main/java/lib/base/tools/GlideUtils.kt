/*
 * Downloads an image through Glide on the IO dispatcher and hands the decoded Bitmap to a
 * callback. The view model's loading dialog can optionally bracket the work.
 */
package lib.base.tools

import android.app.Activity
import android.graphics.Bitmap
import android.widget.ImageView
import androidx.core.graphics.drawable.toBitmap
import androidx.core.util.Consumer
import com.bumptech.glide.Glide
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import lib.base.BaseConfig
import lib.base.CoreViewModel

/** 描述: glide工具类 */
class GlideUtils {
companion object {
  fun netImgUrl2Bitmap(
      act: Activity,
      vm: CoreViewModel,
      scope: CoroutineScope,
      netUrl: String,
      showLoading: Boolean,
      cb: Consumer<Bitmap>,
  ) {
    // Shown on the calling thread before the coroutine starts; the finally block dismisses it
    // whether the load succeeds or fails.
    if (showLoading) vm.showLoadingDialog()

    // 从网络加载图片,并要转成cpu层面的bitmap对象(耗时操作)
    scope.launch(Dispatchers.IO) {
      try {
        // submit().get() blocks this IO thread until Glide has fetched and decoded the image; the
        // drawable is then copied into a Bitmap.
        val bitmap = Glide.with(act).load(netUrl).submit().get().toBitmap()
        // The callback runs on the IO dispatcher thread, so UI work inside it must switch to the
        // main thread.
        cb.accept(bitmap)
      } catch (e: Throwable) {
        // Any failure is swallowed, so cb is never called. The stack trace is printed only in
        // debug builds.
        if (BaseConfig.DEBUG) {
          e.printStackTrace()
        }
      } finally {
        if (showLoading) vm.dismissLoadingDialog()
      }
    }
  }

  fun netImgUrl2Bitmap2222222222(iv:ImageView) {
    val drawable = Glide.with(iv)
        .load("url")
        .submit()
        .get()
    val bitmap = drawable.toBitmap()
  }
}
}
