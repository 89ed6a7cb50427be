/*
 * Splits reservation handling into a state step and an effect step. The state step copies the
 * state and swaps in a new DrareLio registration when one arrives. The effect step forwards each
 * order action as the matching effect, and it never dispatches.
 */
package app.api2

class ReservationReducer: wh.a_2<ReservationAction, ReservationState, ReservationEffect> {

    override fun a(action: ReservationAction, state: ReservationState): ReservationState {
        return reduceState(action, state)
    }

    override fun b(
        action: ReservationAction,
        getState: () -> ReservationState,
        dispatch: (ReservationAction) -> Unit,
        emit: (ReservationEffect) -> Unit
    ) {
        runEffects(action, getState, dispatch, emit)
    }

    fun reduceState(action: ReservationAction, state: ReservationState): ReservationState {
        // Building a new ReservationState leaves the caller's state object untouched; api and
        // drareLio are carried over as the same references.
        val nextState = ReservationState(state.api, state.drareLio)
        val registration = when(action) {
            is ReservationAction.NewDrareLio -> action.registration
            is ReservationAction.AuthDrareLio -> action.registration
            else -> null
        }
        // Only NewDrareLio and AuthDrareLio set the registration; any other action returns an
        // unchanged copy.
        if (registration != null) {
            nextState.drareLio = registration
        }
        return nextState
    }

    fun runEffects(
        action: ReservationAction,
        getState: () -> ReservationState,
        dispatch: (ReservationAction) -> Unit,
        emit: (ReservationEffect) -> Unit
    )
    {
        val currentState = getState()
        // DrareLio actions fall through here with no effect, since when used as a statement needs
        // no else branch.
        when (action) {
            is ReservationAction.CreateReservationOrders -> {
                emit(ReservationEffect.ReservationOrdersCreated(action.orders))
            }
            is ReservationAction.CancelReservationOrder -> {
                emit(ReservationEffect.ReservationOrderCanceled(action.order))
            }
            is ReservationAction.ProceedReservationOrder -> {
                emit(ReservationEffect.ProceedReservationOrder(action.form))
            }
        }
    }

}
