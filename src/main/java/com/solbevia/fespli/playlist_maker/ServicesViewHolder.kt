/*
 * Row holder for choosing a music service, with one button each for Apple Music and Spotify. Each
 * click is forwarded to the shared listener, and `bind` has nothing to refresh.
 */
package com.solbevia.fespli.playlist_maker

import android.view.View

import androidx.appcompat.widget.AppCompatButton

import com.solbevia.fespli.R

class ServicesViewHolder(val view: View, val listener: PlaylistMakerParameterRecyclerViewListener) : PlaylistMakerParameterRecyclerViewHolder(view), View.OnClickListener {
    private val appleMusicButton: AppCompatButton = view.findViewById(R.id.playlist_maker_parameter_services_apple_music)
    private val spotifyButton: AppCompatButton = view.findViewById(R.id.playlist_maker_parameter_services_spotify)

    init {
        appleMusicButton.setOnClickListener(this)
        spotifyButton.setOnClickListener(this)
    }

    fun bind() {
    }

    override fun onClick(view: View?) {
        // It matches by view identity against the two stored buttons, not by id, and any other
        // view is ignored.
        when (view) {
            appleMusicButton -> listener.onAppleMusicButtonClick()
            spotifyButton -> listener.onSpotifyButtonClick()
        }
    }
}
