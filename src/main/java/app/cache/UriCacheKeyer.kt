/*
 * Builds a cache key from the URI's full string form, and for resource URIs adds the current
 * night-mode bits.
 */
package app.cache

import android.content.ContentResolver
import android.content.res.Configuration
import android.net.Uri

import coil.request.Options

/**
 * Keys android.resource URIs together with the current night-mode bits.
 */
//region UriCacheKeyer
internal class UriCacheKeyer : CacheKeyer<Uri> {

    override fun key(data: Uri, options: Options): String {
        return if (data.scheme == ContentResolver.SCHEME_ANDROID_RESOURCE) {
            // Masking uiMode keeps only the night bits, so the same resource URI gets different
            // keys in light and dark configurations.
            val nightMode = options.context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
            data.toString() + '-' + nightMode
        } else {
            data.toString()
        }
    }
}
//endregion
