/*
 * Describes an analytics event: its name, its string parameters and an optional URL.
 */
package com.solbevia.fespli.extension

interface AnalyticsEvent {
    val event: String
    val parameters: Map<String, String>
    val url: String?
}
