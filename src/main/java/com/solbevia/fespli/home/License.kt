/*
 * Holds one license entry: its name, an optional link and optional text.
 */
package com.solbevia.fespli.home

data class License(val name: String, val url: String?, val content: String?)
