/*
 * Row holder for the service choice in the playlist maker's parameter list, forwarding taps on its
 * two buttons to the ParameterListener. The Apple Music button asks the listener to check
 * authorization and create, while the Spotify button starts the Spotify login.
 */
package playlistmaker

import android.view.View
import androidx.appcompat.widget.AppCompatButton
import com.galritro.app.R

class ServicePickerViewHolder(view: View, private val listener: ParameterListener): ParameterViewHolder(view),
    View.OnClickListener {

    private val appleMusicButton = view.findViewById<AppCompatButton>(R.id.playlist_maker_parameter_services_apple_music)
    private val spotifyButton = view.findViewById<AppCompatButton>(R.id.playlist_maker_parameter_services_spotify)
    init {
        appleMusicButton.setOnClickListener(this)
        spotifyButton.setOnClickListener(this)
    }

    override fun onClick(view: View?) {
        when (view) {
            appleMusicButton -> listener.checkAuthAndCreate()
            spotifyButton -> listener.startSpotifyLogin()
        }
    }
}
