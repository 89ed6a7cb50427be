/*
 * Holds the api handle, the reservations grouped by category, the fetch phase and the DrareLio
 * registration, as var fields the reducer sets on a copy.
 */
package com.solbevia.fespli.reducer

import com.solbevia.fespli.api.FespliApi
import com.solbevia.fespli.model.Reservation
import com.solbevia.fespli.model.ReservationCategory
import com.solbevia.fespli.model.DrareLio

data class ReservationState(
    var api: FespliApi?,
    var itemsOf: HashMap<ReservationCategory, ArrayList<Reservation>>,
    var state: SessionState,
    var drareLio: DrareLio?
) {
    enum class SessionState {
        WAITING,
        PREPARE_TO_FETCH,
        FETCHING,
        FETCHED
    }

    companion object {
        /**
         * This is a getter, so each read builds a new state with its own empty map.
         */
        val initial: ReservationState
            get() = ReservationState(
                api = null,
                itemsOf = HashMap(),
                state = SessionState.WAITING,
                drareLio = null
            )
    }
}
