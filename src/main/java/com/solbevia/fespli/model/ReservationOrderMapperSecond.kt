package com.solbevia.fespli.model

import com.solbevia.fespli.api.APIResource

/**
 * Reads the list of orders returned by a PaymentBatch request.
 */
val ReservationOrderMapperSecond = { res: APIResource ->
    ReservationOrder.listFromResource(res)
}
