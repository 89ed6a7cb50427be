/*
 * Adapts a shop cart API resource, with its reservation included data and meta, into a nullable
 * ShopCart by passing it unchanged to ShopCart.fromResource, and can be handed on as a plain
 * function value.
 */
package com.solbevia.fespli.model

import com.solbevia.fespli.api.APIResource
import com.solbevia.fespli.api.APIResourceData
import com.solbevia.fespli.api.APIResourceMeta
import com.solbevia.fespli.api.ReservationIncludedData
import com.solbevia.fespli.api.ShopCartAttributes
import com.solbevia.fespli.api.ShopCartRelationships

object ShopCartResourceMapperOne : (APIResource<APIResourceData<ShopCartAttributes, ShopCartRelationships>, List<ReservationIncludedData>, APIResourceMeta>) -> ShopCart? {
  override fun invoke(resource: APIResource<APIResourceData<ShopCartAttributes, ShopCartRelationships>, List<ReservationIncludedData>, APIResourceMeta>) = ShopCart.fromResource(resource)
}
