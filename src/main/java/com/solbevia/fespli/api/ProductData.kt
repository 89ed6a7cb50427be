/*
 * Serializes a product as an id plus its attributes, under the serial name "photo".
 */
package com.solbevia.fespli.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("photo")
data class ProductData(val id: String, val attributes: ProductAttributes)
