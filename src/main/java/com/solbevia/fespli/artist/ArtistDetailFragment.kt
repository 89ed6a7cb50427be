/*
 * Shows one artist's details as a vertical list of rows: a header, timetable slots, a description,
 * link and play-link sections, music videos and related artists. The arguments carry only an
 * artist id and a festival date id, and onAttach turns the id into a lineup item from store state.
 * onViewCreated then subscribes to the store, builds first rows from that lineup item alone, wires
 * the adapter and requests the full detail from cache and then from the network. Responses and
 * store events change `items` and then notify the adapter, and onDestroyView cancels the
 * subscription and pending requests.
 */
package com.solbevia.fespli.artist

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.solbevia.fespli.FESPLIKit
import com.solbevia.fespli.HasActionBar
import com.solbevia.fespli.R
import com.solbevia.fespli.api.ApiRequestMode
import app.binding3.FragmentArtistDetailBinding
import com.solbevia.fespli.extension.AlertDialogFragment
import com.solbevia.fespli.extension.ArtistUrlOpenEvent
import com.solbevia.fespli.extension.ArtistViewEvent
import com.solbevia.fespli.extension.disposeIfNeeded
import com.solbevia.fespli.extension.divider
import com.solbevia.fespli.extension.forApi
import com.solbevia.fespli.extension.getStringByName
import com.solbevia.fespli.extension.logEvent
import com.solbevia.fespli.extension.store
import com.solbevia.fespli.flux.Subscription
import com.solbevia.fespli.lineup.LineupListener
import com.solbevia.fespli.model.ArtistDetail
import com.solbevia.fespli.model.LineupItem
import com.solbevia.fespli.model.LineupTimetableItem
import com.solbevia.fespli.model.Link
import com.solbevia.fespli.model.MusicVideo
import com.solbevia.fespli.model.PassBundle
import com.solbevia.fespli.model.Reservation
import com.solbevia.fespli.model.ReservationDetail
import com.solbevia.fespli.model.ReservationOrderForm
import com.solbevia.fespli.model.ReservationOrderable
import com.solbevia.fespli.model.Ticket
import com.solbevia.fespli.model.TimetableItem
import com.solbevia.fespli.model.URLLink
import com.solbevia.fespli.pass.PassFragment
import com.solbevia.fespli.reducer.AppAction
import com.solbevia.fespli.reducer.AppEvent
import com.solbevia.fespli.reducer.AppState
import com.solbevia.fespli.reducer.LineupEvent
import com.solbevia.fespli.reducer.ReservationAction
import com.solbevia.fespli.timetable.TimetableFragment
import com.solbevia.fespli.view.CustomLinkMovementMethod
import com.solbevia.fespli.view.HidableDividerItemDecoration
import com.solbevia.fespli.view.SimpleHtml

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.internal.disposables.EmptyDisposable

import timber.log.Timber

class ArtistDetailFragment : Fragment(), ArtistDetailRecyclerViewListener, SimpleHtml.ImageGetter.Listener, CustomLinkMovementMethod.UrlClickListener, HasActionBar, AlertDialogFragment {

    /**
     * Reservation lookups show this dialog; it is dismissed on success and when the view is
     * destroyed.
     */
    override var progressDialog : AlertDialog? = null

    override fun actionBarTitle(): String? {
        // The title is looked up by resource name, so it is null while the fragment has no
        // context.
        return context?.getStringByName("artist_detail_title")
    }

    /**
     * Only the ids go into the arguments. onAttach looks the lineup item up again in the store's
     * lineup, so the artist must be present there. Returns this for chaining.
     */
    fun prepareFromLineup(item: LineupItem, festivalDateId: Int): ArtistDetailFragment {
        arguments = Bundle().apply {
            putInt(ARTIST_DETAIL_ARTIST_ID_KEY, item.artistId)
            putInt(ARTIST_DETAIL_FESTIVAL_DATE_ID_KEY, festivalDateId)
        }
        return this
    }

