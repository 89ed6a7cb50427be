package app.sync

import android.content.Context
import android.media.AudioManager

class VolumeRestorer(private val context: Context) : Runnable {

    override fun run() {
        val audio = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        val streamId = SoundPoolState.streamId
        // Does nothing unless a saved value is present; clearing it afterward keeps a second run
        // from applying it again.
        if (streamId != null) {
            audio.setStreamVolume(
                AudioManager.STREAM_MUSIC,
                streamId,
                0
            )
            SoundPoolState.streamId = null
        }
    }
}
