/*
 * Turns a response whose data is a list of reservation order resources into orders through
 * ReservationOrder.fromResponse; createOrdersFromSource uses it for batch forms that need no
 * payment.
 */
package com.solbevia.fespli.model

import com.solbevia.fespli.api.APIResource
import com.solbevia.fespli.api.APIResourceData
import com.solbevia.fespli.api.APIResourceMeta
import com.solbevia.fespli.api.ReservationIncludedData
import com.solbevia.fespli.api.ReservationOrderAttributes
import com.solbevia.fespli.api.ReservationOrderRelationships

val ReservationOrderBatchMapper = { res: APIResource<List<APIResourceData<ReservationOrderAttributes, ReservationOrderRelationships>>, List<ReservationIncludedData>, APIResourceMeta> ->
    ReservationOrder.fromResponse(res)
}
