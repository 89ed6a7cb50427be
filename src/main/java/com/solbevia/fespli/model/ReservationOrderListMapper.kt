/*
 * Wraps the order built from a one-resource response in a list, or gives an empty list when
 * fromResponse yields null, so single orders share the batch result type.
 */
package com.solbevia.fespli.model

import com.solbevia.fespli.api.APIResource
import com.solbevia.fespli.api.APIResourceData
import com.solbevia.fespli.api.APIResourceMeta
import com.solbevia.fespli.api.ReservationIncludedData
import com.solbevia.fespli.api.ReservationOrderAttributes
import com.solbevia.fespli.api.ReservationOrderRelationships

val ReservationOrderListMapper = { res: APIResource<APIResourceData<ReservationOrderAttributes, ReservationOrderRelationships>, List<ReservationIncludedData>, APIResourceMeta> ->
    listOfNotNull(ReservationOrder.fromResponse(res))
}
