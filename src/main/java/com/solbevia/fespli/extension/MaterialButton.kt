/*
 * Extension functions that style a MaterialButton: one sets its icon from an Image, and the rest
 * give it a visual role by setting its background tint, text color and icon tint together. Each
 * color is first looked up by name through the context, and the compiled color resource is used
 * whenever that lookup returns null. WEB icons load asynchronously through Picasso, and their
 * targets are held in a file-level set from the request until the load either succeeds or fails.
 */
package com.solbevia.fespli.extension

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable

import androidx.core.graphics.ColorUtils

import com.google.android.material.button.MaterialButton
import com.solbevia.fespli.R
import com.solbevia.fespli.binding.ColorBindingAdapter
import com.solbevia.fespli.model.Image
import com.solbevia.fespli.model.ImageType
import com.squareup.picasso.Picasso
import com.squareup.picasso.Target

/**
 * Holds strong references to in-flight Picasso targets. Picasso keeps only a weak reference to a
 * Target, so without this set the anonymous target could be garbage-collected before its callback
 * runs, and the icon would never appear.
 */
private val pendingIconTargets = mutableSetOf<Target>()

/**
 * A null image, or a type other than NAMED or WEB, returns without touching the current icon.
 */
fun MaterialButton.setIconImage(image: Image?) {
  if (image == null) return
  when (image.type) {
    ImageType.NAMED -> {
      this.icon = context.getDrawableByName(image.value)
    }
    ImageType.WEB -> {
      val target = object : Target {
        override fun onPrepareLoad(placeHolderDrawable: Drawable?) {

        }

        override fun onBitmapFailed(e: Exception?, errorDrawable: Drawable?) {
          // On failure the target is released and the button keeps whatever icon it already had.
          pendingIconTargets.remove(this)
        }

        override fun onBitmapLoaded(bitmap: Bitmap?, from: Picasso.LoadedFrom?) {
          pendingIconTargets.remove(this)
          // Wrapping the bitmap with the button's resources gives the drawable the display
          // density.
          this@setIconImage.icon = BitmapDrawable(resources, bitmap)
        }
      }
      // The target is added before the load starts because Picasso may call onBitmapLoaded
      // synchronously on a memory-cache hit. Adding it afterwards would leave a finished target in
      // the set permanently.
      pendingIconTargets.add(target)
      Picasso.get().load(image.value).into(target)
    }
    else -> {}
  }
}

fun MaterialButton.makePrimary() {
  ColorBindingAdapter.setBackgroundTint(
    this, context.getColorByName("colorPrimary") ?: context.getColorWithCompat(R.color.colorPrimary))
  // Text and icon share one color, so both are resolved from the same name.
  this.setTextColor(context.getColorByName("textColorPrimary") ?: context.getColorWithCompat(R.color.textColorPrimary))
  ColorBindingAdapter.setIconTint(
    this, context.getColorByName("textColorPrimary") ?: context.getColorWithCompat(R.color.textColorPrimary))
}

fun MaterialButton.makeSecondary() {
  // Uses a plain transparent background color rather than a tint, unlike makeDestructive.
  this.setBackgroundColor(Color.TRANSPARENT)
  this.setTextColor(context.getColorByName("textColorTertiary") ?: context.getColorWithCompat(R.color.textColorTertiary))
  ColorBindingAdapter.setIconTint(
    this,
    context.getColorByName("textColorTertiary") ?: context.getColorWithCompat(
      R.color.textColorTertiary
    )
  )
}

/**
 * Only the colors change; the button's enabled state is left as it is.
 */
fun MaterialButton.makeDisabled() {
  ColorBindingAdapter.setBackgroundTint(
    this,
    context.getColorByName("windowBackgroundTint") ?: context.getColorWithCompat(R.color.windowBackgroundTint)
  )
  this.setTextColor(context.getColorByName("textColorTertiary") ?: context.getColorWithCompat(R.color.textColorTertiary))
  ColorBindingAdapter.setIconTint(
    this,
    context.getColorByName("textColorTertiary") ?: context.getColorWithCompat(
      R.color.textColorTertiary
    )
  )
}

fun MaterialButton.makeComplete() {
  ColorBindingAdapter.setBackgroundTint(
    this,
    ColorUtils.setAlphaComponent(
      context.getColorByName("colorPrimary") ?: context.getColorWithCompat(R.color.colorPrimary),
      (255 * 0.15).toInt()))
  this.setTextColor(context.getColorByName("colorPrimary") ?: context.getColorWithCompat(R.color.colorPrimary))
  ColorBindingAdapter.setIconTint(
    this, context.getColorByName("colorPrimary") ?: context.getColorWithCompat(R.color.colorPrimary))
}

fun MaterialButton.makePrimaryText() {
  ColorBindingAdapter.setBackgroundTint(
    this,
    context.getColorByName("quaternaryFill") ?: context.getColorWithCompat(R.color.quaternaryFill)
  )
  this.setTextColor(context.getColorByName("colorPrimary") ?: context.getColorWithCompat(R.color.colorPrimary))
  ColorBindingAdapter.setIconTint(
    this, context.getColorByName("colorPrimary") ?: context.getColorWithCompat(R.color.colorPrimary))
}

/**
 * Produces exactly the same colors as makeComplete.
 */
fun MaterialButton.makePrimaryTextActive() {
  ColorBindingAdapter.setBackgroundTint(
    this,
    ColorUtils.setAlphaComponent(
      context.getColorByName("colorPrimary") ?: context.getColorWithCompat(R.color.colorPrimary),
      (255 * 0.15).toInt()))
  this.setTextColor(context.getColorByName("colorPrimary") ?: context.getColorWithCompat(R.color.colorPrimary))
  ColorBindingAdapter.setIconTint(
    this, context.getColorByName("colorPrimary") ?: context.getColorWithCompat(R.color.colorPrimary))
}

fun MaterialButton.makeDestructive() {
  ColorBindingAdapter.setBackgroundTint(this, Color.TRANSPARENT)
  this.setTextColor(context.getColorByName("colorAlert") ?: context.getColorWithCompat(R.color.colorAlert))
  ColorBindingAdapter.setIconTint(
    this, context.getColorByName("colorAlert") ?: context.getColorWithCompat(R.color.colorAlert))
}

fun MaterialButton.makeUnselect() {
  ColorBindingAdapter.setBackgroundTint(
    this,
    context.getColorByName("windowBackgroundTint") ?: context.getColorWithCompat(R.color.windowBackgroundTint)
  )
  this.setTextColor(context.getColorByName("colorAlert") ?: context.getColorWithCompat(R.color.colorAlert))
  ColorBindingAdapter.setIconTint(
    this, context.getColorByName("colorAlert") ?: context.getColorWithCompat(R.color.colorAlert))
}

fun MaterialButton.makeLinkText() {
  this.setBackgroundColor(Color.TRANSPARENT)
  // When no color named colorLink exists, this falls back to the primary color resource rather
  // than a link-specific one.
  this.setTextColor(context.getColorByName("colorLink") ?: context.getColorWithCompat(R.color.colorPrimary))
  ColorBindingAdapter.setIconTint(
    this, context.getColorByName("colorLink") ?: context.getColorWithCompat(R.color.colorPrimary))
}
