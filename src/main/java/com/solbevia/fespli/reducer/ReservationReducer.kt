/*
 * Drives the reservation list through a fetch cycle and passes other reservation actions on as
 * events. reduce works on a copy of the state, while effect does the side work. On a Fetch that
 * reduce moved to PREPARE_TO_FETCH, effect dispatches Fetching, calls the api, then dispatches
 * Fetched or FailedToFetch. reduce turns those back into WAITING, and effect turns them into
 * events.
 */
package com.solbevia.fespli.reducer

import com.solbevia.fespli.extension.forApi
import com.solbevia.fespli.flux.Reducer
import com.solbevia.fespli.model.Reservation

class ReservationReducer : Reducer<ReservationAction, ReservationState, ReservationEvent> {
    override fun reduce(action: ReservationAction, state: ReservationState): ReservationState {
        // copy() is shallow, so the itemsOf map stays shared until a branch assigns a new one. The
        // branches replace fields rather than mutate them.
        val nextState = state.copy()
        when (action) {
            is ReservationAction.NewDrareLio -> nextState.drareLio = action.registration
            is ReservationAction.AuthDrareLio -> nextState.drareLio = action.registration
            is ReservationAction.Fetch -> {
                // A Fetch is accepted only from WAITING with an api. It clears the old items, so a
                // failed load leaves them empty rather than stale.
                if (state.state == ReservationState.SessionState.WAITING && state.api != null) {
                    nextState.itemsOf = HashMap()
                    nextState.state = ReservationState.SessionState.PREPARE_TO_FETCH
                }
            }
            is ReservationAction.Fetching -> nextState.state = ReservationState.SessionState.FETCHING
            is ReservationAction.Fetched -> {
                nextState.itemsOf = action.items
                // Going back to WAITING, not FETCHED, lets the next Fetch pass the guard above.
                nextState.state = ReservationState.SessionState.WAITING
            }
            is ReservationAction.FailedToFetch -> nextState.state = ReservationState.SessionState.WAITING
            else -> {}
        }
        return nextState
    }

    override fun effect(
        action: ReservationAction,
        getState: () -> ReservationState,
        dispatch: (ReservationAction) -> Unit,
        emit: (ReservationEvent) -> Unit
    ) {
        val state = getState()
        // With no api, effect returns before the when, so no event is emitted at all, not even for
        // Fetched or the order actions.
        val api = state.api ?: return
        when (action) {
            is ReservationAction.Fetch -> {
                // This holds only if getState shows this Fetch already reduced. A second Fetch
                // sent during FETCHING fails both guards, so no duplicate request goes out.
                if (state.state == ReservationState.SessionState.PREPARE_TO_FETCH) {
                    dispatch(ReservationAction.Fetching)
                    emit(ReservationEvent.Fetching)
                    // Ticket types are sent as their ids. Success dispatches the parsed, grouped
                    // items and failure dispatches the error, and reduce returns both to WAITING.
                    api.reservationApi.fetchReservations(action.ticketTypes.map { it.id }).forApi()
                        .subscribe({
                            dispatch(ReservationAction.Fetched(Reservation.fromResponse(it)))
                        }, {
                            dispatch(ReservationAction.FailedToFetch(it))
                        })
                }
            }
            is ReservationAction.Fetched -> {
                emit(ReservationEvent.Fetched)
            }
            is ReservationAction.FailedToFetch -> {
                emit(ReservationEvent.FailedToFetch(action.error))
            }
            is ReservationAction.CreateReservationOrders -> {
                emit(ReservationEvent.ReservationOrdersCreated(action.orders))
            }
            is ReservationAction.CancelReservationOrder -> {
                emit(ReservationEvent.ReservationOrderCanceled(action.order))
            }
            is ReservationAction.ProceedReservationOrder -> emit(ReservationEvent.ProceedReservationOrder(action.form))
            else -> {}
        }
    }
}
