/*
 * Configures the app's Glide image loader: it turns off manifest module parsing, puts the disk
 * cache in the app's internal cache directory, and loads GlideUrl images through one shared OkHttp
 * client. That client is built once in the companion object. It is limited to HTTP/1.1 and passed
 * to RetrofitClient.initSslSecure before build(). registerComponents then swaps Glide's default
 * GlideUrl-to-InputStream loader for one backed by that client.
 */
package lib.base.mix

import android.content.Context
import com.blankj.utilcode.util.AppUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.GlideBuilder
import com.bumptech.glide.Registry
import com.bumptech.glide.annotation.GlideModule
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader
import com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.module.AppGlideModule
import lib.base.http.RetrofitClient
import okhttp3.OkHttpClient
import okhttp3.Protocol
import java.io.InputStream
import java.util.Collections

@GlideModule
class BaseGlideModule : AppGlideModule() {
    override fun isManifestParsingEnabled(): Boolean {
        return false
    }

    private fun memoryCacheSizeBytes(): Int {
        return 1024 * 1024 * 20
    }

    private fun diskCacheFolderName(context: Context): String {
        return AppUtils.getAppPackageName()
    }

    private fun diskCacheSizeBytes(): Long {
        // 1024 * 1024 stays an Int (1,048,576), and multiplying by the Long 512 widens the result
        // to Long: 536,870,912 bytes, or 512 MiB.
        return 1024 * 1024 * 512.toLong()
    }

    override fun applyOptions(context: Context, builder: GlideBuilder) {
        builder.setDiskCache(
            InternalCacheDiskCacheFactory(
                context,
                diskCacheFolderName(context),
                diskCacheSizeBytes()
            )
        )
    }

    companion object {
        val sGlideOkHttpClient = OkHttpClient.Builder()
            .protocols(Collections.singletonList(Protocol.HTTP_1_1))
            .apply { RetrofitClient.initSslSecure(this) }
            .build()
    }

    /**
     * Uses replace rather than append, so GlideUrl streams go through this OkHttp client instead
     * of Glide's default loader.
     */
    override fun registerComponents(context: Context, glide: Glide, registry: Registry) {
        //glide 支持 android https
        registry.replace(
            GlideUrl::class.java,
            InputStream::class.java,
            OkHttpUrlLoader.Factory(sGlideOkHttpClient)
        )
    }
}
