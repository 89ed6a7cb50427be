/*
 * Default is shared as IDLE and compares by identity, while Description compares by its list of
 * rows.
 */
package app.reservation

sealed class IntroductionMode {
    class Default: IntroductionMode() {
        companion object {
            val IDLE: IntroductionMode = Default()
        }
    }
    data class Description(val items: List<ReservationInfoItems>): IntroductionMode()
}
