/*
 * Stage choice for the playlist maker: either all stages or one stage given by id and name. The
 * display name comes from a string resource for all stages, and from the stage's own name
 * otherwise.
 */
package app.binding

import android.content.Context
import app.ui3.getStringResource

sealed class StageFilter : PlaylistChoice {

    object AllStages : StageFilter()

    data class Stage(
        var stageId: Int,
        var name: String
    ) : StageFilter()

    override fun getDisplayName(context: Context): String {
        return when (this) {
            is AllStages -> context.getStringResource("playlist_maker_stage_all")
            is Stage -> name
        }
    }
}
