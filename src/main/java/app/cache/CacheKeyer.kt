package app.cache

import coil.request.Options

/**
 * Builds the cache key for a data item.
 */
//region CacheKeyer
internal interface CacheKeyer<T : Any> {

    /**
     * Any two data items that produce the same string share one cache entry.
     */
    fun key(data: T, options: Options): String
}
//endregion
