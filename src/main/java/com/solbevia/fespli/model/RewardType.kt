/*
 * Holds one reward entry decoded by kotlinx.serialization, with availableAt parsed through
 * DateSerializer and every field but id nullable.
 */
package com.solbevia.fespli.model

import com.solbevia.fespli.api.DateSerializer
import com.solbevia.fespli.api.SpotAttribute
import java.util.Date
import kotlinx.serialization.Serializable

@Serializable
data class RewardType(
    var id: Int,
    var image: Image?,
    var title: String?,
    var subtitle: String?,
    @Serializable(with = DateSerializer::class) var availableAt: Date?,
    var message: String?,
    var spot: SpotAttribute?)
