/*
 * Holds the ticket orderable list, the api used to load it and the fetch phase, as var fields the
 * reducer sets on a copy.
 */
package com.solbevia.fespli.reducer

import com.solbevia.fespli.api.FespliApi
import com.solbevia.fespli.model.TicketOrderable

data class TicketOrderState(
    var api: FespliApi?,
    var items: List<TicketOrderable>,
    var state: SessionState
) {
    enum class SessionState {
        WAITING,
        PREPARE_TO_FETCH,
        FETCHING,
        FETCHED
    }

    companion object {
        /**
         * Rebuilt on each read, starting with no api and an empty list.
         */
        val initial: TicketOrderState
            get() = TicketOrderState(
                api = null,
                items = emptyList(),
                state = SessionState.WAITING
            )
    }
}
