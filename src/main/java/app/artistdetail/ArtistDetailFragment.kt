/*
 * Shows one artist's detail screen as a list of rows. On attach it finds the artist's lineup entry
 * in the app store, and on view creation it fills the list from that entry at once. It then asks
 * the API for the full detail twice, once with RequestMode.CACHE and once with NORMAL, and
 * rebuilds the list when each response arrives. buildItems is the one place that turns an
 * ArtistDetail and a LineupItem into the ordered rows in items; every refresh path refills that
 * list and then notifies the adapter. A store subscription, held only while the view exists, keeps
 * like flags and lineup data current and triggers reloads, while row callbacks become store
 * actions, URL opens, analytics events or child fragments.
 */
package app.artistdetail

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
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.ArtistDetail
import app.binding.LineupItem
import app.binding.LineupTimetableItem
import app.binding.Link
import app.binding.LinkKind
import app.binding.MusicVideo
import app.binding.UrlLink
import app.binding3.FragmentArtistDetailBindingBase
import app.home.ConditionalDividerDecoration
import app.home.HtmlTextRenderer
import app.lineup.LineupParentFragment
import app.pass.holder.PassDetailFragment
import app.timetable.TimetableFragment2
import app.ui2.Labeled
import app.ui2.ListPresenter
import app.ui3.ArtistUrlOpenEvent
import app.ui3.ArtistViewEvent
import app.ui3.DialogPresenter
import app.ui3.applySchedulers
import app.ui3.getDividerDrawable
import app.ui3.getHostInterface
import app.ui3.getStringResource
import app.ui3.logAnalyticsEvent
import disposal.ModuleProvider
import ids.listOfIds
import links.LinkOpener
import logging.Logger
import store.Store
import com.solbevia.fespli.api.APIResource
import com.solbevia.fespli.api.APIResourceData
import com.solbevia.fespli.api.ArtistData
import com.solbevia.fespli.api.ArtistDetailAttributes
import com.solbevia.fespli.api.ArtistDetailRelationships
import com.solbevia.fespli.api.LinkData
import com.solbevia.fespli.api.MusicVideoData
import com.solbevia.fespli.api.RequestMode
import com.solbevia.fespli.api.TagAttribute
import com.solbevia.fespli.model.Artist
import com.solbevia.fespli.model.Image
import com.solbevia.fespli.model.PassBundle
import com.solbevia.fespli.model.Tag
import com.solbevia.fespli.model.TimetableItem
import app.api2.Action
import app.api2.AppEvent
import app.api2.AppState
import app.api2.ViewEffect
import com.galritro.app.R

/**
 * The overrides below are the callbacks the adapter and HTML renderer use; the adapter receives
 * this fragment twice in onViewCreated, and getHtmlRenderer hands out the renderer built for the
 * current view.
 */
