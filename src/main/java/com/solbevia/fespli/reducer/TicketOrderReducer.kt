/*
 * Runs the reservation reducer's fetch cycle for the list of ticket orderables. On Fetch, reduce
 * moves WAITING to PREPARE_TO_FETCH, then to FETCHING, then back to WAITING with or without items.
 * effect starts the request only in PREPARE_TO_FETCH and turns its result into actions and events.
 */
package com.solbevia.fespli.reducer

import com.solbevia.fespli.extension.forApi
import com.solbevia.fespli.flux.Reducer
import com.solbevia.fespli.model.TicketOrderable

class TicketOrderReducer : Reducer<TicketOrderAction, TicketOrderState, TicketOrderEvent> {
    override fun reduce(
        action: TicketOrderAction,
        state: TicketOrderState
    ): TicketOrderState {
        // This is a shallow copy, so each branch assigns new values instead of changing shared
        // lists.
        val nextState = state.copy()
        when (action) {
            is TicketOrderAction.Fetch -> {
                // A Fetch is accepted only from WAITING with an api, and it clears the old items. A failure
                // therefore leaves an empty list.
                if (state.state == TicketOrderState.SessionState.WAITING && state.api != null) {
                    nextState.items = ArrayList()
                    nextState.state = TicketOrderState.SessionState.PREPARE_TO_FETCH
                }
            }
            is TicketOrderAction.Fetching -> nextState.state = TicketOrderState.SessionState.FETCHING
            is TicketOrderAction.Fetched -> {
                nextState.items = action.items
                // WAITING again, so a later Fetch can reload the list.
                nextState.state = TicketOrderState.SessionState.WAITING
            }
            is TicketOrderAction.FailedToFetch ->
                nextState.state = TicketOrderState.SessionState.WAITING
        }
        return nextState
    }

    override fun effect(
        action: TicketOrderAction,
        getState: () -> TicketOrderState,
        dispatch: (TicketOrderAction) -> Unit,
        emit: (TicketOrderEvent) -> Unit
    ) {
        val state = getState()
        // A null api skips every event, including Fetched and FailedToFetch.
        val api = state.api ?: return
        when (action) {
            is TicketOrderAction.Fetch -> {
                // This is true only when getState already shows this Fetch reduced. A Fetch sent
                // while FETCHING is dropped here too.
                if (state.state == TicketOrderState.SessionState.PREPARE_TO_FETCH) {
                    dispatch(TicketOrderAction.Fetching)
                    emit(TicketOrderEvent.Fetching)
                    // The response is converted with fromCollectionResponse and dispatched as
                    // Fetched, and an error goes back as FailedToFetch. Both end in WAITING.
                    api.ticketOrderableApi.retrieveTicketOrderables().forApi()
                        .subscribe({
                            dispatch(TicketOrderAction.Fetched(TicketOrderable.fromCollectionResponse(it)))
                        }, {
                            dispatch(TicketOrderAction.FailedToFetch(it))
                        })
                }
            }
            is TicketOrderAction.Fetched -> {
                emit(TicketOrderEvent.Fetched)
            }
            is TicketOrderAction.FailedToFetch -> {
                emit(TicketOrderEvent.FailedToFetch(action.error))
            }
            else -> {}
        }
    }
}
