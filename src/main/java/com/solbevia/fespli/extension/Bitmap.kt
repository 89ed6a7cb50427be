/*
 * Helpers that turn content uris into bitmaps, fix their rotation from the EXIF orientation tag,
 * scale or fill them, and encode them as JPEG or Base64 bytes. A rotation recycles its input
 * bitmap. A caller of rotateImageIfRequired must therefore keep only the bitmap it returns.
 */
package com.solbevia.fespli.extension

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.ImageDecoder
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Rect
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import android.util.Base64
import android.util.Size
import androidx.annotation.ColorInt
import androidx.exifinterface.media.ExifInterface
import java.io.ByteArrayOutputStream
import timber.log.Timber

fun Bitmap.rect(): Rect {
    return Rect(0, 0, width, height)
}

/**
 * Encodes at JPEG quality 75, and the stream's bytes are returned from inside apply.
 */
fun Bitmap.toBytes(): ByteArray {
    ByteArrayOutputStream().apply {
        compress(Bitmap.CompressFormat.JPEG, 75, this)
    }.toByteArray().apply { return this }
}

fun Bitmap.toBase64Bytes(): ByteArray {
    ByteArrayOutputStream().apply {
        compress(Bitmap.CompressFormat.JPEG, 75, this)
    }.toByteArray().also {
        // Base64 of the JPEG bytes, with no padding and no line breaks, returned as ASCII bytes
        // rather than a String.
        Base64.encode(it, Base64.NO_PADDING or Base64.NO_WRAP or Base64.NO_CLOSE).apply {
            return this
        }
    }
}

fun bitmapFromUri(context: Context, uri: Uri?): Bitmap? {
    uri ?: return null
    // Any decoding exception becomes null. API 28 and later uses ImageDecoder, and older versions
    // use MediaStore.
    return runCatching {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            ImageDecoder.decodeBitmap(ImageDecoder.createSource(context.contentResolver, uri))
        } else {
            @Suppress("DEPRECATION")
            MediaStore.Images.Media.getBitmap(context.contentResolver, uri)
        }
    }.getOrNull()
}

fun createBitmapWithColor(size: Size, @ColorInt color: Int): Bitmap {
    return Bitmap.createBitmap(size.width, size.height, Bitmap.Config.ARGB_8888)
        .also { bitmap ->
            Canvas(bitmap).drawRect(
                0f,
                0f,
                size.width.toFloat(),
                size.height.toFloat(),
                Paint().apply { this.color = color }
            )
        }
}

fun resizeBitmap(bitmap: Bitmap, size: Size): Bitmap {
    // Fit the longer side relative to the target aspect ratio
    val scale = if (bitmap.width.toFloat() / bitmap.height >= size.aspectRatio) {
        // Take a 400x200 bitmap and a 100x100 target whose aspectRatio is 1: since 2 >= 1, scale
        // is 0.25 and the result is 100x50, so one side may end up smaller than the target.
        size.width / bitmap.width.toDouble()
    } else {
        size.height / bitmap.height.toDouble()
    }

    return Bitmap.createScaledBitmap(bitmap, (bitmap.width * scale).toInt(), (bitmap.height * scale).toInt(), true)
}

fun rotateImage(bitmap: Bitmap, degree: Int): Bitmap {
    val matrix = Matrix().also { it.postRotate(degree.toFloat()) }
    // The source bitmap is recycled once the rotated copy exists, so it must not be drawn or
    // reused afterwards.
    return Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true).also { bitmap.recycle() }
}

fun rotateImageIfRequired(bitmap: Bitmap, uri: Uri, context: Context): Bitmap {
    // Returns the bitmap unchanged when the uri cannot be opened (for a missing file it throws).
    val input = runCatching { context.contentResolver.openFileDescriptor(uri, "r") }.getOrNull() ?: return bitmap
    val exif = ExifInterface(input.fileDescriptor)
    val orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)
    input.close()

    // Any other orientation value, flips included, returns the same bitmap unchanged.
    return when (orientation) {
        ExifInterface.ORIENTATION_ROTATE_90 -> rotateImage(bitmap, 90)
        ExifInterface.ORIENTATION_ROTATE_180 -> rotateImage(bitmap, 180)
        ExifInterface.ORIENTATION_ROTATE_270 -> rotateImage(bitmap, 270)
        else -> bitmap
    }
}

fun getBitmapFromUri(uri: Uri, context: Context): Bitmap? {
    context.contentResolver.notifyChange(uri, null)
    // Failures are logged at debug level and return null instead of throwing.
    val bitmap = try {
        @Suppress("DEPRECATION")
        MediaStore.Images.Media.getBitmap(context.contentResolver, uri)
    } catch (e: Exception) {
        Timber.d("Failed to get bitmap from uri: $uri. ${e.message}")
        null
    }
    return bitmap
}
