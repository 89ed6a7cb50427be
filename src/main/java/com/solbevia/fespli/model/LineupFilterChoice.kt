/*
 * One parcelable filter option; toggling matches it by id, lineup matching by title.
 */
package com.solbevia.fespli.model

import android.annotation.SuppressLint
import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@SuppressLint("ParcelCreator")
@Parcelize
data class LineupFilterChoice(
    val id: String,
    val title: String
) : Parcelable
