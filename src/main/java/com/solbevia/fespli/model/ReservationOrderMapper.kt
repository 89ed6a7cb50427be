/*
 * Turns a list response into orders through ReservationOrder.fromResponse; createOrder uses it for
 * bulk orders of a Single form type, sent as ticket ids.
 */
package com.solbevia.fespli.model

import com.solbevia.fespli.api.APIResource
import com.solbevia.fespli.api.APIResourceData
import com.solbevia.fespli.api.APIResourceMeta
import com.solbevia.fespli.api.ReservationIncludedData
import com.solbevia.fespli.api.ReservationOrderAttributes
import com.solbevia.fespli.api.ReservationOrderRelationships

val apiResToReservationOrder = { res: APIResource<List<APIResourceData<ReservationOrderAttributes, ReservationOrderRelationships>>, List<ReservationIncludedData>, APIResourceMeta> ->
    ReservationOrder.fromResponse(res)
}