    /**
     * Same as prepareFromLineup, but the artist id comes from the timetable item's artist.
     */
    fun prepareFromTimetable(item: TimetableItem, festivalDateId: Int): ArtistDetailFragment {
        arguments = Bundle().apply {
            putInt(ARTIST_DETAIL_ARTIST_ID_KEY, item.artist.id)
            putInt(ARTIST_DETAIL_FESTIVAL_DATE_ID_KEY, festivalDateId)
        }
        return this
    }

    /**
     * Returns null when there is no store, no state or no lineup, or when the artist is not in the
     * lineup.
     */
    private fun getLineupItem(artistId: Int): LineupItem? {
        val state = store?.state ?: return null
        val lineup = state.lineup ?: return null
        return lineup.findLineupItem(artistId)
    }

    /**
     * Supplies the artist id for every fetch; while it is null, no rows are built and no request
     * is made.
     */
    var lineupItem : LineupItem? = null

    /**
     * Rows in display order; an index here is the adapter position used in the notify calls.
     */
    val items = arrayListOf<ArtistDetailItem>()
    /**
     * Last fetched detail; it stays null until the first response, and reloadLineupItem and
     * imageDownloaded skip rebuilding until then.
     */
    var detail : ArtistDetail? = null
    /**
     * 0 means no date was given, and then every timetable slot is shown.
     */
    var festivalDateId : Int = 0

    private var subscription : Subscription? = null
    private var disposable: CompositeDisposable? = null

    /**
     * Clears and rebuilds every row in a fixed order. Callers notify the adapter themselves
     * afterwards.
     */
    fun reloadData(detail: ArtistDetail, lineupItem: LineupItem) {
        items.clear()
        items.add(ArtistDetailItem.Header(detail, lineupItem))
        val tags = lineupItem.tags ?: listOf()
        items.addAll(lineupItem.timetableItems
                // Only the selected festival date, unless all dates are to be shown
                .filter {
                    // Example: with festivalDateId 3 and showsAllDatesAtArtistDetail false, a slot
                    // on date 5 is dropped and one on date 3 is kept. With festivalDateId 0, or
                    // with the flag true, all slots are kept.
                    !(festivalDateId > 0 && !FESPLIKit.showsAllDatesAtArtistDetail && it.festivalDateId != festivalDateId)
                }
                .map {
                    ArtistDetailItem.Timetable(it.removedTags(tags))
                })
        detail.description?.let {
            // Expansion comes from the shared companion flag; a tap on "see all" later swaps this
            // row for an expanded copy.
            items.add(ArtistDetailItem.Description(it, alwaysSeeAllDescription))
        }
        if (detail.links.isNotEmpty()) {
            // The fixed label is used when there is no context or the name lookup yields null.
            items.add(ArtistDetailItem.SectionHeader(context?.getStringByName("artist_detail_link")
                    ?: "Link"))
            items.addAll(detail.links.map { ArtistDetailItem.Link(it) })
        }

        if (detail.playLinks.isNotEmpty()) {
            items.add(ArtistDetailItem.SectionHeader(context?.getStringByName("artist_detail_play_link") ?: "Play"))
            items.addAll(detail.playLinks.map { ArtistDetailItem.Link(it) })
        }

        if (detail.musicVideos.isNotEmpty()) {
            items.add(ArtistDetailItem.Videos(detail.musicVideos))
        }

        if (detail.relatedArtists.isNotEmpty()) {
            // Related artists missing from the current lineup are dropped, so this row can hold
            // fewer artists than the detail lists, even none.
            items.add(ArtistDetailItem.RelatedArtists(detail.relatedArtists.mapNotNull { store?.state?.lineup?.findLineupItem(it.id) }))
        }
    }

