/*
 * Shows the playlist-maker options as a list of sections and then runs playlist creation on Apple
 * Music or Spotify. onViewCreated restores or builds params, shows the fixed option lists, and
 * starts loading dates and stages from the database; populateItems rebuilds items and attaches a
 * new adapter. The adapter calls back into onOptionSelected and isOptionSelected, which read and
 * change params, the state every step depends on. Before creating, updateSummary writes a text
 * description into params and showProgress opens a dialog; token events reaching render, or a
 * still-valid token, start the service-specific pipelines, which end in showResult or showError.
 */
package playlistmaker

import android.content.Intent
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
import applemusic.AppleMusicApiClient
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.solbevia.fespli.api.PartialResourceData
import com.solbevia.fespli.api.SpotifyTokenAuth
import com.solbevia.fespli.apple_music.api.AppleMusicLibraryPlaylistCreationRequest
import com.solbevia.fespli.apple_music.api.AppleMusicLibraryPlaylistTracksRequest
import com.solbevia.fespli.model.PlaylistSource
import app.api2.AppEvent
import app.api2.AppState
import com.spotify.sdk.android.auth.LoginActivity
import com.galritro.app.R
import disposables.release
import extensions.applyApiSchedulers
import extensions.applyDbSchedulers
import extensions.getHostInterface
import extensions.openUri
import extensions.replaceChildFragment
import app.home.HtmlTextHost
import app.home.HtmlTextRenderer
import main.AppleMusicTokenErrorHandler
import main.AppleMusicTokenSuccessHandler
import app.ui2.MainActivity
import app.binding.CancelledException
import app.binding.DateFilter
import app.binding.DateSelection2
import app.binding.FestivalDateOption
import app.binding.OrderOption
import app.binding.PlaylistChoice
import app.binding.PlaylistMakerParameters
import app.binding.StageFilter
import app.binding.StageState
import app.binding.TargetOption
import app.binding.TimetableLoader
import spotify.SpotifyApiClient
import stage.StagesCallable
import store.Store
import timetable.TimetableCallable
import unnamed.ListUtils
import java.util.Date

class ParametersFragment : Fragment(), HtmlTextHost, ParameterListener {
    /**
     * Lateinit, assigned only in onViewCreated, so any read before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var params: PlaylistMakerParameters
    /**
     * Set in onViewCreated and cancelled both there, before resubscribing, and in onDestroyView,
     * so render is wired only while a view exists.
     */
    var tokenSubscription: Store.Subscription? = null
    /**
     * Replaced with a new instance on each onViewCreated and released and nulled in onDestroyView;
     * startSpotifyLogin and the option loading stop early when it is null.
     */
    var compositeDisposable: al.a_2? = null
    /**
     * Exposed through htmlRenderer; it is null before onViewCreated and after onDestroyView, where
     * its downloads are cancelled.
     */
    var presenter: HtmlTextRenderer? = null
    lateinit var recyclerView: RecyclerView
    /**
     * Only showProgress assigns this; showError and showResult dismiss it but never clear the
     * reference.
     */
    var progressDialog: AlertDialog? = null
    /**
     * After populateItems this is Header, five sections in fixed order, then Footer;
     * onOptionSelected finds a section by indexOf, so the same Section instances must stay in the
     * list.
     */
    val items = ArrayList<ParameterItem>()

    companion object

    /**
     * requireContext throws if the fragment is detached; the date and stage lists come from the
     * caller while the other three are built here from their enums.
     */
    fun populateItems(dates: ArrayList<PlaylistChoice>, stages: ArrayList<PlaylistChoice>) {
        val targetOptions = ListUtils.toArrayList(
            TargetOption.all(requireContext()).map<TargetOption, PlaylistChoice> { it }
        )
        val trackNumberPerArtistOptions = ListUtils.toArrayList(
            FestivalDateOption.all(requireContext()).map<FestivalDateOption, PlaylistChoice> { it }
        )
        val orderOptions = ListUtils.toArrayList(
            OrderOption.all(requireContext()).map<OrderOption, PlaylistChoice> { it }
        )
        items.apply {
            clear()
            add(ParameterItem.Header)
            add(ParameterItem.Section(ParameterItem.Kind.TARGET, targetOptions))
            add(ParameterItem.Section(ParameterItem.Kind.FESTIVAL_DATE, dates))
            add(ParameterItem.Section(ParameterItem.Kind.STAGE, stages))
            add(ParameterItem.Section(ParameterItem.Kind.TRACK_NUMBER_PER_ARTIST, trackNumberPerArtistOptions))
            add(ParameterItem.Section(ParameterItem.Kind.ORDER, orderOptions))
            add(ParameterItem.Footer)
        }
        // The list is rebuilt in place, so a fresh adapter is attached to make the RecyclerView
        // rebind every row.
        recyclerView.adapter = ParameterAdapter(items, this, this)
    }

