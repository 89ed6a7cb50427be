package com.solbevia.fespli.api

import kotlinx.serialization.Serializable

/**
 * The body of a failed API call: one error resource.
 */
@Serializable
data class APIError(
    val data: APIResourceData<APIErrorAttributes, Nothing>,
) {
    /**
     * The error messages, one a line.
     */
    val description: String
        get() = data.attributes.errors.messages.joinToString(separator = "\n")

    companion object {
        /**
         * An error with no body: only the status code is known.
         */
        fun empty(statusCode: Int): APIError =
            APIError(APIResourceData<APIErrorAttributes, Nothing>(APIErrorAttributes(statusCode = statusCode)))
    }
}
