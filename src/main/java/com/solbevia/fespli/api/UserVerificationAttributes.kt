/*
 * Describes one user verification: its kind, the identifier being checked and that identifier's
 * type, plus a description, with the two type fields read from snake_case keys.
 */
package com.solbevia.fespli.api

import com.solbevia.fespli.model.UserVerificationIdentifierType
import com.solbevia.fespli.model.UserVerificationType
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class UserVerificationAttributes(
    @SerialName("verification_type")
    val verificationType: UserVerificationType,
    val identifier: String,
    @SerialName("identifier_type")
    val identifierType: UserVerificationIdentifierType,
    val description: String,
)
