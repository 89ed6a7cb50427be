/*
 * Lets the user pick playlist-maker parameters from a list and then builds a playlist on Apple
 * Music or Spotify. The selections live in params, which is restored from saved state or built
 * from defaults. The list of parameter rows is filled first with empty date and stage choices and
 * then again with those loaded from the database. A service button writes a text summary into
 * params, shows a progress dialog, and either builds at once or first obtains a token, whose store
 * events render turns into the build or an error dialog.
 */
package com.solbevia.fespli.playlist_maker

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.solbevia.fespli.MainActivity
import com.solbevia.fespli.R
import com.solbevia.fespli.apple_music.api.AppleMusicApi
import com.solbevia.fespli.extension.disposeIfNeeded
import com.solbevia.fespli.extension.forApi
import com.solbevia.fespli.extension.forDb
import com.solbevia.fespli.extension.getStore
import com.solbevia.fespli.extension.startChromeTabsIntent
import com.solbevia.fespli.flux.Subscription
import com.solbevia.fespli.model.PlaylistMakerCanceled
import com.solbevia.fespli.model.PlaylistMakerOrderChoice
import com.solbevia.fespli.model.PlaylistMakerParameterChoice
import com.solbevia.fespli.model.PlaylistMakerParameters
import com.solbevia.fespli.model.PlaylistMakerResult
import com.solbevia.fespli.model.PlaylistMakerTargetChoice
import com.solbevia.fespli.model.PlaylistMakerTrackNumberPerArtistChoice
import com.solbevia.fespli.reducer.AppAction
import com.solbevia.fespli.reducer.AppEvent
import com.solbevia.fespli.reducer.AppState
import com.solbevia.fespli.spotify.api.SpotifyApi
import com.solbevia.fespli.view.CustomLinkMovementMethod
import com.solbevia.fespli.view.SimpleHtml

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.withLatestFrom

