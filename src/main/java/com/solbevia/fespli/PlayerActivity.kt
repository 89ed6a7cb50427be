/*
 * Plays one media URI, taken from the launching intent's "player_url" extra, in an ExoPlayer view
 * under a toolbar whose close button finishes the activity. The player is built and given the
 * media in onStart above API M, or in onResume at M and below. It is released in the matching
 * onStop or onPause, so it exists only during that part of the lifecycle. Before release, and when
 * instance state is saved, the play-when-ready flag, media item index and position are copied into
 * fields. Those fields go into the Bundle and are read back in onCreate, so a recreated activity
 * resumes where it stopped.
 */
package com.solbevia.fespli

import android.content.pm.PackageManager
import android.graphics.PorterDuff
import android.net.Uri
import android.opengl.GLSurfaceView
import android.os.Build
import android.os.Bundle
import android.util.Pair
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.ExoPlayerLibraryInfo
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.MediaMetadata
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.PlaybackParameters
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.Tracks
import com.google.android.exoplayer2.mediacodec.MediaCodecRenderer.DecoderInitializationException
import com.google.android.exoplayer2.mediacodec.MediaCodecUtil.DecoderQueryException
import com.google.android.exoplayer2.metadata.Metadata
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.source.dash.DashMediaSource
import com.google.android.exoplayer2.source.hls.HlsMediaSource
import com.google.android.exoplayer2.source.smoothstreaming.SsMediaSource
import com.google.android.exoplayer2.text.CueGroup
import com.google.android.exoplayer2.ui.PlayerControlView
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.util.ErrorMessageProvider
import com.google.android.exoplayer2.util.Util
import java.util.Locale
import kotlin.math.max
import com.solbevia.fespli.extension.getColorByName
import com.solbevia.fespli.extension.getDrawableWithCompat
import com.solbevia.fespli.extension.store
import timber.log.Timber

/**
 * Of the Player.Listener callbacks overridden here, only onPlayerError does any work.
 * onVisibilityChange, from the controller's visibility listener, drives the toolbar.
 */
class PlayerActivity : AppCompatActivity(), Player.Listener, PlayerControlView.VisibilityListener {
    private lateinit var playerView: PlayerView
    private lateinit var toolbar: Toolbar

    /**
     * Non-null only between initPlayer and releasePlayer. Both methods check it, so repeated
     * lifecycle calls neither build a second player nor release one twice.
     */
    private var player: ExoPlayer? = null

