/*
 * Shows the outcome of a playlist-making run and lets the user open the new playlist in the
 * service that holds it, or close the sheet. The parameters and the PlaylistSource result are read
 * from the arguments in onCreate. The views are bound in onCreateView, and onViewCreated fills the
 * image, title, message and open-button label from them, so these steps rely on that lifecycle
 * order. Button taps come back through onClick, which branches on the view id and then on whether
 * the result is a Spotify or an Apple Music source.
 */
package playlistmaker

import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import binding.bind
import com.solbevia.fespli.model.Image
import com.solbevia.fespli.model.ImageType
import com.solbevia.fespli.model.PlaylistSource
import com.galritro.app.R
import app.binding.PlaylistMakerParameters
import app.binding3.TwoButtonTwoTextBinding
import app.api2.AppState
import util.getHostInterface
import util.parseUri
import util.setImageOrDefault
import util.startViewIntent

class PlaylistMakerResultFragment : Fragment(), View.OnClickListener {

    /**
     * Both are null when the arguments lack them; the readers below then fall back or skip their
     * part.
     */
    private var parameters: PlaylistMakerParameters? = null
    private var result: PlaylistSource? = null

    /**
     * Bound in onCreateView and read in onViewCreated; touching them before the view is created
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var imageView: ImageView
    private lateinit var titleTextView: TextView
    private lateinit var messageTextView: TextView
    private lateinit var openButton: Button
    private lateinit var closeButton: Button

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.playlist_maker_result_open_button -> {
                // Copies the property into a local so the smart cast to each PlaylistSource
                // subtype holds; a null result matches no branch and the tap does nothing.
                when (val result = result) {
                    is PlaylistSource.Spotify -> {
                        result.playlist.let { playlist ->
                            context?.let { c ->
                                try {
                                    // Only probes whether the Spotify package is present; the
                                    // returned info is discarded, and a missing package ends up in
                                    // the catch below.
                                    c.packageManager.getPackageInfo("com.spotify.music", 0)
                                }
                                catch (e: PackageManager.NameNotFoundException) {
                                    // Spotify app is not installed: open the playlist's web URL instead
                                    startViewIntent(this, playlist.externalUrls.get("spotify")?.parseUri())
                                    // Leaves onClick so the app-URI intent below is not also
                                    // started.
                                    return
                                }

                                val intent = Intent(Intent.ACTION_VIEW).apply {
                                    // Hands the playlist's own URI to the installed Spotify app
                                    // and passes this app's package as the referrer in android-app
                                    // form.
                                    data = playlist.uri.parseUri()
                                    putExtra(Intent.EXTRA_REFERRER, Uri.parse("android-app://${c.packageName}"))
                                }
                                startActivity(intent)
                            }
                        }
                    }
                    is PlaylistSource.AppleMusic -> {
                        val packageManager = context?.packageManager
                        packageManager?.run {
                            // The launch intent is null when the Apple Music package is not
                            // installed, which triggers the store fallback; when present, it
                            // launches the app itself rather than the specific playlist.
                            var intent = getLaunchIntentForPackage("com.apple.android.music")
                            if (intent == null) {
                                // Apple Music app is not installed: open its store page
                                intent = Intent(Intent.ACTION_VIEW)
                                intent.data = Uri.parse("market://details?id=com.apple.android.music")
                            }
                            startActivity(intent)
                        }
                    }
                }
            }
            // Closes only when the parent fragment is a PlaylistMakerSheet; otherwise the as? cast
            // yields null and the tap is ignored.
            R.id.playlist_maker_result_close_button -> {
                (parentFragment as? PlaylistMakerSheet)?.close()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Both values are Parcelables under the keys PARAMETERS and RESULT; with no arguments
        // bundle, both stay null.
        parameters = arguments?.getParcelable("PARAMETERS")
        result = arguments?.getParcelable("RESULT")
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return DataBindingUtil.inflate<TwoButtonTwoTextBinding>(inflater, R.layout.fragment_playlist_maker_result, container, false).apply {
            // Colors and strings come from the host's AppState value; with no host interface, both
            // are null.
            colors = (getHostInterface(this@PlaylistMakerResultFragment)?.value as AppState?)?.colors
            strings = (getHostInterface(this@PlaylistMakerResultFragment)?.value as AppState?)?.strings

            root.run {
                imageView = findViewById(R.id.playlist_maker_result_image)
                titleTextView = findViewById(R.id.playlist_maker_result_title)
                messageTextView = findViewById(R.id.playlist_maker_result_message)
                openButton = findViewById(R.id.playlist_maker_result_open_button)
                closeButton = findViewById(R.id.playlist_maker_result_close_button)

                // Both buttons share this fragment as listener, so onClick tells them apart by
                // view id.
                openButton.setOnClickListener(this@PlaylistMakerResultFragment)
                closeButton.setOnClickListener(this@PlaylistMakerResultFragment)
            }
        }.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Uses the first Spotify image or the Apple Music artwork, copying its URL and size into a
        // web Image; if the result is missing or has no picture, the image from the parameters is
        // used.
        val image = when (val result = result) {
            is PlaylistSource.Spotify -> result.playlist.images.firstOrNull()?.let {
                Image(ImageType.WEB, it.url).apply {
                    width = it.width
                    height = it.height
                }
            }
            is PlaylistSource.AppleMusic -> result.playlist.attributes.artwork?.let {
                Image(ImageType.WEB, it.url).apply {
                    width = it.width
                    height = it.height
                }
            }
            else -> null
        } ?: parameters?.image
        imageView.setImageOrDefault(image)

        // Null when there is no result, so the title view is bound with null.
        val title = when (val result = result) {
            is PlaylistSource.Spotify -> result.playlist.name
            is PlaylistSource.AppleMusic -> result.playlist.attributes.name
            else -> null
        }
        titleTextView.bind(title)

        // Builds the text line by line: with description Road trip and 12 track IDs it reads the
        // completed text, a blank line, Road trip, then the total-tracks label followed by ": 12".
        // The empty-string fallback applies only when the fragment has no context.
        val message = context?.let { c ->
            StringBuilder().run {
                append(c.getString(R.string.playlist_maker_completed))
                append("\n")
                parameters?.description?.let {
                    append("\n")
                    append(it)
                }
                when (val result = result) {
                    is PlaylistSource.Spotify -> result.spotifyTrackIds
                    is PlaylistSource.AppleMusic -> result.appleMusicSongIds
                    else -> null
                }?.let {
                    append("\n")
                    append("${c.getString(R.string.playlist_maker_total_tracks)}: ${it.size}")
                }
                toString()
            }
        } ?: ""
        messageTextView.text = message

        // Inside the when, the else branch returns from onViewCreated, leaving the button's layout
        // text when the result is neither a Spotify nor an Apple Music source.
        if (result != null) {
            openButton.setText(
                getString(
                    when (result) {
                        is PlaylistSource.Spotify -> R.string.playlist_maker_open_spotify
                        is PlaylistSource.AppleMusic -> R.string.playlist_maker_open_apple_music
                        else -> return
                    }
                )
            )
        }
    }

    companion object
}
