/*
 * Adapts a shop cart API resource into a nullable ShopCart by passing it unchanged to
 * ShopCart.fromResource, delegating the same way as ShopCartResourceMapperOne and
 * ShopCartResourceMapperTwo, and can be handed on as a function value.
 */
package com.solbevia.fespli.model

import com.solbevia.fespli.api.APIResource
import com.solbevia.fespli.api.APIResourceData
import com.solbevia.fespli.api.APIResourceMeta
import com.solbevia.fespli.api.ReservationIncludedData
import com.solbevia.fespli.api.ShopCartAttributes
import com.solbevia.fespli.api.ShopCartRelationships

object ShopCartResourceMapperThree : (APIResource<APIResourceData<ShopCartAttributes, ShopCartRelationships>, List<ReservationIncludedData>, APIResourceMeta>) -> ShopCart? {
  override fun invoke(resource: APIResource<APIResourceData<ShopCartAttributes, ShopCartRelationships>, List<ReservationIncludedData>, APIResourceMeta>) = ShopCart.fromResource(resource)
}
