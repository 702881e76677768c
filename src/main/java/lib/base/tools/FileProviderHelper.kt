/*
 * Turns a File into a Uri. From API 24 it uses the androidx FileProvider, with an authority built
 * from the package name plus FILE_PROVIDER; on older releases it uses a plain file Uri.
 */
package lib.base.tools

import android.app.Application
import android.content.Context
import android.net.Uri
import android.os.Build
import androidx.core.content.FileProvider
import com.blankj.utilcode.util.Utils
import java.io.File

object FileProviderHelper {

    /**
     * This must match the provider authority declared in the manifest. For package com.example,
     * the authority is "com.example.fileProvider".
     */
    var FILE_PROVIDER = ".fileProvider"
    fun getUri(file: File?): Uri {
        return if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) getUriForFile(
            Utils.getApp(), file
        ) else Uri.fromFile(
            file
        )
    }

    fun getUriForFile(context: Context, file: File?): Uri {
        val fileProviderPath = getFileProviderPath(context)
        // A null file throws NullPointerException at the !! operator.
        return FileProvider.getUriForFile(context, fileProviderPath, file!!)
    }

    fun getFileProviderPath(context: Context): String {
        return context.packageName + FILE_PROVIDER
    }
}
