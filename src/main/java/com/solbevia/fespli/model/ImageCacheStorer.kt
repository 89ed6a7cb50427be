/*
 * Caches a result in Image.cache under the bound image's key and returns it unchanged.
 */
package com.solbevia.fespli.model


class ImageCacheStorer(val image: Image): (CachedImage) -> CachedImage {
    override operator fun invoke(cachedImage: CachedImage): CachedImage {
        Image.cache.put(image.key, cachedImage)
        return cachedImage
    }
}
