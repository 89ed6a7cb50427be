/*
 * Holds an email and password together as one serializable sign-in object.
 */
package com.solbevia.fespli.api

import kotlinx.serialization.Serializable

@Serializable
data class SignInParams(val email: String, val password: String)
