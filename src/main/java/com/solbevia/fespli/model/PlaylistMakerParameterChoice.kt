/*
 * Contract for a selectable option: a string id plus a title resolved through a Context.
 */
package com.solbevia.fespli.model

import android.content.Context

interface PlaylistMakerParameterChoice {
    fun getId(): String
    fun title(context: Context): String
}
