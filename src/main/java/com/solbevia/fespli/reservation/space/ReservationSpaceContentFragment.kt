/*
 * Lets a content fragment supply an optional title and icon.
 */
package com.solbevia.fespli.reservation.space

import com.solbevia.fespli.model.Image

interface ReservationSpaceContentFragment {
    fun contentTitle(): String?
    fun contentIcon(): Image?
}
