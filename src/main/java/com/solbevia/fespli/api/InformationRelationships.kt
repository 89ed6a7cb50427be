package com.solbevia.fespli.api

import kotlinx.serialization.Serializable

/**
 * The category an information page is listed under.
 */
@Serializable
data class InformationRelationships(
    val category: APIResource<PartialResourceData, Nothing, Nothing>,
)
