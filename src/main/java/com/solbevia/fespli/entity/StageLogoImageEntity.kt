/*
 * Holds a stage logo's type, value and size as plain fields.
 */
package com.solbevia.fespli.entity

data class StageLogoImageEntity(
    val type: String,
    val value: String,
    val width: Int,
    val height: Int
)
