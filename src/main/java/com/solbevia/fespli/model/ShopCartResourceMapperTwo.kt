package com.solbevia.fespli.model

import com.solbevia.fespli.api.APIResource

/**
 * Same mapping as ShopCartResourceMapperOne, kept as a separate object so each use has its own
 * instance.
 */
object ShopCartResourceMapperTwo : (APIResource) -> ShopCart? {
  override fun invoke(resource: APIResource) = ShopCart.fromResource(resource)
}