    /**
     * Returns an empty string when detached or when no section of the given kind exists yet, for
     * example before populateItems or with a null kind.
     */
    fun getSectionSummary(kind: ParameterItem.Kind?): String {
        val context = context ?: return ""
        val section = items.firstOrNull { it is ParameterItem.Section && it.kind == kind }
                as? ParameterItem.Section ?: return ""
        // Keeps only options params reports as selected; two matching options displayed as "A" and
        // "B" give "A B", and no match gives an empty string.
        return section.options
            .filter { params.matches(it) }
            .map { it.getDisplayName(context) }
            .joinToString(" ")
    }

    /**
     * The progress dialog is dismissed before the check, so a CancelledException only closes it;
     * when detached the method returns before dismissing anything.
     */
    fun showError(throwable: Throwable) {
        val context = context ?: return
        progressDialog?.dismiss()
        if (throwable is CancelledException) {
            return
        }
        val dialog = MaterialAlertDialogBuilder(context)
        dialog.setTitle(R.string.playlist_maker_failed)
        dialog.setMessage(throwable.localizedMessage)
        dialog.setPositiveButton("Ok", null)
        dialog.show()
    }

    /**
     * The dialog is not cancellable, and any earlier dialog from this fragment is dismissed first
     * so only one is shown.
     */
    fun showProgress() {
        val context = context ?: return
        progressDialog?.dismiss()
        val dialog = MaterialAlertDialogBuilder(context)
        dialog.setTitle(R.string.progress_title)
        dialog.setMessage("")
        dialog.setCancelable(false)
        progressDialog = dialog.show()
    }

    /**
     * Only a PlaylistMakerSheet parent gets the result screen; with any other parent the method
     * just closes the progress dialog.
     */
    fun showResult(playlistSource: PlaylistSource) {
        progressDialog?.dismiss()
        val parent = parentFragment
        if (parent is PlaylistMakerSheet) {
            val params = this.params
            val resultFragment = PlaylistMakerResultFragment()
            val args = Bundle()
            // Uses the same "PARAMETERS" key as onSaveInstanceState, next to the created playlist
            // under "RESULT".
            args.putParcelable("PARAMETERS", params)
            args.putParcelable("RESULT", playlistSource)
            resultFragment.arguments = args
            parent.replaceChildFragment(
                R.id.playlist_maker_child_container,
                resultFragment,
                true
            )
        }
    }

    /**
     * Both creation paths call this first, so params.description reflects the selections at the
     * moment of creating.
     */
    fun updateSummary() {
        val context = context ?: return
        val targetTitle = context.getString(R.string.playlist_maker_target)
        val targetSummary =
            getSectionSummary(ParameterItem.Kind.TARGET)
        val dateTitle = context.getString(R.string.playlist_maker_festival_date)
        val dateSummary =
            getSectionSummary(ParameterItem.Kind.FESTIVAL_DATE)
        val stageTitle = context.getString(R.string.playlist_maker_stage)
        val stageSummary =
            getSectionSummary(ParameterItem.Kind.STAGE)
        val trackNumberPerArtistTitle =
            context.getString(R.string.playlist_maker_track_number_per_artist)
        val trackNumberPerArtistSummary =
            getSectionSummary(ParameterItem.Kind.TRACK_NUMBER_PER_ARTIST)
        val orderTitle = context.getString(R.string.playlist_maker_order)
        val orderSummary =
            getSectionSummary(ParameterItem.Kind.ORDER)
        // Five lines of "Title: summary", each ending in a newline; a target section with one
        // selected option shown as "X" yields "<target title>: X".
        params.description = "$targetTitle: $targetSummary\n" +
                "$dateTitle: $dateSummary\n" +
                "$stageTitle: $stageSummary\n" +
                "$trackNumberPerArtistTitle: $trackNumberPerArtistSummary\n" +
                "$orderTitle: $orderSummary\n"
    }

