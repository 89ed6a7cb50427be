/*
 * Shows the outcome of a playlist build: a picture, a summary message and a button that opens the
 * created playlist. Parameters and result travel through the arguments bundle, so `prepare` must
 * run before the fragment is added, since `onCreate` reads them back from there. `onCreateView`
 * must bind the layout and assign the lateinit views before `onViewCreated` fills them in. Clicks
 * on both buttons arrive at `onClick` and are routed by view id: open launches the matching music
 * service, and close dismisses the parent dialog.
 */
package com.solbevia.fespli.playlist_maker

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment

import com.solbevia.fespli.R
import com.solbevia.fespli.databinding.FragmentPlaylistMakerResultBinding
import com.solbevia.fespli.extension.openAppleMusic
import com.solbevia.fespli.extension.openSpotifyPlaylist
import com.solbevia.fespli.extension.setImage
import com.solbevia.fespli.extension.store
import com.solbevia.fespli.model.PlaylistMakerParameters
import com.solbevia.fespli.model.PlaylistMakerResult

class PlaylistMakerResultFragment : Fragment(), View.OnClickListener {

    companion object {
        const val PARAMETERS_KEY = "PARAMETERS"
        const val RESULT_KEY = "RESULT"
    }

    private lateinit var imageView: ImageView
    private lateinit var messageTextView: TextView
    private lateinit var openButton: Button
    private lateinit var closeButton: Button

    /**
     * Stay null when `prepare` was never called, and every later step then falls back to defaults.
     */
    var params: PlaylistMakerParameters? = null
    var result: PlaylistMakerResult? = null

    /**
     * Keeping the values in `arguments` rather than only in fields lets them survive the fragment
     * being recreated. It returns `this`, so it can be chained right after construction.
     */
    fun prepare(params: PlaylistMakerParameters, result: PlaylistMakerResult): PlaylistMakerResultFragment {
        arguments = Bundle().apply {
            putParcelable(PARAMETERS_KEY, params)
            putParcelable(RESULT_KEY, result)
        }
        return this
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        params = arguments?.getParcelable(PARAMETERS_KEY)
        result = arguments?.getParcelable(RESULT_KEY)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val binding: FragmentPlaylistMakerResultBinding =
            DataBindingUtil.inflate(inflater, R.layout.fragment_playlist_maker_result,
                container,
                false)
        // When there is no store or state, the binding receives null for colors and strings.
        binding.colors = store?.state?.colors
        binding.strings = store?.state?.strings
        binding.root.apply {
            imageView = findViewById(R.id.playlist_maker_result_image)
            messageTextView = findViewById(R.id.playlist_maker_result_message)
            openButton = findViewById(R.id.playlist_maker_result_open_button)
            closeButton = findViewById(R.id.playlist_maker_result_close_button)
        }.also {
            // Both buttons share this fragment as listener, which is why `onClick` switches on the
            // view id.
            openButton.setOnClickListener(this)
            closeButton.setOnClickListener(this)
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The result's image takes priority, and the parameters' image is used only when the
        // result has none.
        imageView.setImage(result?.image ?: params?.image)
        messageTextView.text = message()
        // For any other result, or none, the open button keeps the label set by the layout.
        when (result) {
            is PlaylistMakerResult.Spotify -> openButton.text = getString(R.string.playlist_maker_open_spotify)
            is PlaylistMakerResult.AppleMusic -> openButton.text = getString(R.string.playlist_maker_open_apple_music)
            else -> { /* do nothing */ }
        }
    }

    fun onOpenButtonClick() {
        // Copying into `rs` allows a smart cast, so the Spotify branch can read `playlist` from a
        // mutable property.
        when (val rs = result) {
            is PlaylistMakerResult.AppleMusic -> openAppleMusic()
            is PlaylistMakerResult.Spotify -> openSpotifyPlaylist(rs.playlist)
            else -> { /* do nothing */ }
        }
    }

    /**
     * The safe cast means nothing happens when the parent is not a `PlaylistMakerFragment`.
     */
    fun onCloseButtonClick() {
        (parentFragment as? PlaylistMakerFragment)?.dismiss()
    }

    override fun onClick(view: View?) {
        // A null view or an unknown id is ignored.
        when (view?.id) {
            R.id.playlist_maker_result_open_button -> onOpenButtonClick()
            R.id.playlist_maker_result_close_button -> onCloseButtonClick()
        }
    }

    @Suppress("ReplaceWithStringBuilderExpression")
    fun message(): String {
        // A detached fragment has no context, so the message falls back to an empty string.
        return context?.run {
            // With both descriptions present the text is "completed", a blank line, the
            // parameters' description, then the result's description on the next line, and each
            // missing part is simply left out.
            StringBuilder().apply {
                append(getString(R.string.playlist_maker_completed))
                append("\n")
                // Qualified: inside run, params would be Context.getParams() (API 34).
                this@PlaylistMakerResultFragment.params?.description?.let {
                    append("\n")
                    append(it)
                }
                // `this@run` is the Context, passed so the result can build its own text.
                result?.description(this@run)?.let {
                    append("\n")
                    append(it)
                }
            }.toString()
        } ?: ""
    }
}
