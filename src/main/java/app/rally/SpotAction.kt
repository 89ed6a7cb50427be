/*
 * Either no action, or an action carrying a SpotAttribute, whose text form is
 * SpotAction(attrs=...).
 */
package app.rally

import com.solbevia.fespli.api.SpotAttribute

sealed class SpotAction {

    object NoAction : SpotAction()
    data class SpotActionWithAttrs(
        val attrs: SpotAttribute
    ) : SpotAction() {
        override fun toString(): String = "SpotAction(attrs=$attrs)"
    }
}