    /**
     * Together with window and position, this holds playback state while no player exists. window
     * equal to C.INDEX_UNSET means there is no saved start point.
     */
    private var autoPlay = false
    private var window = 0
    private var position = 0L

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_player)
        playerView = findViewById(R.id.player_activity_player_view)
        playerView.requestFocus()
        playerView.setErrorMessageProvider(PlayerErrorMessageProvider())

        toolbar = findViewById(R.id.toolbar)
        setSupportActionBar(toolbar)

        val upArrow = getDrawableWithCompat(R.drawable.ic_close_black_24dp)?.apply {
            // When the color lookup gives null, the tint falls back to 0, which as an ARGB value
            // is fully transparent.
            setTint(getColorByName("textColorPrimary") ?: 0)
        }
        upArrow?.setTintMode(PorterDuff.Mode.SRC_IN)
        supportActionBar?.setHomeAsUpIndicator(upArrow)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        supportActionBar?.title = intent?.getStringExtra("player_title") ?: ""

        // A recreated activity takes the values written in onSaveInstanceState. A fresh start
        // plays automatically from the media's default position.
        if (savedInstanceState != null) {
            autoPlay = savedInstanceState.getBoolean(KEY_AUTO_PLAY)
            window = savedInstanceState.getInt(KEY_WINDOW)
            position = savedInstanceState.getLong(KEY_POSITION)
        } else {
            autoPlay = true
            window = C.INDEX_UNSET
            position = C.TIME_UNSET
        }
    }

    override fun onPlaybackStateChanged(playbackState: Int) {}
    override fun onIsLoadingChanged(isLoading: Boolean) {}
    override fun onPlayWhenReadyChanged(
        playWhenReady: Boolean,
        reason: Int
    ) {
    }

    override fun onRepeatModeChanged(repeatMode: Int) {}

    override fun onVisibilityChange(visibility: Int) {
        // The toolbar takes the same visibility constant as the playback controls, so the two
        // appear and hide together.
        toolbar.visibility = visibility
    }

    override fun onResume() {
        super.onResume()
        // The player is tied to resume/pause only at API M and below. Above M it is tied to
        // start/stop, so it also lives while the activity is visible but not focused.
        if (Util.SDK_INT <= Build.VERSION_CODES.M) {
            initPlayer()
            // If the extra is missing the Uri is null. prepareMedia then builds the user agent and
            // returns without setting any media.
            prepareMedia(intent
                ?.getStringExtra("player_url")
                ?.let { Uri.parse(it) }
            )
            (playerView.videoSurfaceView as? GLSurfaceView)?.onResume()
        }
    }

    override fun onStart() {
        super.onStart()
        if (Util.SDK_INT > Build.VERSION_CODES.M) {
            initPlayer()
            prepareMedia(intent
                ?.getStringExtra("player_url")
                ?.let { Uri.parse(it) }
            )
            (playerView.videoSurfaceView as? GLSurfaceView)?.onResume()
        }
    }

    override fun onPause() {
        super.onPause()
        if (Util.SDK_INT <= Build.VERSION_CODES.M) {
            (playerView.videoSurfaceView as? GLSurfaceView)?.onPause()
            // The surface is paused before the player is released, in the same order as in onStop.
            releasePlayer()
        }
    }

    override fun onStop() {
        super.onStop()
        if (Util.SDK_INT > Build.VERSION_CODES.M) {
            (playerView.videoSurfaceView as? GLSurfaceView)?.onPause()
            releasePlayer()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // Home finishes the activity, but the item is still passed to super, whose result is
            // returned.
            android.R.id.home -> finish()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // This refreshes the fields from the live player. If the player was already released, they
        // keep the values copied at release time.
        savePlayerState()
        outState.putBoolean(KEY_AUTO_PLAY, autoPlay)
        outState.putInt(KEY_WINDOW, window)
        outState.putLong(KEY_POSITION, position)
    }

    override fun onShuffleModeEnabledChanged(shuffleModeEnabled: Boolean) {}

    override fun onPlaybackParametersChanged(playbackParameters: PlaybackParameters) {}

    override fun onTracksChanged(tracks: Tracks) {}

    override fun onMediaMetadataChanged(mediaMetadata: MediaMetadata) {}

    override fun onPlaybackSuppressionReasonChanged(playbackSuppressionReason: Int) {}

    override fun onPlayerErrorChanged(error: PlaybackException?) {}

    override fun onPlayerError(error: PlaybackException) {
        // Only logs the error. The text shown to the user comes from PlayerErrorMessageProvider.
        Timber.d(error.toString())
    }

    override fun onMetadata(metadata: Metadata) {}

    override fun onCues(cues: CueGroup) {}

    override fun onSkipSilenceEnabledChanged(skipSilenceEnabled: Boolean) {}

    override fun onPositionDiscontinuity(
        oldPosition: Player.PositionInfo,
        newPosition: Player.PositionInfo,
        reason: Int
    ) {
    }

    override fun onEvents(
        player: Player,
        events: Player.Events
    ) {
    }

    private fun initPlayer() {
        // Keeps an existing player, so a second start or resume without a release in between
        // reuses it.
        if (player != null) {
            return
        }

        val exoplayer = ExoPlayer.Builder(this).build()
        this.player = exoplayer
        playerView.player = exoplayer
        playerView.setControllerVisibilityListener(this)
        player?.addListener(this)
    }

    private fun prepareMedia(source: Uri?) {
        // Example: with no tenant agent, versionName 1.0 and Android 13, this gives "FESPLI/1.0
        // (Linux;Android 13)" followed by the library's slashy version string. A missing package
        // falls back to "?" as the version.
        val userAgent = (store?.state?.tenant?.userAgent ?: "FESPLI")
            .let {
                val appVersion = try {
                    this.packageManager.getPackageInfo(packageName, 0).versionName
                } catch (e: PackageManager.NameNotFoundException) {
                    "?"
                }
                buildString {
                    append(it)
                    append("/")
                    append(appVersion)
                }
            }
            .let { "$it (Linux;Android ${Build.VERSION.RELEASE})" }
            .let { "$it ${ExoPlayerLibraryInfo.VERSION_SLASHY}" }

        // Every source type below fetches through this factory, so all requests carry the same
        // user agent.
        val dataSourceFactory = DefaultDataSourceFactory(this, userAgent)

        // The user agent is built before this null check, so a null source costs that work but
        // changes nothing on the player.
        val source = source ?: return
        // A known media_type query parameter wins; otherwise the type is inferred from the URI.
        val mediaSource = when (source.getQueryParameter("media_type")?.lowercase(Locale.getDefault())
            ?.takeIf { it == "regular" || it == "dash" || it == "hls" || it == "ss" }
            ?: when (Util.inferContentType(source)) {
                // Example: "…/live.m3u8" with no query parameter is inferred as HLS. Adding
                // "?media_type=DASH" lowercases to "dash" and takes precedence. "media_type=mp4"
                // fails the takeIf check, so the type is inferred from the URI instead.
                C.CONTENT_TYPE_DASH -> "dash"
                C.CONTENT_TYPE_SS -> "ss"
                C.CONTENT_TYPE_HLS -> "hls"
                else -> "regular"
            }) {
            "ss" ->
                SsMediaSource.Factory(dataSourceFactory)
                    .createMediaSource(MediaItem.fromUri(source))
            "dash" ->
                DashMediaSource.Factory(dataSourceFactory)
                    .createMediaSource(MediaItem.fromUri(source))
            "hls" ->
                HlsMediaSource.Factory(dataSourceFactory)
                    .createMediaSource(MediaItem.fromUri(source))
            else ->
                ProgressiveMediaSource.Factory(dataSourceFactory)
                    .createMediaSource(MediaItem.fromUri(source))
        }

        // A saved window index means a player was released or state was restored, so playback
        // should continue there.
        val haveStartPosition = window != C.INDEX_UNSET
        if (haveStartPosition) {
            // The seek happens before setMediaSource. Passing resetPosition = false afterwards
            // keeps this index and position instead of jumping to the default start.
            player?.seekTo(window, position)
        }

        player?.apply {
            setMediaSource(mediaSource, !haveStartPosition)
            prepare()
            // autoPlay is true on a fresh start, or else whatever playWhenReady was at the last
            // save.
            playWhenReady = autoPlay
        }
    }

    private fun releasePlayer() {
        if (player != null) {
            // The state must be read before release, since the player's index and position are
            // gone once it is released and nulled.
            savePlayerState()
            player?.release()
            player = null
        }
    }

    private fun savePlayerState() {
        player?.run {
            autoPlay = playWhenReady
            window = currentMediaItemIndex
            // Negative positions are clamped to 0, so the seek in prepareMedia never receives one.
            // For example, -5 is stored as 0.
            position = max(0L, currentPosition)
        }
    }

    private inner class PlayerErrorMessageProvider : ErrorMessageProvider<PlaybackException> {
        override fun getErrorMessage(e: PlaybackException): Pair<Int, String> {
            val context = this@PlayerActivity
            var errorString = context.getString(R.string.error_generic)
            // Only renderer failures get decoder-specific text. Any other error keeps the generic
            // string.
            if (e is ExoPlaybackException && e.type == ExoPlaybackException.TYPE_RENDERER) {
                val decoderInitializationException = e.cause as Exception
                if (decoderInitializationException is DecoderInitializationException) {
                    // The checks run in this order: a named codec that failed to start, then a
                    // failed decoder query, then a missing secure decoder, then no decoder at all
                    // for the MIME type.
                    errorString = decoderInitializationException.codecInfo?.name?.let { context.getString(R.string.error_instantiating_decoder, it) }
                        ?: if (decoderInitializationException.cause is DecoderQueryException) {
                            context.getString(R.string.error_querying_decoders)
                        } else if (decoderInitializationException.secureDecoderRequired) {
                            context.getString(R.string.error_no_secure_decoder, decoderInitializationException.mimeType)
                        } else {
                            context.getString(R.string.error_no_decoder, decoderInitializationException.mimeType)
                        }
                }
            }
            // The string is the message the PlayerView displays for this error.
            return Pair(0, errorString)
        }
    }

    /**
     * Bundle keys shared by onSaveInstanceState and onCreate. Renaming one breaks restoring state
     * across recreation.
     */
    companion object {
        private const val KEY_WINDOW = "window"
        private const val KEY_POSITION = "position"
        private const val KEY_AUTO_PLAY = "auto_play"
    }
}
