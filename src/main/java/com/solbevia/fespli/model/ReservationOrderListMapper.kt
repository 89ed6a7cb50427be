package com.solbevia.fespli.model

import com.solbevia.fespli.api.APIResource

/**
 * Wraps a single parsed order in a list. An unparseable resource gives an empty list instead of
 * failing.
 */
val ReservationOrderListMapper = { res: APIResource ->
    listOfNotNull(ReservationOrder.fromResourceOrNull(res))
}
