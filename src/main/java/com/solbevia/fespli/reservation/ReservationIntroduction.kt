/*
 * Models which introduction the reservation feature needs: a description with text items, a
 * walkthrough, or none, each tested by a flag.
 */
package com.solbevia.fespli.reservation

sealed class ReservationIntroduction {
    data class Description(val items: List<String>) : ReservationIntroduction()
    object Walkthrough : ReservationIntroduction()
    object None : ReservationIntroduction()

    val needsDescription: Boolean
        get() = this is Description

    val needsWalkthrough: Boolean
        get() = this is Walkthrough
}
