package com.solbevia.fespli.model

import com.solbevia.fespli.api.APIResource

/**
 * Same mapping as ReservationOrderListMapper: one order or an empty list.
 */
val ReservationOrderListMapperAlt = { res: APIResource ->
    listOfNotNull(ReservationOrder.fromResourceOrNull(res))
}
