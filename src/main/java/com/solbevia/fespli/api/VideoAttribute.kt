/*
 * Serializable video metadata; url, width, height and duration must all be present.
 */
package com.solbevia.fespli.api

import kotlinx.serialization.Serializable

@Serializable
data class VideoAttribute(val url: String, val width: Int, val height: Int, val duration: Double)