    override fun onImagesLoaded() {
        // NO-OP
    }

    override val htmlRenderer: HtmlTextRenderer?
        get() = presenter

    /**
     * Dispatches on the option's runtime type; a null option or an unmatched subtype changes
     * nothing but still triggers the redraw below.
     */
    override fun onOptionSelected(
        section: ParameterItem.Section,
        option: PlaylistChoice?
    ) {
        val params = this.params
        when (option) {
            is TargetOption -> params.target = option
            is DateFilter -> {
                val currentDates = params.date
                // "All" clears the date choice; otherwise a date toggles in or out, so with ids
                // [3, 5] picking 5 gives [3] and picking 7 gives [3, 5, 7].
                if (option is DateFilter.All) {
                    params.date = DateSelection2.NoDates.EMPTY
                } else if (currentDates is DateSelection2.NoDates && option is DateFilter.Date2) {
                    params.date =
                        DateSelection2.Dates().apply { ids = arrayListOf(option.dateId) }
                } else if (currentDates is DateSelection2.Dates && option is DateFilter.Date2) {
                    // Removing the last selected id leaves a Dates holding an empty list rather
                    // than NoDates.
                    val currentIds = currentDates.ids
                    if (currentIds.contains(option.dateId)) {
                        val idsWithoutOption = currentIds.filter { id ->
                            id != option.dateId
                        }.toCollection(ArrayList())
                        params.date =
                            DateSelection2.Dates().apply { ids = idsWithoutOption }
                    } else {
                        params.date = DateSelection2.Dates().apply {
                            // The add changes the existing ids list in place, and that same list
                            // becomes the new Dates object's ids.
                            ids = currentIds.apply { add(option.dateId) }
                        }
                    }
                }
            }
            is StageFilter -> {
                val currentStages = params.stage
                // Same toggle rules as dates: "all stages" resets to Empty, a stage id is added or
                // removed from the current Stages.
                if (option is StageFilter.AllStages) {
                    params.stage = StageState.Empty.INSTANCE
                } else if (currentStages is StageState.Empty && option is StageFilter.StageOption) {
                    params.stage = StageState.Stages().apply { ids = arrayListOf(option.stageId) }
                } else if (currentStages is StageState.Stages && option is StageFilter.StageOption) {
                    val currentIds = currentStages.ids
                    if (currentIds.contains(option.stageId)) {
                        val idsWithoutOption = currentIds.filter { id ->
                            id != option.stageId
                        }.toCollection(ArrayList())
                        params.stage = StageState.Stages().apply { ids = idsWithoutOption }
                    } else {
                        params.stage = StageState.Stages().apply {
                            ids = currentIds.apply { add(option.stageId) }
                        }
                    }
                }
            }
            is FestivalDateOption -> params.tracksPerArtist = option
            is OrderOption -> params.order = option
        }
        // Only the touched section is redrawn, with the option as payload; a section no longer in
        // items is skipped.
        val index = items.indexOf(section)
        if (index >= 0) {
            recyclerView.adapter?.notifyItemChanged(index, option)
        }
    }

