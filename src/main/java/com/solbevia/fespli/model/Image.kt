package com.solbevia.fespli.model

import android.content.Context
import android.graphics.Bitmap
import android.os.Parcel
import android.os.Parcelable
import android.util.LruCache
import android.util.Size
import androidx.core.graphics.drawable.toBitmap
import com.solbevia.fespli.api.ImageAttribute
import com.solbevia.fespli.extension.forApi
import com.solbevia.fespli.extension.getDrawableByName
import com.squareup.picasso.Picasso
import io.reactivex.Observable
import kotlinx.serialization.Serializable
import java.io.ByteArrayOutputStream
import java.util.Optional

/**
 * An image to show: a bundled drawable (NAMED, value is the resource name) or a web image (WEB,
 * value is the URL). Width and height are known for web images that carry them, and for named
 * images once prepared.
 */
@Serializable
data class Image(
    val type: ImageType,
    val value: String,
    var width: Int? = null,
    var height: Int? = null,
) : Parcelable {
    constructor(attribute: ImageAttribute) : this(ImageType.WEB, attribute.url, attribute.width, attribute.height)

    val key: String
        get() = "${type.name}:$value"

    val size: Size?
        get() {
            val w = width ?: return null
            val h = height ?: return null
            return Size(w, h)
        }

    /**
     * Reads a named image's size from its drawable; a web image keeps the size it came with.
     */
    fun prepare(context: Context) {
        if (type != ImageType.NAMED || size != null) return
        context.getDrawableByName(value)?.let {
            width = it.intrinsicWidth
            height = it.intrinsicHeight
        }
    }

    fun realize(context: Context): Image = also { it.prepare(context) }

    /**
     * Loads the bitmap off the main thread (Picasso's get() refuses the main thread) and answers on
     * it: from the cache, then from resources or the web. An image that cannot be loaded gives an
     * empty Optional.
     */
    fun retrieveBitmap(context: Context): Observable<Optional<Bitmap>> = Observable.fromCallable {
        val bitmap = cache.get(key)?.bitmap ?: when (type) {
            ImageType.NAMED -> context.getDrawableByName(value)?.toBitmap()
            ImageType.WEB -> runCatching { Picasso.get().load(value).get() }.getOrNull()
        }?.let { ImageCacheStorer(this).invoke(CachedImage(it)).bitmap }
        Optional.ofNullable(bitmap)
    }.forApi()

    /**
     * The image as JPEG, for uploading: a named image from its drawable, a web image only when it
     * is already loaded.
     */
    fun jpegBytes(context: Context): ByteArray? {
        val bitmap = cache.get(key)?.bitmap ?: when (type) {
            ImageType.NAMED -> context.getDrawableByName(value)?.toBitmap()
            ImageType.WEB -> null
        } ?: return null
        return ByteArrayOutputStream().use {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it)
            it.toByteArray()
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(type.name)
        parcel.writeString(value)
        parcel.writeInt(width ?: -1)
        parcel.writeInt(height ?: -1)
    }

    companion object {
        val cache = LruCache<String, CachedImage>(16)

        @JvmField
        val CREATOR = object : Parcelable.Creator<Image> {
            override fun createFromParcel(parcel: Parcel): Image = Image(
                ImageType.valueOf(parcel.readString()!!),
                parcel.readString()!!,
                parcel.readInt().takeIf { it >= 0 },
                parcel.readInt().takeIf { it >= 0 },
            )

            override fun newArray(size: Int): Array<Image?> = arrayOfNulls(size)
        }
    }
}
