/*
 * Serializable request body carrying the verification code to confirm.
 */
package com.solbevia.fespli.api

import kotlinx.serialization.Serializable

@Serializable
data class UserVerificationConfirmParams(val code: String)