    /**
     * Only inflates and keeps the RecyclerView; all wiring waits for onViewCreated.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val v = inflater.inflate(R.layout.fragment_playlist_maker_parameters, container, false)
        recyclerView = v.findViewById(R.id.playlist_maker_parameters_recycler_view)
        return v
    }

    /**
     * Each handle is nulled after cleanup so the null checks elsewhere see that no view exists.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        tokenSubscription?.cancel()
        tokenSubscription = null
        compositeDisposable?.release()
        compositeDisposable = null
        presenter?.cancelDownloads()
        presenter = null
    }

    /**
     * Saved params are read back in onViewCreated under the same key, so selections survive
     * recreation.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putParcelable("PARAMETERS", params)
    }

    /**
     * The disposable container and the state subscription are reset before anything else, so a
     * recreated view never keeps the previous ones.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        compositeDisposable?.release()
        compositeDisposable = al.a_2()
        tokenSubscription?.cancel()
        tokenSubscription = getHostInterface()?.subscribe(::render)
        val context = context ?: return
        presenter = HtmlTextRenderer(context, this)
        recyclerView.layoutManager = LinearLayoutManager(view.context)
        recyclerView.adapter = ParameterAdapter(items, this, this)

        // A saved instance wins over defaults; only a first start uses createDefault.
        params = savedInstanceState?.getParcelable<PlaylistMakerParameters>("PARAMETERS")
            ?: PlaylistMakerParameters.createDefault(context)

        // Without host state or a database the method ends here, leaving the adapter on an empty
        // items list.
        val appState = getHostInterface()?.state ?: return
        val db = appState.database ?: return
        // Show the static options right away; dates and stages are filled in once loaded
        populateItems(ArrayList(), ArrayList())
        val disposable = compositeDisposable ?: return
        params
        // Timetable and stages are both read from the same database; OptionsLoadedCallback
        // receives the loaded data and OptionsLoadErrorCallback any failure.
        val dates = jl.c_2(TimetableCallable(db))
        params
        val query = m0.c_2.t(dates, jl.c_2(StagesCallable(db))).applyDbSchedulers()
        val observer = gl.f_2(OptionsLoadedCallback(this), OptionsLoadErrorCallback, el.a_2.c)
        query.b(observer)
        // The same observer goes to the query and to compositeDisposable, which onDestroyView
        // releases.
        disposable.b(observer)
    }

    /**
     * Ignores the section and uses the same params.matches test as getSectionSummary, so
     * highlighted options and summary text agree.
     */
    override fun isOptionSelected(
        section: ParameterItem.Section,
        option: PlaylistChoice?
    ): Boolean {
        return params.matches(option)
    }

    override fun checkAuthAndCreate() {
        updateSummary()
        showProgress()
        val token = getHostInterface()?.state?.stores?.user?.token
        // A token counts as valid only with a non-null token string and an expiry in milliseconds
        // later than now; a null expiry always leads to fetching.
        if (token?.token != null) {
            val expires = token.expires
            if (expires != null && Date().time < expires) {
                createPlaylist()
                return
            }
        }
        // Fetching uses the MainActivity store and hands outcomes to the activity's handlers;
        // render calls createPlaylist on AppleMusicTokenReceived.
        val activity = (activity as? MainActivity) ?: return
        val api = activity.store?.state?.api ?: return
        api.appleMusicAuth.fetchToken().applyApiSchedulers()
            .b(
                gl.f_2(
                    AppleMusicTokenSuccessHandler(activity),
                    AppleMusicTokenErrorHandler(activity),
                    el.a_2.c
                )
            )
    }

    /**
     * Needs host state and compositeDisposable; the login screen opens only once the token
     * settings arrive and only when the activity is a MainActivity and SpotifyApiClient.instance
     * exists.
     */
    override fun startSpotifyLogin() {
        updateSummary()
        showProgress()
        getHostInterface()?.state
        getHostInterface()?.state?.stores?.user
        val api = getHostInterface()?.state?.api ?: return
        val disposable = compositeDisposable ?: return
        val tokenAuth = api.spotifyAuth.fetchTokenAuth().applyApiSchedulers()
        val observer = gl.f_2(
            { auth: SpotifyTokenAuth ->
                val activity = activity as? MainActivity
                if (activity != null && SpotifyApiClient.instance != null) {
                    val customParams = HashMap<String, String>()
                    // A missing client ID or a null or empty redirect URI throws inside the
                    // success callback instead of opening the login screen.
                    val clientId = auth.clientId
                        ?: throw IllegalArgumentException("Client ID can't be null")
                    val redirectUri = auth.redirectUri
                    if (redirectUri == null || redirectUri.isEmpty()) {
                        throw IllegalArgumentException("Redirect URI can't be null or empty")
                    }
                    val showDialog = auth.showDialog
                    val scopes = auth.scopes.toTypedArray()
                    val request = rk.b_2(clientId, 1, redirectUri, scopes, showDialog, customParams)
                    val bundle = Bundle()
                    // The request is nested in a Bundle under "request", and that bundle under the
                    // intent extra; both keys must match what LoginActivity reads.
                    bundle.putParcelable("request", request)
                    val intent = Intent(activity, LoginActivity::class.java)
                    intent.putExtra("EXTRA_AUTH_REQUEST", bundle)
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    // Launched from the activity with request code 10, so the login result goes to
                    // the activity rather than to this fragment.
                    activity.startActivityForResult(intent, 10)
                }
            },
            { error: Throwable -> showError(error) },
            el.a_2.c
        )
        tokenAuth.b(observer)
        disposable.b(observer)
    }

