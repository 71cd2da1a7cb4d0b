package app.cache

import imagerequest.RequestOptions

/**
 * Builds the cache key for a data item.
 */
//region CacheKeyer
internal interface CacheKeyer<T : Any> {

    fun key(data: T, options: RequestOptions): String
}
//endregion
