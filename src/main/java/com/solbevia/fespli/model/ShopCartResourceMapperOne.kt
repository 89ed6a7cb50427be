package com.solbevia.fespli.model

import com.solbevia.fespli.api.APIResource

/**
 * Adapts ShopCart.fromResource to a function value; yields null when the resource does not map.
 */
object ShopCartResourceMapperOne : (APIResource) -> ShopCart? {
  override fun invoke(resource: APIResource) = ShopCart.fromResource(resource)
}
