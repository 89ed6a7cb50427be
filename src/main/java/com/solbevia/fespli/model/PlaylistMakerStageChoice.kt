/*
 * Holds the stage option for the playlist maker: either all stages or one stage with its id and
 * name. getId returns "all" or the stage id as decimal text.
 */
package com.solbevia.fespli.model

import android.content.Context
import com.solbevia.fespli.extension.getStringByName

sealed class PlaylistMakerStageChoice: PlaylistMakerParameterChoice {
    object All: PlaylistMakerStageChoice()
    data class Stage(var stageId: Int, var name: String): PlaylistMakerStageChoice()

    override fun getId(): String = when (this) {
            is All -> "all"
            is Stage -> this.stageId.toString()
        }

    /**
     * For All, the title comes from the string resource named playlist_maker_stage_all, or is
     * empty if that lookup gives null.
     */
    override fun title(context: Context): String {
        return when (this) {
            is All -> context.getStringByName("playlist_maker_stage_all") ?: ""
            is Stage -> this.name
        }
    }
}
