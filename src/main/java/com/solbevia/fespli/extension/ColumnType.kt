/*
 * Names three kinds of column: ALPHABET, JAPANESE and UNKNOWN.
 */
package com.solbevia.fespli.extension

enum class ColumnType {
    ALPHABET,
    JAPANESE,
    UNKNOWN
}