    private lateinit var recyclerView : RecyclerView
    private var simpleHtml : SimpleHtml? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val binding : FragmentArtistDetailBinding =
                DataBindingUtil.inflate(
                        inflater,
                        R.layout.fragment_artist_detail,
                        container,
                        false
                )
        // colors may be null when there is no store or state.
        binding.setColors(store?.state?.colors)
        val root = binding.root
        // recyclerView is lateinit; every later method that touches it depends on this assignment
        // having run.
        recyclerView = root.findViewById(R.id.artist_detail_recycler_view)
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Drops any earlier subscription so that render is never registered twice for this
        // fragment.
        subscription?.unsubscribe()
        subscription = store?.subscribe(this::render)
        // Fills rows from the lineup item alone, so the header and slots appear before any
        // response arrives.
        lineupItem?.let { reloadData(ArtistDetail(it), it) }

        simpleHtml = SimpleHtml(view.context, this)

        val layoutManager = LinearLayoutManager(view.context)
        // simpleHtml was assigned on the line above, so the non-null assertion holds here.
        val adapter = ArtistDetailAdapter(items, simpleHtml!!, this, this)
        with(recyclerView) {
            setHasFixedSize(true)
            val itemDecorator = HidableDividerItemDecoration(context, DividerItemDecoration.VERTICAL)
            context.divider?.let { itemDecorator.setDrawable(it) }
            addItemDecoration(itemDecorator)
            this.layoutManager = layoutManager
            this.adapter = adapter
        }

