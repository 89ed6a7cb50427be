/*
 * Holds a rally's attribute block as decoded by kotlinx.serialization, with SerialName mapping the
 * snake_case JSON keys to Kotlin properties.
 */
package com.solbevia.fespli.api

import com.solbevia.fespli.model.CompletionRule
import com.solbevia.fespli.model.TargetCustomer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Under default Json settings, only properties with defaults may be missing from the input; a
 * missing group, title or completionScore fails decoding even though those types are nullable.
 */
@Serializable
data class RallyAttributes(
    val priority: Int,
    val group: String?,
    val title: String?,
    val subtitle: String? = null,
    @SerialName("spot_url")
    val spotUrl: String? = null,
    val description: String? = null,
    @SerialName("target_customer")
    val targetCustomer: TargetCustomer,
    @SerialName("completion_rule")
    val completionRule: CompletionRule,
    @SerialName("completion_score")
    val completionScore: Int?,
)
