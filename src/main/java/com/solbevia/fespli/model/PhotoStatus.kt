/*
 * Enumerates three photo states, with no serial names or extra members.
 */
package com.solbevia.fespli.model

enum class PhotoStatus {
    NORMAL, PURCHASED, CART
}
