/*
 * Puts an Image into an ImageView: named images come from drawables, web images load through
 * Picasso, and a missing image shows a placeholder or fallback. The other helpers wrap this,
 * hiding the view when there is nothing to show. The completion callback runs once the image is
 * set or the web load succeeds or fails.
 */
package com.solbevia.fespli.extension

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import com.solbevia.fespli.model.Image
import com.solbevia.fespli.model.ImageOrBitmap
import com.solbevia.fespli.model.ImageType
import com.squareup.picasso.Callback
import com.squareup.picasso.Picasso
import timber.log.Timber

fun ImageView.setImage(
    image: Image?,
    placeholder: Drawable? = null,
    scaleType: ImageView.ScaleType = ImageView.ScaleType.FIT_CENTER,
    placeholderScaleType: ImageView.ScaleType = ImageView.ScaleType.CENTER_CROP,
    fit: Boolean = true,
    fallbackImage: Drawable? = context.getDrawableByName("no_image"),
    crossFade: Boolean = true,
    completion: (() -> Unit)? = null,
) {
    // A null image is handled at once: the placeholder with placeholderScaleType, else the
    // fallback cropped to fill.
    if (image == null) {
        if (placeholder != null) {
            setImageDrawable(placeholder)
            this.scaleType = placeholderScaleType
        } else {
            setImageDrawable(fallbackImage)
            this.scaleType = ImageView.ScaleType.CENTER_CROP
        }
        completion?.invoke()
        return
    }

    // Types other than NAMED and WEB leave the view untouched and never call completion.
    when (image.type) {
        ImageType.NAMED -> {
            setImageDrawable(context.getDrawableByName(image.value))
            completion?.invoke()
        }
        ImageType.WEB -> {
            val picasso = Picasso.get().load(image.value)
            // The placeholder's scale type holds while loading and is swapped for scaleType only
            // on success.
            if (placeholder != null) {
                this.scaleType = placeholderScaleType
                picasso.placeholder(placeholder)
            } else {
                this.scaleType = scaleType
                // Clearing the old drawable lets onError find the view empty and put in the
                // fallback.
                setImageDrawable(null)
                picasso.noPlaceholder()
            }

            // fit() sizes the request to the view's measured bounds; it is skipped when the view
            // adjusts its bounds to the image.
            if (fit && !adjustViewBounds) {
                picasso.fit().centerInside()
            }
            // Without cross-fade the loaded image replaces the old one at once.
            if (!crossFade) {
                picasso.noFade()
            }
            picasso.into(this, object : Callback {
                override fun onSuccess() {
                    Timber.d("Succeeded in loading image ${image.value}")
                    this@setImage.scaleType = scaleType
                    completion?.invoke()
                }

                override fun onError(e: Exception?) {
                    Timber.d("Failed to load image ${e?.message}")
                    // A view that still holds a drawable, such as the placeholder, keeps it after
                    // a failed load.
                    if (this@setImage.drawable == null && fallbackImage != null) {
                        setImageDrawable(fallbackImage)
                        this@setImage.scaleType = ImageView.ScaleType.CENTER_CROP
                    }
                    completion?.invoke()
                }
            })
        }
        else -> Unit
    }
}

fun ImageView.setDrawableOrNull(drawable: Drawable?) {
    if (drawable == null) {
        setImageDrawable(null)
        gone()
    } else {
        setImageDrawable(drawable)
        show()
    }
}

fun ImageView.setImageOrNull(
    image: Image?,
    placeholder: Drawable? = null,
    scaleType: ImageView.ScaleType = ImageView.ScaleType.FIT_CENTER,
    placeholderScaleType: ImageView.ScaleType = ImageView.ScaleType.CENTER_CROP,
    fit: Boolean = true,
    fallbackImage: Drawable? = context.getDrawableByName("no_image"),
) {
    // Loads with the default cross-fade and no completion; a null image hides the view rather than
    // showing a placeholder.
    if (image == null) {
        gone()
    } else {
        setImage(image, placeholder, scaleType, placeholderScaleType, fit, fallbackImage)
        show()
    }
}

fun ImageView.setImageOrBitmapOrNull(imageOrBitmap: ImageOrBitmap?) {
    when (imageOrBitmap) {
        is ImageOrBitmap.I -> setImage(imageOrBitmap.image)
        is ImageOrBitmap.B -> setImageBitmap(imageOrBitmap.bitmap)
        null -> Unit
    }

    // A bitmap is set directly; a null value leaves the current content and only hides the view.
    visibility =
        if (imageOrBitmap != null) {
            View.VISIBLE
        } else {
            View.GONE
        }
}
