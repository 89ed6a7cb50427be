/*
 * Data binding adapters that load a model Image into an ImageView or into a MaterialButton icon
 * through extension functions. The ImageView variants pass along the view's current scaleType with
 * CENTER_CROP.
 */
package com.solbevia.fespli.binding

import android.widget.ImageView
import androidx.databinding.BindingAdapter
import com.google.android.material.button.MaterialButton
import com.solbevia.fespli.extension.setIconImage
import com.solbevia.fespli.extension.setImage as setImageView
import com.solbevia.fespli.model.Image

object ImageBindingAdapter {
    @BindingAdapter(value = ["image", "fit"])
    @JvmStatic
    fun setImage(view: ImageView, image: Image? = null, fit: Boolean = true) = with(view) {
        setImageView(image, null, scaleType, ImageView.ScaleType.CENTER_CROP, fit)
    }

    /**
     * With only "image" set, fit is passed as true, so omitting "fit" behaves the same as
     * fit="true".
     */
    @BindingAdapter(value = ["image"])
    @JvmStatic
    fun setImage(view: ImageView, image: Image? = null) = with(view) {
        setImageView(image, null, scaleType, ImageView.ScaleType.CENTER_CROP, true)
    }

    @BindingAdapter(value = ["iconImage"])
    @JvmStatic
    fun setImage(view: MaterialButton, image: Image? = null) = with(view) {
        setIconImage(image)
    }
}
