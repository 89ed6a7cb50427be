/*
 * Plain holder for an artist image, with the type stored as a string name and a non-null width and
 * height.
 */
package com.solbevia.fespli.entity

data class ArtistImageEntity(
    val type: String,
    val value: String,
    val width: Int,
    val height: Int
)
