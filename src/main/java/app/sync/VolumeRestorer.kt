/*
 * Restores the music stream to the volume saved in SoundPoolState, passing no flags, then clears
 * it so a second run changes nothing; for example, a saved 5 sets the volume to 5.
 */
package app.sync

import android.content.Context
import android.media.AudioManager

class VolumeRestorer(private val context: Context) : Runnable {

    override fun run() {
        val audio = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        val savedVolume = SoundPoolState.savedVolume
        if (savedVolume != null) {
            audio.setStreamVolume(
                AudioManager.STREAM_MUSIC,
                savedVolume,
                0
            )
            SoundPoolState.savedVolume = null
        }
    }
}
