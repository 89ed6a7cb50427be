/*
 * A value type of three integer indices, with data-class equality and copy.
 */
package com.solbevia.fespli.model

data class TimetableIndex(val date: Int, val stage: Int, val item: Int)
