/*
 * Throwable, not Exception, carrying an APIError; its message joins the APIError's messages line
 * by line.
 */
package app.api

import com.solbevia.fespli.api.APIError

data class APIErrorExcetpion(val error: APIError) : Throwable(message = error.data.errors.messages.joinToString(separator = "\n"))
