/*
 * Auto-sizes a spot row's title, then its subtitle, from their TextTriple settings when run; an
 * IllegalArgumentException from either call stops the rest and is only logged.
 */
package app.map

import app.log.Logger
import app.util.TextBinder
import app.util.TextTriple

class AutoResizeTask(
    private val fragment: SpotListAdapter.ViewHolder.SpotViewHolder,
    private val titleTriple: TextTriple,
    private val subtitleTriple: TextTriple
) : Runnable {

    override fun run() {
        try {
            TextBinder.autoResize(fragment.title, titleTriple)
            TextBinder.autoResize(fragment.subtitle, subtitleTriple)
        } catch (e: IllegalArgumentException) {
            Logger.log("TextViews auto resizing failed")
        }
    }
}
