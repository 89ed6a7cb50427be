package app.ui4

import android.view.View
import org.bouncycastle.jcajce.provider.config.ConfigurableProvider
import theme.ThemeUtils

object DensityUtils {
    /** Converts [dp] to pixels; [message] is reported when the view has no context. */
    @JvmStatic
    fun dpToPx(view: View, message: String, dp: Float): Float {
        // A missing context throws with the caller's message instead of a generic one.
        val context = view.context ?: throw NullPointerException(message)
        return ThemeUtils.dpToPx(dp, context)
    }

    /** Registers [className] under [builder] + [prefix] and starts a new builder from [nextPrefix]. */
    @JvmStatic
    fun appendAlgorithm(
        builder: StringBuilder,
        prefix: String,
        provider: ConfigurableProvider,
        className: String,
        nextPrefix: String
    ): StringBuilder {
        builder.append(prefix)
        // The registered key is the builder's contents plus prefix. The builder passed in is left
        // extended.
        provider.addAlgorithm(builder.toString(), className)
        return StringBuilder(nextPrefix)
    }
}
