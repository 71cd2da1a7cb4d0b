/*
 * One shared instance keeps up to 20 Lottie compositions by string key, dropping the least
 * recently used beyond that.
 */
package graphics.text;

import com.airbnb.lottie.LottieComposition;
import androidx.collection.LruCache;

public final class TypefaceCache {
    public static final TypefaceCache instance = new TypefaceCache();
    public final LruCache<String, LottieComposition> cache = new LruCache<>(20);
}