        val disposable = CompositeDisposable()
        this.disposable = disposable
        // The cached and network requests run together, and each success rebuilds all rows, so the
        // response that finishes last decides what is shown. Both go into the composite so that
        // onDestroyView can cancel them.
        disposable.add(fetchArtistDetail(ApiRequestMode.CACHE))
        this.disposable?.add(fetchArtistDetail(ApiRequestMode.NORMAL))
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // onAttach runs before onViewCreated, so lineupItem is set before the first rows and
        // fetches. Without an arguments bundle, the id -1 is looked up.
        lineupItem = getLineupItem(arguments?.getInt(ARTIST_DETAIL_ARTIST_ID_KEY) ?: -1)
        lineupItem?.let { context.logEvent(ArtistViewEvent(it)) }
        festivalDateId = arguments?.getInt(ARTIST_DETAIL_FESTIVAL_DATE_ID_KEY) ?: 0
    }

    private fun fetchArtistDetail(mode: ApiRequestMode): Disposable {
        // A no-op disposable is returned instead of null so that callers can add the result to the
        // composite unconditionally.
        val lineupItem = this.lineupItem ?: return EmptyDisposable.NEVER
        val api = store?.state?.api ?: return EmptyDisposable.NEVER
        return api.artistApi.fetchArtistDetail(lineupItem.artistId, mode.rawValue)
                .forApi()
                .subscribe({
                    // The detail is stored before the rebuild so that later rebuilds from store
                    // events or image loads can reuse it.
                    val detail = ArtistDetail.fromAPIResponse(it).apply {
                        this@ArtistDetailFragment.detail = this
                    }
                    reloadData(detail, lineupItem)
                    recyclerView.adapter?.notifyDataSetChanged()
                }, {
                    // Failures are only logged; the rows from the previous build stay on screen.
                    Timber.d("Failed to fetch artist detail $it")
                })
    }

    override fun onDestroyView() {
        super.onDestroyView()
        subscription?.unsubscribe()
        subscription = null

        disposable?.disposeIfNeeded()
        disposable = null
        // A disposed reservation request can no longer close its progress dialog.
        progressDialog?.dismiss()

        // Releases the HTML helper created in onViewCreated; a new one is made if the view is
        // created again.
        simpleHtml?.dispose()
        simpleHtml = null
    }

    /**
     * Store callback registered in onViewCreated. Only lineup, timetable-loaded, reservation-order
     * and pass events are handled; every other event is ignored.
     */
    private fun render(event: AppEvent, state: AppState) {
        when (event) {
            is AppEvent.Lineup -> {
                renderLineup(event.lineup)
            }
            is AppEvent.TimetableLoaded -> {
                // New timetable data triggers a fresh network fetch, which rebuilds the rows when
                // it completes.
                disposable?.add(fetchArtistDetail(ApiRequestMode.NORMAL))
            }
            is AppEvent.ReservationOrderLoaded,
            is AppEvent.PassLoaded -> reloadLineupItem(state)
            else -> {}
        }
    }

    /**
     * Reservation and pass events can change the lineup item's state, so the item is read again
     * from the new state. Rows are rebuilt only once a detail has been fetched.
     */
    private fun reloadLineupItem(state: AppState) {
        val artistId = lineupItem?.artistId ?: return
        val lineupItem = state.lineup.findLineupItem(artistId) ?: return
        this.lineupItem = lineupItem
        val detail = this.detail ?: return
        reloadData(detail, lineupItem)
        recyclerView.adapter?.notifyDataSetChanged()
    }

    /**
     * Like changes are patched in place instead of rebuilding the rows. A matching slot gets the
     * new flag and a full row refresh, while every related-artists row is refreshed with the
     * changed item as a payload.
     */
    private fun renderLineup(event: LineupEvent) {
        when (event) {
            is LineupEvent.LikedChanged -> {
                items.forEachIndexed { index, value ->
                    when (value) {
                        is ArtistDetailItem.Timetable -> {
                            if (value.timetableItem.id == event.timetableItem.id) {
                                value.timetableItem.isLiked = event.timetableItem.isLiked
                                recyclerView.adapter?.notifyItemChanged(index)
                            }
                        }
                        is ArtistDetailItem.RelatedArtists -> {
                            recyclerView.adapter?.notifyItemChanged(index, event.timetableItem)
                        }
                        else -> {}
                    }
                }
            }
            else -> {}
        }
    }

    /**
     * Only this fragment's Description rows are replaced with expanded copies; the shared
     * companion flag is left unchanged.
     */
    override fun onDescriptionSeeAllButtonClick() {
        items.forEachIndexed { index, value ->
            when (value) {
                is ArtistDetailItem.Description -> {
                    items[index] = ArtistDetailItem.Description(value.description, true)
                    recyclerView.adapter?.notifyItemChanged(index)
                }
                else -> {}
            }
        }
    }

    /**
     * The URL is opened and logged only while lineupItem is known.
     */
    override fun onMusicVideoClick(video: MusicVideo) {
        lineupItem?.let {
            store?.dispatch(AppAction.OpenUrl(URLLink(video.url, URLLink.Opener.SYSTEM)))
            context?.logEvent(ArtistUrlOpenEvent(it, video.toLink()))
        }
    }

    /**
     * Navigation is handed to the parent fragment when it is a LineupListener or a
     * TimetableFragment; with any other parent, the click does nothing.
     */
    override fun onRelatedArtistClick(lineupItem: LineupItem) {
        (parentFragment as? LineupListener)?.onClickLineupItem(lineupItem, null)
        (parentFragment as? TimetableFragment)?.onClickLineupItem(lineupItem, null)
    }

    /**
     * One Like or Unlike action is dispatched per timetable slot, chosen by the artist's overall
     * flag; an artist with no slots dispatches nothing.
     */
    override fun onRelatedArtistLikeButtonClick(item: LineupItem) {
        if (item.isLiked) {
            item.timetableItems.forEach { store?.dispatch(AppAction.Unlike(listOf(it.id))) }
        } else {
            item.timetableItems.forEach { store?.dispatch(AppAction.Like(listOf(it.id))) }
        }
    }

    override fun onLinkClick(link: Link) {
        lineupItem?.let {
            store?.dispatch(AppAction.OpenUrl(URLLink(link.url, URLLink.Opener.SYSTEM)))
            context?.logEvent(ArtistUrlOpenEvent(it, link))
        }
    }

    /**
     * Toggles the like state: a liked slot is unliked, and any other slot is liked.
     */
    override fun onLikeButtonClick(timetableItem: LineupTimetableItem) {
        if (timetableItem.isLiked) {
            store?.dispatch(AppAction.Unlike(listOf(timetableItem.id)))
        } else {
            store?.dispatch(AppAction.Like(listOf(timetableItem.id)))
        }
    }

    override fun onStageButtonClick(item: LineupTimetableItem) {
        // A slot without a stage URL ignores the tap.
        val url = item.stageUrl ?: return
        store?.dispatch(AppAction.OpenUrl(URLLink(url.toString(), URLLink.Opener.SYSTEM)))
    }

    override fun onReservedButtonClick(item: LineupTimetableItem) {
        // Keeps the passes whose record is of type "timetable" and has this slot's id. The first
        // one supplies the category and record, and the pass view receives all matches; with no
        // match, nothing opens.
        val filtered = store?.state?.passes?.filter {
            it.record?.let { record -> record.type == "timetable" && record.id == item.timetableItem.id } ?: false
        } ?: emptyList()
        val pass = filtered.firstOrNull() ?: return

        val extra = PassBundle(category = pass.category, record = pass.record, passes = filtered.toCollection(ArrayList()))
        PassFragment().prepare(extra).show(childFragmentManager, "pass")
    }

    override fun onReserveButtonClick(item: LineupTimetableItem) {
        // A slot that is already reserved shows its pass instead of starting another reservation.
        if (item.isReserved) {
            onReservedButtonClick(item)
            return
        }

        val context = this.context ?: return
        val api = context.store?.state?.api ?: return
        val tickets = context.store?.state?.tickets ?: emptyList<Ticket>()
        // The type ids of all tickets held in state go with the request; the list is empty when
        // state holds no tickets.
        val ticketTypes = tickets.map { it.type.id }

        // The dialog is dismissed on success; failures are passed to showError.
        showProgress(context, "", getStringByName("progress_title"))
        disposable?.add(api.reservationApi.fetchTimetableReservation(item.timetableItem.id, ticketTypes)
                .forApi()
                .subscribe({
                    progressDialog?.dismiss()
                    // If the response cannot be parsed or has no orderable for this slot, the flow
                    // ends quietly after the dialog is closed.
                    val detail = ReservationDetail.fromResponse(it) ?: return@subscribe
                    val orderable = detail.findOrderableByRecord(item.timetableItem.id, "timetable") ?: return@subscribe
                    proceedReservationOrder(detail.reservation, orderable)
                }, {
                    showError(context, null, it)
                }))
    }

    fun proceedReservationOrder(reservation: Reservation, orderable: ReservationOrderable) {
        // When no order type can be derived from an empty list and null, no order is dispatched.
        val orderType = orderable.orderType(listOf(), null) ?: return
        val orderForm = ReservationOrderForm(reservation, orderType, orderable)
        val context = requireContext()
        // The store's reservation handling continues the order from this form.
        context.store?.dispatch(AppAction.Reservation(ReservationAction.ProceedReservationOrder(orderForm)))
    }

    /**
     * Called when SimpleHtml finishes loading an image; the rows are rebuilt and fully refreshed
     * so that the HTML is drawn again.
     */
    override fun imageDownloaded() {
        val lineupItem = this.lineupItem ?: return
        val detail = this.detail ?: return
        reloadData(detail, lineupItem)
        recyclerView.adapter?.notifyDataSetChanged()
    }

    /**
     * Links tapped in the rendered HTML open through the store with the system opener.
     */
    override fun onUrlClick(widget: TextView, uri: Uri) {
        store?.dispatch(AppAction.OpenUrl(URLLink(uri.toString(), URLLink.Opener.SYSTEM)))
    }

    companion object {
        const val ARTIST_DETAIL_ARTIST_ID_KEY = "artist_id"
        const val ARTIST_DETAIL_FESTIVAL_DATE_ID_KEY = "festival_date_id"

        /**
         * Shared by every instance of this fragment; while it is true, descriptions start
         * expanded.
         */
        var alwaysSeeAllDescription = false
    }
}
