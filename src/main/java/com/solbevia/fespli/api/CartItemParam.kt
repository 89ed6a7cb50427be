package com.solbevia.fespli.api

import kotlinx.serialization.Serializable

/**
 * One entry of a cart's items_attributes: a create, update or delete; the subclasses are
 * registered polymorphically in FespliApi.kt.
 */
@Serializable
abstract class CartItemParam
