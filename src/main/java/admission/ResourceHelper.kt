/*
 * Offers static string helpers for views and builders, plus a Mapper that maps every input to
 * true.
 */
package admission

import android.view.View
import mapping.Mapper
import ui.getStringResource

class ResourceHelper : Mapper<Void?, Boolean> {

    override fun apply(input: Void?): Boolean = true

    companion object {
        @JvmStatic
        fun getResourceString(view: View, valueName: String, key: String): String =
            getStringResource(view.context, key)

        @JvmStatic
        fun appendNumber(prefix: String, number: Int): String =
            StringBuilder(prefix).append(number).toString()

        /**
         * Appends to the caller's builder in place, so the builder keeps the flag and suffix after
         * the call. Example: a builder holding a, with true and x, returns atruex.
         */
        @JvmStatic
        fun appendFlag(builder: StringBuilder, flag: Boolean, suffix: String): String {
            builder.append(flag)
            builder.append(suffix)
            return builder.toString()
        }
    }
}
