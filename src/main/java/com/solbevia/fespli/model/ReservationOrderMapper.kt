package com.solbevia.fespli.model

import com.solbevia.fespli.api.APIResource

/**
 * Reads a list of orders from a bulk-order response resource.
 */
val apiResToReservationOrder = { res: APIResource ->
    ReservationOrder.listFromResource(res)
}
