/*
 * Wraps the order built from a one-resource response in a list, or gives an empty list when
 * fromResponse yields null; createOrdersFromSource uses it for Payment forms.
 */
package com.solbevia.fespli.model

import com.solbevia.fespli.api.APIResource
import com.solbevia.fespli.api.APIResourceData
import com.solbevia.fespli.api.APIResourceMeta
import com.solbevia.fespli.api.ReservationIncludedData
import com.solbevia.fespli.api.ReservationOrderAttributes
import com.solbevia.fespli.api.ReservationOrderRelationships

val ReservationOrderPaymentListMapper = { res: APIResource<APIResourceData<ReservationOrderAttributes, ReservationOrderRelationships>, List<ReservationIncludedData>, APIResourceMeta> ->
    listOfNotNull(ReservationOrder.fromResponse(res))
}
