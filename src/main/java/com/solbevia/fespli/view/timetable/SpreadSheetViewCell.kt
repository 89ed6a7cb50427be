/*
 * Column, row, width and height of one spreadsheet cell, compared by value.
 */
package com.solbevia.fespli.view.timetable

data class SpreadSheetViewCell(val column: Int, val row: Int, val width: Int, val height: Int)
