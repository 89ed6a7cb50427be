/*
 * Extension functions that colour a MaterialButton in fixed schemes and set its icon from an Image
 * model. Each colour is looked up by name through getColorByName and, when that yields null, taken
 * from the matching R.color resource. Every style except styleTextButton passes one colour to
 * b3.o_2.r; all of them set the text colour and pass a colour to b3.o_2.v. Icons come either at
 * once from a named drawable or later from a URL through uk.t_2.
 */
package app.ui3

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import com.google.android.material.button.MaterialButton
import com.solbevia.fespli.model.Image
import com.galritro.app.R

fun MaterialButton.stylePrimaryButton() {
    // 0x26 is alpha 38 of 255, so this colour is colorPrimary at about 15% opacity, while the text
    // colour below stays fully opaque.
    b3.o_2.r(this,
        ColorUtils.setAlphaComponent(context.getColorByName("colorPrimary")
            ?: ContextCompat.getColor(context, R.color.colorPrimary), 0x26))
    setTextColor(context.getColorByName("colorPrimary")
        ?: ContextCompat.getColor(context, R.color.colorPrimary))
    b3.o_2.v(this,
        context.getColorByName("colorPrimary")
            ?: ContextCompat.getColor(context, R.color.colorPrimary))
}

fun MaterialButton.styleTertiaryButton() {
    b3.o_2.r(this,
        context.getColorByName("windowBackgroundTint")
            ?: ContextCompat.getColor(context, R.color.windowBackgroundTint))
    setTextColor(
        context.getColorByName("textColorTertiary")
            ?: ContextCompat.getColor(context, R.color.textColorTertiary))
    b3.o_2.v(this,
        context.getColorByName("textColorTertiary")
            ?: ContextCompat.getColor(context, R.color.textColorTertiary))
}

fun MaterialButton.stylePrimaryTextButton() {
    b3.o_2.r(this,
        context.getColorByName("colorPrimary")
            ?: ContextCompat.getColor(context, R.color.colorPrimary))
    setTextColor(
        context.getColorByName("textColorPrimary")
            ?: ContextCompat.getColor(context, R.color.textColorPrimary))
    b3.o_2.v(this,
        context.getColorByName("textColorPrimary")
            ?: ContextCompat.getColor(context, R.color.textColorPrimary))
}

fun MaterialButton.styleQuaternaryButton() {
    b3.o_2.r(this,
        context.getColorByName("quaternaryFill")
            ?: ContextCompat.getColor(context, R.color.quaternaryFill))
    setTextColor(
        context.getColorByName("colorPrimary")
            ?: ContextCompat.getColor(context, R.color.colorPrimary))
    b3.o_2.v(this,
        context.getColorByName("colorPrimary")
            ?: ContextCompat.getColor(context, R.color.colorPrimary))
}

/**
 * Sets exactly the same three colours as stylePrimaryButton.
 */
fun MaterialButton.styleTintedPrimaryButton() {
    b3.o_2.r(this,
        ColorUtils.setAlphaComponent(context.getColorByName("colorPrimary")
            ?: ContextCompat.getColor(context, R.color.colorPrimary), 0x26))
    setTextColor(
        context.getColorByName("colorPrimary")
            ?: ContextCompat.getColor(context, R.color.colorPrimary))
    b3.o_2.v(this,
        context.getColorByName("colorPrimary")
            ?: ContextCompat.getColor(context, R.color.colorPrimary))
}

fun MaterialButton.styleTextButton() {
    // 0 is fully transparent ARGB, and b3.o_2.r is not called for this style.
    setBackgroundColor(0)
    setTextColor(
        context.getColorByName("textColorTertiary")
            ?: ContextCompat.getColor(context, R.color.textColorTertiary))

    b3.o_2.v(this,
        context.getColorByName("textColorTertiary")
            ?: ContextCompat.getColor(context, R.color.textColorTertiary))
}

/**
 * Holds each URL icon callback from its creation until a or c runs, so the object stays referenced
 * by this top-level set while its load is pending.
 */
private val pendingIconTargets = mutableSetOf<uk.c0_2>()

fun MaterialButton.setIconFromImage(image: Image) {
    when (image.type) {
        Image.IconType.DRAWABLE -> {
            // For drawable icons the url field carries a drawable name, resolved immediately.
            icon = context.getDrawableByName(image.url)
        }
        Image.IconType.URL -> {
            // The also block adds the callback to the set as soon as it is built, before c
            // receives it, so a or c can remove it even if the load answers at once.
            uk.t_2.d()
                    .e(image.url)
                    .c(object : uk.c0_2 {
                        override fun b() {

                        }

                        override fun a(bitmap: Bitmap) {
                            pendingIconTargets.remove(this)
                            this@setIconFromImage.icon = BitmapDrawable(resources, bitmap)
                        }

                        override fun c(e: Exception) {
                            // On failure the icon is left unchanged and only the held reference is
                            // dropped.
                            pendingIconTargets.remove(this)
                        }
                    }.also { pendingIconTargets.add(it) })
        }
        else -> {
        }
    }
}
