package app.ui3

import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.solbevia.fespli.model.Image
import com.solbevia.fespli.model.ImageSource
import com.solbevia.fespli.model.ImageType
import com.solbevia.fespli.model.RenderingMode
import com.squareup.picasso.Callback
import com.squareup.picasso.Picasso
import com.squareup.picasso.RequestCreator
import logging.Logger
import widget.TintHelper

// =====================================
// Image and binding helpers
// =====================================

/**
 * Shows the image or bitmap of [imageSource], or hides the view when there is none.
 */
fun ImageView.bindImage(imageSource: ImageSource?) {
    // Each branch sets the image and returns the visibility to use.
    visibility = when (imageSource) {
        is ImageSource.ImageObject -> {
            setImage(imageSource.image)
            View.VISIBLE
        }
        is ImageSource.BitmapSource -> {
            setImageBitmap(imageSource.bitmap)
            View.VISIBLE
        }
        null -> {
            View.GONE
        }
        else -> {
            // Any other source stays visible and keeps whatever the view already shows.
            View.VISIBLE
        }
    }
}

/**
 * Binds an image with consistent default parameters, handling null image case.
 * When image is null, the view visibility is set to GONE.
 * When image is not null, it's loaded with default scaling and visibility is set to VISIBLE.
 * 
 * @param image The image to bind, or null to hide the view
 * @param scaleType ImageView scale type for regular images
 * @param placeholderScaleType ImageView scale type for placeholder images
 * @param centerCrop Whether to center crop the image
 * @param default Fallback drawable when image loading fails
 */
fun ImageView.bindImageWithDefaults(
    image: Image?,
    scaleType: ImageView.ScaleType = ImageView.ScaleType.FIT_CENTER,
    placeholderScaleType: ImageView.ScaleType = ImageView.ScaleType.CENTER_CROP,
    centerCrop: Boolean = true,
    default: Drawable? = context.getDrawableByName("no_image")
) {
    if (image == null) {
        makeGone()
    } else {
        setImage(
            image = image,
            scaleType = scaleType,
            placeholderScaleType = placeholderScaleType,
            centerCrop = centerCrop,
            default = default
        )
        makeVisible()
    }
}

/**
 * Tints the image according to its rendering mode.
 *
 * Template images are tinted with [tagColor], original images keep their colors,
 * and otherwise only vector drawables are tinted.
 */
fun ImageView.tintImage(tagColor: Int, image: Image) {
    // Tint is reset to null in every branch except tinting ones, so a reused view never keeps a
    // stale tint.
    when (image.renderingMode) {
        RenderingMode.Template -> {
            TintHelper.applyTint(this, ColorStateList.valueOf(tagColor))
        }
        RenderingMode.Original -> {
            TintHelper.applyTint(this, null)
        }
        else -> {
            // Vector drawables are tinted, other resources keep their colors.
            when {
                // The coin tag icon keeps its own colors.
                image.name == "tag_icon_coin" -> {
                    TintHelper.applyTint(this, null)
                }
                // Only vector drawables are tinted in this branch; bitmap resources would turn
                // into a solid colour shape.
                image.resourceType == "drawable/vector" -> {
                    TintHelper.applyTint(this, ColorStateList.valueOf(tagColor))
                }
                else -> {
                    TintHelper.applyTint(this, null)
                }
            }
        }
    }
}

// =====================================
// Image loading
// =====================================

/**
 * Loads an image with optional placeholder and style params.
 */
fun ImageView.setImage(
    image: Image?,
    placeholder: Drawable? = null,
    scaleType: ImageView.ScaleType = ImageView.ScaleType.FIT_CENTER,
    placeholderScaleType: ImageView.ScaleType = ImageView.ScaleType.CENTER_CROP,
    centerCrop: Boolean = true,
    default: Drawable? = context.getDrawableByName("no_image")
) {
    // With no image the view shows the placeholder first, or else [default], and no loading is
    // done.
    if (image == null) {
        // No image: show the placeholder or the fallback drawable
        if (placeholder != null) {
            this.setImageDrawable(placeholder)
            this.scaleType = placeholderScaleType
        } else {
            this.setImageDrawable(default)
            this.scaleType = ImageView.ScaleType.CENTER_CROP
        }
        return
    }

    // Resize frame dynamically
    if ((this.layoutParams.width == ViewGroup.LayoutParams.WRAP_CONTENT)
        && (this.layoutParams.height == ViewGroup.LayoutParams.WRAP_CONTENT)
    ) {
        val imageDensity = image.density
        if (imageDensity != null) {
            // Change widget size
            val scale = imageDensity.toFloat()
            // The size is divided by the density before the dp conversion, e.g. 300 px at density
            // 3 gives 100 dp.
            val width = dpToPx(image.size().width / scale, this.context).toInt()
            val height = dpToPx(image.size().height / scale, this.context).toInt()
            val lp = this.layoutParams
            lp.width = width
            lp.height = height
            this.layoutParams = lp
        }
    }

    when (image.imageType) {
        ImageType.Resource -> {
            setImageDrawable(context.getDrawableByName(image.name))
        }
        ImageType.Network -> {
            // For network images the name holds the URL that is loaded.
            val builder: RequestCreator = Picasso.get().load(image.name)

            // configure frame
            if (placeholder != null) {
                this.scaleType = placeholderScaleType
                builder.placeholder(placeholder)
            } else {
                this.scaleType = scaleType
                setImageDrawable(null)
                builder.noPlaceholder()
            }

            // Fit and center crop unless the view adjusts its own bounds
            if (centerCrop && !adjustViewBounds) {
                builder.fit().centerCrop()
            }

            // Apply image
            builder.into(this, object : Callback {
                override fun onSuccess() {
                    Logger.log("Succeeded in loading image " + image.name)
                    // The final scale type is set only after a successful load, so the placeholder
                    // keeps its own scale type until then.
                    this@setImage.scaleType = scaleType
                }

                override fun onError(it: Exception?) {
                    Logger.log("Failed to load image ${it?.message}")
                    // The fallback is shown only when nothing is shown yet, so a visible
                    // placeholder stays in place.
                    if (this@setImage.drawable == null && default != null) {
                        // When both of place holder and image loading has been failed.
                        setImageDrawable(default)
                        this@setImage.scaleType = ImageView.ScaleType.CENTER_CROP
                    }
                }
            })
        }
        else -> {}
    }
}
