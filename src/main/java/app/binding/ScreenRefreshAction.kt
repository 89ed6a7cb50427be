/*
 * Groups static helpers for parcel reading and toolbar coloring with a callback that restarts a
 * media session.
 */
package app.binding

import android.graphics.drawable.ColorDrawable
import android.os.Parcel
import android.os.Parcelable
import androidx.appcompat.widget.Toolbar
import g9.ActionHelper
import java.util.ArrayList
import tint.MediaSession

class ScreenRefreshAction(
    handler: MediaSession.Callback,
    title: String,
    factor: Long,
    delay: Long
) : ActionHelper.ActionCallback<MediaSession> {
    companion object {
        @JvmStatic
        fun <T> readAndAddItem(
            creator: Parcelable.Creator<T>,
            parcel: Parcel,
            list: ArrayList<T>,
            current: Int,
            inc: Int
        ): Int {
            // Reads one item from the parcel's current position and appends it; the returned value
            // is current plus inc, so a loop can advance its counter.
            list.add(creator.createFromParcel(parcel))
            return current + inc
        }

        @JvmStatic
        fun setToolbarColor(color: Int, toolbar: Toolbar) {
            toolbar.setBackground(ColorDrawable(color))
        }

    }

    /**
     * prepare runs before reset, so the session ends in its reset state.
     */
    override fun invoke(player: MediaSession) {
        player.prepare()
        player.reset()
    }

}
