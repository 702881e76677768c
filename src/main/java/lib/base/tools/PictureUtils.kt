/*
 * Wraps PictureSelector for choosing videos, choosing images, and taking a camera capture. Each
 * entry point builds its selector inside the block passed to BasePermissionUtils.openStorage, so
 * nothing opens unless that block runs. The gallery methods derive single or multiple selection
 * from maxSelectSize, then let builderCb adjust the builder before forResult. Each result listener
 * shows a data-error toast on a null or empty result and otherwise forwards the data.
 * printLocalMedia turns one result into a multi-line debug string.
 */
package lib.base.tools

import android.app.Activity
import androidx.core.util.Consumer
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.ToastUtils
import com.luck.picture.lib.basic.PictureSelectionModel
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.config.SelectModeConfig
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import lib.base.log.Timber
import lib.base.mix.PictureSelectEngine

/**
 * 描述: 图片工具类
 */
class PictureUtils {
companion object {

	/** 打印item的结果 */
	private fun printLocalMedia(media: LocalMedia?): String {
		// A null item yields an empty string, so callers can pass firstOrNull() of an empty list.
		if (null == media) return ""

		return StringBuilder().apply {
			append("\n").append("path=${media.path}").append("\n")
			// Reports the file sizes at the original and compressed paths, so the two can be
			// compared in the log.
			append("原图大小=${FileUtils.getSize(media.path)}").append("\n")
			append("realPath=${media.realPath}").append("\n")
			append("originalPath=${media.originalPath}").append("\n")
			append("compressPath=${media.compressPath}").append("\n")
			append("压缩后大小=${FileUtils.getSize(media.compressPath)}").append("\n")
			append("cutPath=${media.cutPath}").append("\n")
			append("sandboxPath=${media.sandboxPath}").append("\n")
			append("isChecked=${media.isChecked}").append("\n")
			append("isCut=${media.isCut}").append("\n")
			append("position=${media.position}").append("\n")
			append("num=${media.num}").append("\n")
			append("mimeType=${media.mimeType}").append("\n")
			append("chooseModel=${media.chooseModel}").append("\n")
			append("compressed=${media.isCompressed}").append("\n")
			append("width=${media.width}").append("\n")
			append("height=${media.height}").append("\n")
			append("fileName=${media.fileName}").append("\n")
			append("parentFolderName=${media.parentFolderName}").append("\n")
		}.toString()
	}

	/**
	 * 打开选择视频
	 * @param maxSelectSize 最大的可选择的图片张数(等于1:直接返回单张)
	 */
	fun openVideo(act: Activity, maxSelectSize: Int,
					  builderCb: ((PictureSelectionModel) -> Unit)? = null,
					  sdcardPathCb: Consumer<ArrayList<LocalMedia>>) {
		// Selection starts only from inside the openStorage callback.
		BasePermissionUtils.openStorage(act) {
			val builder = PictureSelector.create(act)
				.openGallery(SelectMimeType.ofVideo())
			builder
				.setSelectionMode(if (maxSelectSize == 1) SelectModeConfig.SINGLE else SelectModeConfig.MULTIPLE)//单选/多选
				.setMaxSelectNum(maxSelectSize)//最多选择多少个
				.isDirectReturnSingle(maxSelectSize == 1)//是否直接返回单个结果（默认多选的情况下，选完图片不会直接返回）(单张时才启用)
				.setImageEngine(PictureSelectEngine.createGlideEngine())
			// Applied after the defaults and before forResult, so it can change the mode, limit or
			// image engine.
			builderCb?.invoke(builder)
			builder.forResult(object : OnResultCallbackListener<LocalMedia> {
				override fun onResult(result: ArrayList<LocalMedia>?) {
					// A null or empty result shows the library's data-error toast and skips
					// sdcardPathCb.
					if (null == result || result.isEmpty()) {
						ToastUtils.showShort(com.luck.picture.lib.R.string.ps_data_exception)
					} else {
						sdcardPathCb.accept(result)
					}
					// Logs details of the first item only; an empty result logs an empty string.
					Timber.d("Picture..相册..111...data=${printLocalMedia(result?.firstOrNull())}")
				}

				// Cancelling video selection invokes no callback, unlike openAlbum.
				override fun onCancel() {}
			})
		}
	}

	/** 打开相册 */
	fun openAlbum(act: Activity, maxSelectSize: Int,
					  builderCb: ((PictureSelectionModel) -> Unit)? = null,
					  /** 取消选择时的回调 */
					  cancelCb: Runnable? = null,
					  sdcardPathCb: Consumer<ArrayList<LocalMedia>>) {
		// Same flow as openVideo but for images, and cancellation is reported through cancelCb.
		BasePermissionUtils.openStorage(act) {
			val builder = PictureSelector.create(act)
				.openGallery(SelectMimeType.ofImage())
			builder
				.setSelectionMode(if (maxSelectSize == 1) SelectModeConfig.SINGLE else SelectModeConfig.MULTIPLE)//单选/多选
				.setMaxSelectNum(maxSelectSize)//最多选择多少张
				.isDirectReturnSingle(maxSelectSize == 1)//是否直接返回单个结果（默认多选的情况下，选完图片不会直接返回）(单张时才启用)
				.setImageEngine(PictureSelectEngine.createGlideEngine())
			builderCb?.invoke(builder)
			builder.forResult(object : OnResultCallbackListener<LocalMedia> {
				override fun onResult(result: ArrayList<LocalMedia>?) {
					if (null == result || result.isEmpty()) {
						ToastUtils.showShort(com.luck.picture.lib.R.string.ps_data_exception)
					} else {
						sdcardPathCb.accept(result)
					}
				}

				override fun onCancel() {
					// cancelCb is optional; when it is null, cancelling does nothing.
					cancelCb?.run()
				}
			})
		}
	}

	/**
	 * 打开相机拍照
	 * @param chooseMode 可做成"拍照/拍视频"选择
	 */
	fun openCamera(act: Activity, chooseMode: Int = SelectMimeType.ofImage(),
					   sdcardPathCb: Consumer<LocalMedia>) {
		BasePermissionUtils.openStorage(act) {
			// The camera flow sets no image engine and offers no builder hook.
			PictureSelector.create(act)
				.openCamera(chooseMode)
				.forResult(object : OnResultCallbackListener<LocalMedia> {
					override fun onResult(result: ArrayList<LocalMedia>?) {
						if (null == result || result.isEmpty()) {
							ToastUtils.showShort(com.luck.picture.lib.R.string.ps_data_exception)
						} else {
							// Only the first captured item is forwarded, even if the result holds
							// more.
							sdcardPathCb.accept(result.first())
						}
						Timber.d("Picture..拍照..2222...data=${result?.firstOrNull()}")
					}

					override fun onCancel() {}
				})
		}
	}

}
}
