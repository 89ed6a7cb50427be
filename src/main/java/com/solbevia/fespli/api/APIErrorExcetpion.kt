/*
 * Wraps an APIError in a Throwable whose message is the error's description.
 */
package com.solbevia.fespli.api

data class APIErrorExcetpion(val error: APIError) : Throwable(error.description)
