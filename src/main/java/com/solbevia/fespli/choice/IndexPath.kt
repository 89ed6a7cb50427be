/*
 * Places an item by section and position, and is parcelable so it can travel in arguments.
 */
package com.solbevia.fespli.choice

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class IndexPath(val section: Int, val item: Int) : Parcelable
