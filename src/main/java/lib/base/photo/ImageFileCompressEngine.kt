/*
 * Compresses the picture selector's chosen Uris with Luban and reports each result through the
 * key-value callback. Each file gets a new name that keeps its extension. A filter decides which
 * paths are compressed. Each success reports the source with the new absolute path. Each failure
 * reports the source with null.
 */
package lib.base.photo

import android.content.Context
import android.net.Uri
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.engine.CompressFileEngine
import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener
import com.luck.picture.lib.utils.DateUtils
import java.io.File
import top.zibin.luban.Luban
import top.zibin.luban.OnNewCompressListener

/**
 * 图片文件压缩 luban 依赖库
 * **/
class ImageFileCompressEngine : CompressFileEngine {
    override fun onStartCompress(
        context: Context,
        source: ArrayList<Uri>,
        call: OnKeyValueResultCallbackListener?
    ) {
        // Luban leaves files smaller than the ignoreBy threshold of 100 KB uncompressed.
        Luban.with(context)
            .load(source)
            .ignoreBy(100) //入参 kb
            .setRenameListener { filePath ->
                var indexOf: Int = filePath.lastIndexOf(".")
                // Keeps the extension with its dot, so "a/b.png" gives ".png". A name with no dot
                // gets ".jpg".
                var postfix: String = if (indexOf != -1) filePath.substring(indexOf) else ".jpg"
                DateUtils.getCreateFileName("CMP_").plus(postfix)
            }
            .filter { path ->
                if (PictureMimeType.isUrlHasImage(path) && !PictureMimeType.isHasHttp(path)) {
                    // A local image path, one without http, is always compressed.
                    true
                } else {
                    // Any other path is compressed unless it is a GIF.
                    !PictureMimeType.isUrlHasGif(path)
                }
            }.setCompressListener(object : OnNewCompressListener {
                override fun onStart() {

                }

                override fun onSuccess(source: String, compressFile: File) {
                    call?.onCallback(source, compressFile.absolutePath)
                }

                override fun onError(source: String, e: Throwable) {
                    // Null tells the caller this source produced no compressed file.
                    call?.onCallback(source, null)
                }
            }).launch()
    }
}
