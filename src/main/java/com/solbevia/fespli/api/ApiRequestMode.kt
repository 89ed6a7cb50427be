/*
 * Request modes sent in the X-Api-Request-Mode header, each carrying its wire string.
 */
package com.solbevia.fespli.api

enum class ApiRequestMode(val rawValue: String) {
    CACHE("cache"),
    NORMAL("normal");

    companion object {
        const val header = "X-Api-Request-Mode"
        fun fromString(str: String): ApiRequestMode {
            // The match is exact and case-sensitive, so "Cache" or any unknown string throws
            // NoSuchElementException.
            return values().first { it.rawValue == str }
        }
    }
}
