package app.cache

import java.io.File

import coil.request.Options

/**
 * When [includeLastModifiedDate] is true, [key] returns `path:lastModified`,
 * otherwise it returns the file path.
 */
//region FileCacheKeyer
internal class FileCacheKeyer(
    private val includeLastModifiedDate: Boolean
) : CacheKeyer<File> {

    override fun key(data: File, options: Options) =
        if (includeLastModifiedDate) {
            // A changed file gets a new key, so an older cached entry is not reused, e.g.
            // "/a.png:1234".
            data.path + ':' + data.lastModified()
        } else {
            data.path
        }
}
//endregion