class PlaylistMakerParametersFragment : Fragment(), SimpleHtml.ImageGetter.Listener,
    CustomLinkMovementMethod.UrlClickListener, PlaylistMakerParameterRecyclerViewListener {

    private lateinit var recyclerView: RecyclerView
    private lateinit var layoutManager: LinearLayoutManager
    private var simpleHtml: SimpleHtml? = null
    /**
     * Shared by reference with the adapter: prepareParameterAdapter clears and refills this same
     * list, and onChoiceClick finds a row's adapter position with indexOf on it.
     */
    var parameterItems: ArrayList<PlaylistMakerParameterItem> = arrayListOf()
    private var disposable: CompositeDisposable? = null
    private var subscription: Subscription? = null
    /**
     * Set in onViewCreated; isChoiceSelected, the click handlers and the playlist builds all read
     * it.
     */
    lateinit var params: PlaylistMakerParameters
    /**
     * Only one progress dialog is tracked: showProgress dismisses the previous one, and showError
     * and showResult dismiss the current one.
     */
    var progressDialog: AlertDialog? = null

    companion object {
        const val PARAMETERS_KEY = "PARAMETERS"
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_playlist_maker_parameters, container, false)
        recyclerView = view.findViewById(R.id.playlist_maker_parameters_recycler_view)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Disposes anything left from an earlier view before starting a fresh container for this
        // view's loads.
        disposable?.disposeIfNeeded()
        disposable = CompositeDisposable()

        subscription?.unsubscribe()
        // Replaces any earlier store subscription so events are not rendered twice; each event
        // arrives with the current state.
        subscription = getStore()?.subscribe { event, state -> render(event, state) }

        val context = context ?: return

        val simpleHtml = SimpleHtml(context, this).also { this.simpleHtml = it }
        layoutManager = LinearLayoutManager(view.context)
        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = PlaylistMakerParameterAdapter(
            parameterItems,
            simpleHtml,
            this,
            this
        )

        // Saved params win when the bundle holds them; a missing bundle or key falls back to
        // defaults.
        params = if (savedInstanceState != null) {
            savedInstanceState.getParcelable<PlaylistMakerParameters>(PARAMETERS_KEY)
                ?: PlaylistMakerParameters.default(context)
        } else {
            PlaylistMakerParameters.default(context)
        }

        // Runs last because prepare needs params and the SimpleHtml built above.
        prepare()
    }

    /**
     * Releases the store subscription, pending loads and SimpleHtml; clearing simpleHtml also
     * makes a later prepareParameterAdapter refill the list without replacing the adapter.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        subscription?.unsubscribe()
        subscription = null
        disposable?.disposeIfNeeded()
        disposable = null
        simpleHtml?.dispose()
        simpleHtml = null
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Keeps the current selections and the last summary so onViewCreated can restore them.
        outState.putParcelable(PARAMETERS_KEY, params)
    }

    private fun render(event: AppEvent, state: AppState) {
        // Only the four token events act: a received token starts that service's build, and a
        // failed one closes progress and shows the error; all other events are ignored.
        when (event) {
            is AppEvent.ReceivedAppMusicToken -> {
                makeAppleMusicPlaylist()
            }
            is AppEvent.FailedToRetrieveAppleMusicToken -> {
                showError(event.throwable)
            }
            is AppEvent.ReceivedSpotifyToken -> {
                makeSpotifyPlaylist()
            }
            is AppEvent.FailedToRetrieveSpotifyToken -> {
                showError(event.throwable)
            }
            else -> {}
        }
    }

    /** Implements for SimpleHtml.ImageGetter.Listener */

    override fun imageDownloaded() {
    }

    /** Implements for CustomLinkMovementMethod.UrlClickListener */

    override fun onUrlClick(widget: TextView, uri: Uri) {
        startChromeTabsIntent(uri)
    }

    /**
     * Rebuilds seven rows in a fixed order: description, target, festival date, stage, track
     * number per artist, order and services. Target, track-number and order choices come from
     * their enums' values; dates and stages are passed in and may be empty.
     */
    fun prepareParameterAdapter(
        dates: ArrayList<PlaylistMakerParameterChoice>,
        stages: ArrayList<PlaylistMakerParameterChoice>
    ) {
        val targetChoices =
            arrayListOf<PlaylistMakerParameterChoice>(*PlaylistMakerTargetChoice.values())
        val trackNumberPerArtistChoices =
            arrayListOf<PlaylistMakerParameterChoice>(*PlaylistMakerTrackNumberPerArtistChoice.values())
        val orderChoices =
            arrayListOf<PlaylistMakerParameterChoice>(*PlaylistMakerOrderChoice.values())

        parameterItems.clear()
        with(parameterItems) {
            add(PlaylistMakerParameterItem.Description)
            add(PlaylistMakerParameterItem.Choices(PlaylistMakerParameterItem.Type.TARGET, targetChoices))
            add(PlaylistMakerParameterItem.Choices(PlaylistMakerParameterItem.Type.FESTIVAL_DATE, dates))
            add(PlaylistMakerParameterItem.Choices(PlaylistMakerParameterItem.Type.STAGE, stages))
            add(PlaylistMakerParameterItem.Choices(PlaylistMakerParameterItem.Type.TRACK_NUMBER_PER_ARTIST, trackNumberPerArtistChoices))
            add(PlaylistMakerParameterItem.Choices(PlaylistMakerParameterItem.Type.ORDER, orderChoices))
            add(PlaylistMakerParameterItem.Services)
        }

        // Without SimpleHtml the list is still refilled, but no new adapter is set.
        val simpleHtml = simpleHtml
            ?: return
        recyclerView.adapter = PlaylistMakerParameterAdapter(
            parameterItems,
            simpleHtml,
            this,
            this
        )
    }

    fun prepare() {
        val db = getStore()?.state?.database
            ?: return
        // Shows the rows at once with empty date and stage choices until the database load emits.
        prepareParameterAdapter(arrayListOf(), arrayListOf())
        // Each date emission is paired with the latest stage emission; under withLatestFrom a date
        // emission that arrives before any stage emission is dropped.
        disposable?.add(
            params.dateChoices(db)
                .withLatestFrom(params.stageChoices(db))
                .forDb()
                .subscribe(
                    {
                        prepareParameterAdapter(it.first, it.second)
                    },
                    {
                        // Loading errors are ignored; the empty choices stay shown.
                    }
                )
        )
    }

    /** Implements for PlaylistMakerParameterRecyclerViewListener */

    override fun isChoiceSelected(
        item: PlaylistMakerParameterItem,
        choice: PlaylistMakerParameterChoice
    ): Boolean {
        // Selection is read from params alone; the row is not consulted.
        return params.isSelected(choice)
    }

    override fun onChoiceClick(
        item: PlaylistMakerParameterItem,
        choice: PlaylistMakerParameterChoice
    ) {
        params.selectChoice(choice)
        // Redraws only the touched row, passing the choice as the payload; indexOf gives -1 when
        // the row is no longer in the list, and then nothing is notified.
        val index = parameterItems.indexOf(item)
        if (index >= 0) {
            recyclerView.adapter?.notifyItemChanged(index, choice)
        }
    }

    override fun onAppleMusicButtonClick() {
        // The summary is written first so params carries it into the build.
        updatePlaylistMakerParametersDescription()
        showProgress()
        val token = getStore()?.state?.stores?.user?.appleMusicToken
        // A stored user token that has not expired builds at once; otherwise the auth screen
        // opens, and a later ReceivedAppMusicToken event makes render start the build.
        if (token?.userToken != null && !token.isExpired()) {
            makeAppleMusicPlaylist()
        } else {
            (activity as? MainActivity)?.openAppleMusicAuthActivity()
        }
    }

    override fun onSpotifyButtonClick() {
        updatePlaylistMakerParametersDescription()
        showProgress()
        val token = getStore()?.state?.spotifyToken
        val refreshToken = getStore()?.state?.stores?.user?.spotifyRefreshToken
        // Three cases: a valid token builds now; an expired one dispatches a refresh, whose
        // success or failure event render handles; a missing token or refresh token starts
        // authorization instead.
        if (token != null && refreshToken != null) {
            if (token.isExpired()) {
                getStore()?.dispatch(AppAction.RefreshSpotifyToken(refreshToken))
            } else {
                makeSpotifyPlaylist()
            }
        } else {
            val api = getStore()?.state?.api ?: return
            // The authorization result is handed to the login screen; a failure is shown as an
            // error.
            disposable?.add(
                api.spotifyTokenApi.authorize()
                    .forApi()
                    .subscribe({
                        (activity as? MainActivity)?.openSpotifyLoginActivity(it)
                    }, {
                        showError(it)
                    })
            )
        }
    }

    fun showProgress() {
        val context = context
            ?: return
        progressDialog?.dismiss()
        // Not cancelable, so it stays until showError, showResult or the next showProgress
        // dismisses it.
        progressDialog = MaterialAlertDialogBuilder(context)
            .setTitle(R.string.playlist_maker_progress)
            .setMessage("")
            .setCancelable(false)
            .show()
    }

    fun showError(throwable: Throwable) {
        val context = context
            ?: return
        progressDialog?.dismiss()
        // Cancellation only closes the progress dialog, without an error dialog.
        if (throwable is PlaylistMakerCanceled) {
            return
        }
        MaterialAlertDialogBuilder(context)
            .setTitle(R.string.playlist_maker_failed)
            .setMessage(throwable.localizedMessage)
            .setPositiveButton("Ok", null)
            .show()
    }

    fun showResult(result: PlaylistMakerResult) {
        progressDialog?.dismiss()
        // Only a parent PlaylistMakerFragment receives params and the result; otherwise the
        // progress dialog just closes.
        val fragment = parentFragment
        if (fragment is PlaylistMakerFragment) {
            fragment.showResultFragment(params, result)
        }
    }

    fun makeAppleMusicPlaylist() {
        val context = context
            ?: return
        val api = AppleMusicApi.shared
            ?: return
        val fapi = getStore()?.state?.api
            ?: return
        val db = getStore()?.state?.database
            ?: return
        // Needs the context, the shared Apple Music client, the app API and the database; if any
        // is missing, no build starts. Success goes to showResult and failure to showError.
        AppleMusicPlaylistMaker(api, fapi, db).makePlaylist(params, context).forApi().subscribe({
            showResult(it)
        }, {
            showError(it)
        })
    }

    fun makeSpotifyPlaylist() {
        val context = context
            ?: return
        val api = SpotifyApi.shared
            ?: return
        val fapi = getStore()?.state?.api
            ?: return
        val db = getStore()?.state?.database
            ?: return
        // Same flow as the Apple Music build, with the shared Spotify client.
        SpotifyPlaylistMaker(api, fapi, db).makePlaylist(params, context).forApi().subscribe({
            showResult(it)
        }, {
            showError(it)
        })
    }

    /**
     * Finds the first Choices row of the given type and joins the titles of its selected choices
     * with single spaces; for example, two selected dates titled A and B give "A B". Returns an
     * empty string when there is no context, no such row or no selection.
     */
    fun selectedChoicesTitle(type: PlaylistMakerParameterItem.Type): String {
        val context = context
            ?: return ""
        parameterItems
            .filterIsInstance<PlaylistMakerParameterItem.Choices>()
            .firstOrNull { it.type == type }
            ?.let {
                return it.choices
                    .filter { params.isSelected(it) }
                    .map { it.title(context) }
                    .joinToString(" ")
            }
        return ""
    }

    fun updatePlaylistMakerParametersDescription() {
        val context = context
            ?: return
        val target = context.getString(R.string.playlist_maker_target)
        val targetChoices = selectedChoicesTitle(PlaylistMakerParameterItem.Type.TARGET)
        val festivalDate = context.getString(R.string.playlist_maker_festival_date)
        val festivalDateChoices = selectedChoicesTitle(PlaylistMakerParameterItem.Type.FESTIVAL_DATE)
        val stage = context.getString(R.string.playlist_maker_stage)
        val stageChoices = selectedChoicesTitle(PlaylistMakerParameterItem.Type.STAGE)
        val trackNumberPerArtist = context.getString(R.string.playlist_maker_track_number_per_artist)
        val trackNumberPerArtistChoices = selectedChoicesTitle(PlaylistMakerParameterItem.Type.TRACK_NUMBER_PER_ARTIST)
        val order = context.getString(R.string.playlist_maker_order)
        val orderChoices = selectedChoicesTitle(PlaylistMakerParameterItem.Type.ORDER)
        // Five lines of the form "label: titles", each ending in a newline; with no stage chosen
        // the stage line is just the label, a colon and a space.
        val description = "$target: $targetChoices\n" +
                "$festivalDate: $festivalDateChoices\n" +
                "$stage: $stageChoices\n" +
                "$trackNumberPerArtist: $trackNumberPerArtistChoices\n" +
                "$order: $orderChoices\n"
        // Stored in params, so it travels with the build, the result screen and the saved state.
        params.description = description
    }
}
