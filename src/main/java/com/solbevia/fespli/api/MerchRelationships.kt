/*
 * Links merch to its category.
 */
package com.solbevia.fespli.api

import kotlinx.serialization.Serializable

/**
 * The category data may be null.
 */
@Serializable
data class MerchRelationships(val category: APIResource<PartialResourceData?, Nothing, Nothing>)