class ArtistDetailFragment : Fragment(), TimetableClickListener,
    app.home.HtmlTextHost, Labeled, DialogPresenter {
    companion object

    /**
     * Found in onAttach from the store by artist id and replaced by refreshLineup; while null, no
     * rows are built, loadArtistDetail returns early and most click handlers do nothing.
     */
    private var lineupItem: LineupItem? = null

    private var festivalDateId: Int? = null
    /**
     * Row list given to ArtistDetailAdapter in onViewCreated; every change made here is followed
     * by a notify call on the adapter.
     */
    private val items: ArrayList<ArtistTimetableItem> = arrayListOf()
    private lateinit var recyclerView: RecyclerView
    private var dialog: AlertDialog? = null
    /**
     * Set only when an API response is parsed, so refreshLineup and onImagesLoaded cannot rebuild
     * rows before the first response.
     */
    private var artistDetail: ArtistDetail? = null

    private var subscription: Store.Subscription? = null
    /**
     * Created in each onViewCreated and passed to ModuleProvider.dispose in onDestroyView; the
     * value from every loadArtistDetail call is handed to it.
     */
    private var disposables: al.a_2? = null

    /**
     * Exists only between onViewCreated and onDestroyView; getHtmlRenderer returns null outside
     * that window.
     */
    private var linkHandler: HtmlTextRenderer? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // With no arguments the id is -1; a bundle without the key gives 0, because that is
        // Bundle.getInt's default.
        val artistId = arguments?.getInt("artist_id") ?: -1
        lineupItem =
            getHostInterface<Store<AppState>>()?.state?.lineup?.getMasterGroup(artistId)
        // The analytics view event is logged once per attach, and only when the lineup has an
        // entry for this artist.
        lineupItem?.let {
            logAnalyticsEvent(context, ArtistViewEvent(it))
        }
        festivalDateId = arguments?.getInt("festival_date_id")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding =
            DataBindingUtil.inflate<FragmentArtistDetailBindingBase>(
                inflater,
                R.layout.fragment_artist_detail, container, false
            )
        binding.colors =
            getHostInterface<Store<AppState>>()?.state?.colors

        val view = binding.root
        // recyclerView is lateinit, so render, the load callback and the row callbacks all rely on
        // this view having been created.
        recyclerView = view.findViewById(R.id.artist_detail_recycler_view)
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Unsubscribing here stops render from touching a recyclerView that belongs to a destroyed
        // view.
        subscription?.unsubscribe()
        subscription = null

        disposables?.let { ModuleProvider.dispose(it) }
        disposables = null

        // Pending renderer downloads are cancelled so none of them completes against the old view.
        linkHandler?.cancelDownloads()
        linkHandler = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Dropping any earlier subscription before subscribing keeps render from being registered
        // twice when the view is recreated.
        subscription?.unsubscribe()
        subscription =
            getHostInterface<Store<AppState>>()?.subscribe(::render)

        // Builds a provisional detail from the lineup entry so the profile and timetable rows show
        // before any response; the null description and empty lists mean no description, link,
        // video or related rows yet.
        lineupItem?.apply {
            buildItems(
                ArtistDetail(
                    artistId = this.artistId,
                    name = this.name,
                    phoneticName = this.valueForSort,
                    summary = this.summary,
                    description = null,
                    image = this.thumbnail,
                    tags = this.tags,
                    links = arrayListOf(),
                    playLinks = arrayListOf(),
                    musicVideos = arrayListOf(),
                    relatedArtists = arrayListOf()
                ), this
            )
        }

        linkHandler = HtmlTextRenderer(view.context, this)

        val layoutManager = LinearLayoutManager(view.context)
        val adapter = ArtistDetailAdapter(items, this, this)

        recyclerView.apply {
            setHasFixedSize(true)
            val divider = ConditionalDividerDecoration(recyclerView.context)
            // The default divider drawable is kept when getDividerDrawable returns null.
            getDividerDrawable(recyclerView.context)?.let { divider.drawable = it }
            addItemDecoration(divider)
            this.layoutManager = layoutManager
            this.adapter = adapter
        }

        // Both requests are started; each success rebuilds the whole list, so the response handled
        // last decides what is shown.
        disposables = al.a_2()
        disposables!!.b(loadArtistDetail(RequestMode.CACHE))
        disposables?.b(loadArtistDetail(RequestMode.NORMAL))
    }

    private fun render(e: AppEvent, state: AppState) {
        when (e) {
            is AppEvent.Lineup -> when (e.lineup) {
                is ViewEffect.LikedChanged -> {
                    // Every row is checked: timetable rows whose id matches get the new flagged
                    // value and are redrawn, while each related-artists row is notified with the
                    // timetable item as payload whatever its id.
                    for ((i, item) in items.withIndex()) {
                        when (item) {
                            is ArtistTimetableItem.TimetableEntry -> {
                                if (item.item.timetableId == e.lineup.timetableItem.id) {
                                    item.item.timetableItem.flagged =
                                        e.lineup.timetableItem.flagged
                                    recyclerView.adapter?.notifyItemChanged(i)
                                }
                            }
                            is ArtistTimetableItem.RelatedArtists -> {
                                recyclerView.adapter?.notifyItemChanged(i, e.lineup.timetableItem)
                            }
                            else -> {
                            }
                        }
                    }
                }
                else -> {
                }
            }
            is AppEvent.Dismissed, is AppEvent.Shared -> {
                // Dismissing or sharing re-reads this artist's lineup entry so the rows reflect
                // the new store state.
                refreshLineup(state)
            }
            is AppEvent.Reloaded -> disposables?.b(loadArtistDetail(RequestMode.NORMAL))
            else -> {
            }
        }
    }

    /**
     * Looks up a fresh entry for the same artist id; if the lineup no longer has it, the old entry
     * stays and nothing changes.
     */
    private fun refreshLineup(state: AppState) {
        lineupItem?.let { lineupItem ->
            val item =
                state.lineup.getMasterGroup(lineupItem.artistId) ?: return
            // The entry is replaced even when artistDetail is still null, in which case the next
            // line returns before any rebuild.
            this.lineupItem = item
            buildItems(artistDetail ?: return, item)
            recyclerView.adapter?.notifyDataSetChanged()
        }
    }

    private fun loadArtistDetail(requestMode: RequestMode): al.b_2 {
        // Returns without a request when there is no lineup entry or the store has no API client.
        val lineupItem = lineupItem ?: return dl.c_2.NEVER
        val client = getHostInterface<Store<AppState>>()?.state?.api
            ?: return dl.c_2.NEVER

        val maxAge = requestMode.cacheControl

        val observable = applySchedulers(
            if (lineupItem.artistId == 0) {
                client.artistService.fetchArtistByName(lineupItem.name, maxAge)
            } else {
                client.artistService.fetchArtist(lineupItem.artistId, maxAge)
            }
        )

        // On success the included resources are read in three passes: links, music videos and
        // artists; any other included type is skipped by each pass.
        val callback = gl.f_2<APIResource>({
            val included = it.included?.mapNotNull { i ->
                when (i) {
                    is LinkData -> {
                        val url = i.attributes.url
                        // A link type that LinkKind.fromName does not recognise becomes WEBSITE.
                        Link(
                            i.id.toInt(),
                            LinkKind.fromName(i.attributes.type) ?: LinkKind.WEBSITE,
                            url
                        )
                    }
                    else -> null
                }
            }
            val musicVideos = it.included?.mapNotNull { i ->
                when (i) {
                    is MusicVideoData -> {
                        val attributes = i.attributes
                        MusicVideo(
                            i.id.toInt(),
                            attributes.title,
                            attributes.thumbnail?.let { Image(it) },
                            attributes.url
                        )
                    }
                    else -> null
                }
            }
            val artists = it.included?.mapNotNull {
                (it as? ArtistData)?.let { Artist(it) }
            }

            // The primary data must be an APIResourceData with ArtistDetailAttributes; these casts
            // throw inside the callback if the response has another shape.
            val d = (it.data as APIResourceData)
            val id = d.id.toInt()
            val attributes = d.attributes as ArtistDetailAttributes
            val image =
                if (attributes.image != null) Image(attributes.image!!) else null
            val tags = attributes.tags?.map { t ->
                Tag(t as TagAttribute)
            }
            // A null relationships object leaves all four lists below empty.
            val relationships = d.relationships as ArtistDetailRelationships?

            val relLinks = ArrayList<Link>()
            // Lists follow the relationship order, not the included order, and drop ids with no
            // included match; for example, relationship ids [3, 7] with only link 7 included give
            // relLinks [7].
            relationships?.links?.data?.forEach { l ->
                val link =
                    included?.find { l.id.toInt() == it.id }
                link?.let { relLinks.add(it) }
            }

            val relPlayLinks = ArrayList<Link>()
            // Play links are resolved against the same parsed Link list as ordinary links.
            relationships?.playLinks?.data?.forEach { l ->
                val link =
                    included?.find { l.id.toInt() == it.id }
                link?.let { relPlayLinks.add(it) }
            }
            val relVideos = ArrayList<MusicVideo>()
            relationships?.musicVideos?.data?.forEach { l ->
                val video =
                    musicVideos?.find { l.id.toInt() == it.id }
                video?.let { relVideos.add(it) }
            }
            val relArtists = ArrayList<Artist>()
            relationships?.relatedArtists?.data?.forEach { l ->
                val artist =
                    artists?.find { l.id.toInt() == it.id }
                artist?.let { relArtists.add(it) }
            }

            val artistDetail = ArtistDetail(
                id,
                attributes.name,
                attributes.phoneticName,
                attributes.summary,
                attributes.description,
                image,
                tags,
                relLinks,
                relPlayLinks,
                relVideos,
                relArtists
            )
            // The field is stored before rebuilding so later refreshLineup and onImagesLoaded
            // calls reuse this detail.
            this.artistDetail = artistDetail
            buildItems(artistDetail, lineupItem)
            recyclerView.adapter?.notifyDataSetChanged()

        }, {
            // A failed request is only logged; the rows already shown stay as they are.
            Logger.log(
                "Failed to fetch artist detail $it"
            )
        }, el.a_2.c)
        observable.b(callback)
        // Returned so the caller can hand it to disposables.
        return callback
    }

    /**
     * Refills items in this order: profile, one row per timetable slot, description, links, play
     * links, videos, related artists; each optional section is added only when its data is
     * non-empty or non-null.
     */
    private fun buildItems(artistDetail: ArtistDetail, lineupItem: LineupItem) {
        items.clear()
        items.add(ArtistTimetableItem.Profile(artistDetail, lineupItem))

        lineupItem.timetableItems
            .map {
                // Slot tags that share an id with the artist's own tags are removed; for example,
                // artist tags {1, 2} and slot tags {2, 5} leave {5}. Null artist tags remove
                // nothing, and null slot tags stay null.
                val likedTags = lineupItem.tags ?: emptyList<Tag>()
                // Each slot gets a newly built TimetableItem, and render later writes the flagged
                // value into these row copies.
                ArtistTimetableItem.TimetableEntry(
                    LineupTimetableItem(
                        TimetableItem(
                            it.timetableItem.id,
                            it.timetableItem.artist,
                            it.timetableItem.stage,
                            it.timetableItem.festivalDate,
                            it.timetableItem.startAt,
                            it.timetableItem.endAt,
                            it.timetableItem.finishAt,
                            it.timetableItem.flagged,
                            it.timetableItem.reminderSet,
                            it.timetableItem.tags?.filter { l ->
                                likedTags.any { r ->
                                    l.id == r.id
                                }.not()
                            },
                            it.timetableItem.attributes
                        ),
                        it.festivalDateId,
                        it.time,
                        it.stage,
                        it.stageUrl
                    )
                )
            }.let { items.addAll(it) }

        when {
            // The second argument is true only when no links, play links or videos follow the
            // description; markExpandedItems later sets it to true for every description row.
            artistDetail.description != null -> {
                items.add(
                    ArtistTimetableItem.Description(
                        artistDetail.description!!,
                        artistDetail.links.isEmpty() && artistDetail.playLinks.isEmpty() && artistDetail.musicVideos.isEmpty()
                    )
                )
            }
        }

        when {
            // Without a context, the section titles fall back to the literals "Link" and "Play".
            artistDetail.links.isNotEmpty() -> {
                items.add(
                    ArtistTimetableItem.SectionTitle(
                        context?.let { getStringResource(it, "artist_detail_link") } ?: "Link"
                    )
                )
                items.addAll(artistDetail.links.map {
                    ArtistTimetableItem.LinkEntry(
                        it
                    )
                })
            }
        }

        when {
            artistDetail.playLinks.isNotEmpty() -> {
                items.add(
                    ArtistTimetableItem.SectionTitle(
                        context?.let { getStringResource(it, "artist_detail_play_link") } ?: "Play"
                    )
                )
                items.addAll(artistDetail.playLinks.map {
                    ArtistTimetableItem.LinkEntry(
                        it
                    )
                })
            }
        }

        when {
            artistDetail.musicVideos.isNotEmpty() -> {
                // All videos share one row.
                items.add(ArtistTimetableItem.MusicVideos(artistDetail.musicVideos))
            }
        }

        when {
            artistDetail.relatedArtists.isNotEmpty() -> {
                // Related artists are mapped to their lineup entries, and any missing from the
                // lineup are dropped; the row is still added when none of them match.
                items.add(ArtistTimetableItem.RelatedArtists(artistDetail.relatedArtists.mapNotNull {
                    val stageGroup =
                        getHostInterface<Store<AppState>>()?.state?.lineup?.getMasterGroup(
                            it.id
                        )
                    stageGroup
                }))
            }
        }


    }

    override fun onPassRequested(item: LineupTimetableItem) {
        // Flips the like state from the row's current flag by dispatching Unlike or Like for this
        // one timetable id.
        when (item.timetableItem.flagged) {
            true -> {
                getHostInterface<Store<AppState>>()
                    ?.dispatch(Action.Unlike(item.timetableId.listOfIds()))
            }
            false -> {
                getHostInterface<Store<AppState>>()
                    ?.dispatch(Action.Like(item.timetableId.listOfIds()))
            }
        }
    }

    override fun onPassClicked(item: LineupTimetableItem) {
        // Collects every pass whose record is the timetable with this slot's id; with none,
        // nothing is shown.
        val itemsPass = getHostInterface<Store<AppState>>()
            ?.state
            ?.passes
            ?.filter {
                it.record?.type == "timetable" &&
                        it.record?.id == item.timetableItem.id
            }
            .orEmpty()
        val passRep = itemsPass.firstOrNull() ?: return
        // The first matching pass supplies the category, key and record, and all matches go into
        // the bundle shown as a child dialog tagged "pass".
        val attendedBundle = PassBundle(
            passRep.category,
            passRep.bundleKey,
            passRep.record,
            ArrayList(itemsPass)
        )
        val fragment = PassDetailFragment()
        fragment.setPassBundleArgument(attendedBundle)
        fragment.show(childFragmentManager, "pass")
    }

    /**
     * Links tapped in HTML text are sent to the store to open in SYSTEM mode.
     */
    override fun onUrlClick(widget: TextView, uri: Uri) {
        getHostInterface<Store<AppState>>()
            ?.dispatch(Action.OpenUrl(UrlLink(uri.toString(), UrlLink.OpenMode.SYSTEM)))
    }

    override fun onVideoClicked(video: MusicVideo) {
        // Without a lineup entry the video is neither opened nor logged; the analytics event wraps
        // the video as a YOUTUBE_VIDEO Link with the video's id and url.
        val lineupItem = lineupItem ?: return
        val url = video.url
        getHostInterface<Store<AppState>>()
            ?.dispatch(Action.OpenUrl(UrlLink(url, UrlLink.OpenMode.SYSTEM)))
        context?.apply {
            logAnalyticsEvent(
                this,
                ArtistUrlOpenEvent(lineupItem, Link(video.id, LinkKind.YOUTUBE_VIDEO, url))
            )
        }
    }

    override fun onLinkClicked(link: Link) {
        // The link is opened through the store and then logged against the current lineup entry.
        val lineupItem = lineupItem ?: return
        getHostInterface<Store<AppState>>()
            ?.dispatch(Action.OpenUrl(UrlLink(link.url, UrlLink.OpenMode.SYSTEM)))
        context?.apply {
            logAnalyticsEvent(
                this,
                ArtistUrlOpenEvent(lineupItem, link)
            )
        }
    }

    override fun onArtistSelected(lineupItem: LineupItem) {
        (parentFragment as? LineupParentFragment)?.showArtistDetail(lineupItem, null)
        val event = parentFragment
        if (event is TimetableFragment2) {
            val fragment = ArtistDetailFragment()
            fragment.setArtistArguments(lineupItem, null)
            event.onTagSelected(fragment, "artist_detail")
        }
    }

    override fun onLineupChanged(lineupItem: LineupItem) {
        // If any slot is liked, every slot gets its own Unlike, otherwise every slot gets a Like;
        // for example, three slots with one liked produce three Unlike actions.
        if (lineupItem.hasAnyFlagged()) {
            lineupItem.timetableItems.forEach { l ->
                getHostInterface<Store<AppState>>()
                    ?.dispatch(Action.Unlike(l.timetableId.listOfIds()))
            }
        } else {
            lineupItem.timetableItems.forEach { l ->
                getHostInterface<Store<AppState>>()
                    ?.dispatch(Action.Like(l.timetableId.listOfIds()))
            }
        }
    }

    override fun onShareClicked(item: LineupTimetableItem) {
        // Sharing does nothing when the slot has no stage URL; otherwise the URL is opened through
        // the host ListPresenter.
        val st = item.stageUrl?.toString() ?: return
        val link = UrlLink(st, UrlLink.OpenMode.SYSTEM)
        getHostInterface<ListPresenter>()?.apply {
            LinkOpener.open(link, this)
        }
    }

    override fun markExpandedItems() {
        // Replaces each description row with a copy whose flag is true and notifies only those
        // positions.
        for (i in items.indices) {
            when (val item = items[i]) {
                is ArtistTimetableItem.Description -> {
                    items[i] = ArtistTimetableItem.Description(item.text, true)
                    recyclerView.adapter?.notifyItemChanged(i)
                }
                else -> {
                }
            }
        }
    }

    override fun getHtmlRenderer(): HtmlTextRenderer? {
        return linkHandler
    }

    override fun onImagesLoaded() {
        // Rebuilds rows only after both the lineup entry and an API detail exist.
        val lineupItem = lineupItem ?: return
        val artistDetail = artistDetail ?: return
        buildItems(artistDetail, lineupItem)
        recyclerView.adapter?.notifyDataSetChanged()
    }

    override fun getTitle(): String? {
        // Returns null while the fragment has no context.
        return context?.let {
            getStringResource(it, "artist_detail_title")
        }
    }

    override fun getCurrentDialog(): AlertDialog? {
        return dialog
    }

    override fun getSortOrder(): Int? = null

    override fun showDialog(dialog: AlertDialog) {
        // Only records the dialog so getCurrentDialog can return it; nothing here displays it.
        this.dialog = dialog
    }

    /**
     * Must run before the fragment is attached, since onAttach reads these keys; the date key is
     * written only when non-null, and any earlier arguments bundle is replaced.
     */
    fun setArtistArguments(lineupItem: LineupItem, festivalDateId: Int?) {
        val args = Bundle().apply {
            putInt("artist_id", lineupItem.artistId)
            festivalDateId?.let {
                putInt("festival_date_id", festivalDateId)
            }
        }
        arguments = args
    }
}
