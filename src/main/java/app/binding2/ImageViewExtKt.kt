/*
 * Shows an optional Image in this ImageView, center-cropped with a fade, keeping the current scale
 * type as default.
 */
package app.binding2

import android.widget.ImageView
import app.ui3.setImageOrDefault
import com.solbevia.fespli.model.Image

fun ImageView.loadImage(image: Image?) {
    setImageOrDefault(
        image,
        defaultScaleType = this.scaleType,
        imageViewScaleType = ImageView.ScaleType.CENTER_CROP,
        fade = true
    )
}