    /**
     * The text view is unused; only the URL is opened.
     */
    override fun onUrlClick(
        textView: TextView,
        url: Uri?
    ) {
        openUri(url)
    }

    /**
     * Returns silently when detached or when the Apple Music client, host api or database is
     * missing.
     */
    fun createPlaylist() {
        val context = context ?: return
        val apiClient = AppleMusicApiClient.instance ?: return
        val api = getHostInterface()?.state?.api ?: return
        val db = getHostInterface()?.state?.database ?: return
        val playlistRepo = PlaylistRepository(apiClient, api, db)
        val params = this.params

        // TimetableLoader and AppleMusicArtistTrackIdsFetcher both receive params, so the chosen
        // dates, stages, tracks per artist and order are available for gathering track ids.
        val artistTrackIds = jl.c_2(TimetableLoader(db, params, context)).k(
            AppleMusicArtistTrackIdsFetcher(playlistRepo, params)
        )
        val attr = AppleMusicLibraryPlaylistCreationRequest.Attributes().apply {
            name = params.name
        }
        // The creation request carries only params.name and an empty track list;
        // AppleMusicAddTracksFunction then receives the repository to add the gathered tracks.
        val tracks = AppleMusicLibraryPlaylistTracksRequest().apply {
            data = ArrayList<PartialResourceData>()
        }
        val rel = AppleMusicLibraryPlaylistCreationRequest.Relationships().apply {
            this.tracks = tracks
        }
        val req = AppleMusicLibraryPlaylistCreationRequest().apply {
            attributes = attr
            relationships = rel
        }
        val tracksAdded = m0.c_2.t(
            artistTrackIds,
            apiClient.service.createLibraryPlaylist(req)
        ).k(
            AppleMusicAddTracksFunction(playlistRepo)
        )
        // AppleMusicPlaylistMapper produces the PlaylistSource passed to showResult; any failure
        // goes to showError.
        jl.o_2(tracksAdded, AppleMusicPlaylistMapper).applyApiSchedulers()
            .b(
                gl.f_2(
                    { result: PlaylistSource -> showResult(result) },
                    { error: Throwable -> showError(error) },
                    el.a_2.c
                )
            )
    }

    /**
     * Handles four token events and ignores all others; the state argument is unused.
     */
    fun render(event: AppEvent, state: AppState) {
        if (event is AppEvent.AppleMusicTokenReceived) {
            createPlaylist()
        } else if (event is AppEvent.AppleMusicTokenFailed) {
            showError(event.error)
        } else if (event is AppEvent.SpotifyTokenReceived) {
            val context = context ?: return
            val spotifyClient = SpotifyApiClient.instance ?: return
            val api = getHostInterface()?.state?.api ?: return
            val db = getHostInterface()?.state?.database ?: return
            // Mirrors the Apple Music path with Spotify classes, except that the current user is
            // requested too and passed to SpotifyAddTracksFunction along with params.
            val playlistRepository = SpotifyTrackFetcher(spotifyClient, api, db)
            val params = this.params
            val artistTrackIds = jl.c_2(TimetableLoader(db, params, context))
                .k(SpotifyArtistTrackIdsFetcher(playlistRepository, params))
            val tracksAdded = spotifyClient.service.currentUser().k(
                SpotifyAddTracksFunction(playlistRepository, params)
            )
            // Results reach this fragment through ResultCallback and ErrorCallback, each built
            // with a reference to it.
            m0.c_2.t(artistTrackIds, tracksAdded)
                .k(CreateSpotifyPlaylistStep(playlistRepository))
                .k(ReturnSingleFunction(playlistRepository, params, context))
                .applyApiSchedulers()
                .b(
                    gl.f_2(
                        ResultCallback(this),
                        ErrorCallback(this),
                        el.a_2.c
                    )
                )
        } else if (event is AppEvent.SpotifyTokenFailed) {
            showError(event.error)
        }
    }
}
