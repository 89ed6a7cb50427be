package com.solbevia.fespli.model

import com.solbevia.fespli.api.APIResource

/**
 * Reads the list of orders returned by a Batch request.
 */
val ReservationOrderMapperAlt = { res: APIResource ->
    ReservationOrder.listFromResource(res)
}
