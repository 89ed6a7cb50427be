/*
 * Wraps one stored value so it can act as a Consumer, a Mapper or a PreviewState.Listener. Each
 * role casts the value to the shape it needs: a one-argument function for accept and apply, and a
 * map from RotationKey to RotationTarget for applyRotation. A value of the wrong kind fails at the
 * cast when the method is called.
 */
package app.merch

import app.dispatch2.RotationKey
import app.dispatch2.RotationTarget
import app.geometry.RotationHelper
import app.mapping.MappedItem
import app.tasks2.PreviewState
import app.ticket.ui.TicketDetailFragment
import app.util.Consumer
import app.util.Mapper
import java.io.Serializable

class WrappedCallback(val kind: Int, value: Serializable) : Consumer<Any>, Mapper<Any, Any>,
    PreviewState.Listener {

    val value: Any = value

    // Applies the new rotation to every target, adjusted by its offset and mirroring and kept within 0..359.
    override fun applyRotation(rotation: PreviewState.Rotation) {
        val map = value as Map<*, *>
        for (entry in map.entries) {
            var rotationAngle = rotation.degrees() - (entry.key as RotationKey).offset
            if ((entry.key as RotationKey).mirrored) {
                rotationAngle = -rotationAngle
            }
            val bounds = RotationHelper.bounds
            // For example, degrees 90 with offset 120 gives -30 and normalizes to 330; if
            // mirrored, it becomes 30 and stays 30.
            val normalizedAngle = (rotationAngle % 360 + 360) % 360
            (entry.value as RotationTarget).setRotation(normalizedAngle, -1)
        }
    }

    /**
     * The argument is passed straight to the stored function.
     */
    override fun accept(value: Any) {
        when (kind) {
            0 -> (this.value as (Any) -> Unit)(value)
            1 -> (this.value as (Any) -> Unit)(value)
            2 -> (this.value as (Any) -> Unit)(value)
            3 -> (this.value as (Any) -> Unit)(value)
            4 -> (this.value as (Any) -> Unit)(value)
            else -> (this.value as (Any) -> Unit)(value)
        }
    }

    override fun apply(value: Any): Any {
        val function = this.value as (Any) -> Any
        val ticketDetail = TicketDetailFragment.Companion
        // The function's result must be a MappedItem, or the cast throws ClassCastException.
        return function(value) as MappedItem
    }
}
