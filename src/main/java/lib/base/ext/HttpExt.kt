package lib.base.ext

import java.io.File
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

/**
 * 把图片的 sdPath 转 MultipartBody.Part
 */
fun String?.sdPathToPart(): MultipartBody.Part {
    // A null path becomes an empty path. The form field is always named "file".
    val path = this ?: ""

    val file = File(path)
    val imgBody =
        file.asRequestBody("image/*".toMediaTypeOrNull())
    return MultipartBody.Part.createFormData("file", file.name, imgBody)
}
