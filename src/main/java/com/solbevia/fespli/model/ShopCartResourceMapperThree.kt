package com.solbevia.fespli.model

import com.solbevia.fespli.api.APIResource

/**
 * Same mapping as the other two mappers; returns null when ShopCart.fromResource does.
 */
object ShopCartResourceMapperThree : (APIResource) -> ShopCart? {
  override fun invoke(resource: APIResource) = ShopCart.fromResource(resource)
}
