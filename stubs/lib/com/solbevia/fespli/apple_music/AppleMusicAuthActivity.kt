// Stand-in for the Apple Music sign-in activity (Apple's MusicKit sign-in can't be had here): it has no account
// to sign in with, so it answers canceled, and the caller takes its failure path.
package com.solbevia.fespli.apple_music

import android.app.Activity
import android.os.Bundle

class AppleMusicAuthActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setResult(RESULT_CANCELED)
        finish()
    }

    companion object {
        const val EXTRA_DEVELOPER_TOKEN = "developer_token"
        const val EXTRA_MUSIC_USER_TOKEN = "music_user_token"
    }
}
