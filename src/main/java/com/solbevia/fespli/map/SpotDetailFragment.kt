/*
 * Shows the detail panel for one map target: a catalogued spot, a user-saved spot, or a plain
 * location. Each render rebuilds the title, subtitle, tag row and a recycler list of detail items.
 * The target is passed through prepare's arguments, read back in onAttach, and mapDidLoad picks
 * the reload path by target type. For a spot, the panel renders at once from the bare spot, then
 * fetches its detail in CACHE and NORMAL modes, and every successful response renders again. The
 * fields target and detail keep the last render so store events and image downloads can redraw it,
 * while the store subscription, request disposables and SimpleHtml helper live from onViewCreated
 * until onDestroyView.
 */
package com.solbevia.fespli.map

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView

import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.solbevia.fespli.MainActivity
import com.solbevia.fespli.R
import com.solbevia.fespli.api.ApiRequestMode
import com.solbevia.fespli.data.UserStore
import com.solbevia.fespli.databinding.FragmentSpotDetailBinding
import com.solbevia.fespli.extension.SpotViewEvent
import com.solbevia.fespli.extension.disposeIfNeeded
import com.solbevia.fespli.extension.dpToPx
import com.solbevia.fespli.extension.forApi
import com.solbevia.fespli.extension.getStore
import com.solbevia.fespli.extension.getStringByName
import com.solbevia.fespli.extension.gone
import com.solbevia.fespli.extension.logEvent
import com.solbevia.fespli.extension.show
import com.solbevia.fespli.flux.Subscription
import com.solbevia.fespli.model.Badge
import com.solbevia.fespli.model.ImageOrBitmap
import com.solbevia.fespli.model.Location
import com.solbevia.fespli.model.MapState
import com.solbevia.fespli.model.Spot
import com.solbevia.fespli.model.SpotDetail
import com.solbevia.fespli.model.URLLink
import com.solbevia.fespli.model.UserSpot
import com.solbevia.fespli.reducer.AppAction
import com.solbevia.fespli.reducer.AppEvent
import com.solbevia.fespli.reducer.AppState
import com.solbevia.fespli.reducer.MapAction
import com.solbevia.fespli.reducer.MapEvent
import com.solbevia.fespli.view.SimpleHtml
import com.solbevia.fespli.view.SimpleHtmlable
import com.solbevia.fespli.view.TagView

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.internal.disposables.EmptyDisposable

import java.util.Date

import timber.log.Timber

/**
 * Serves as the close button's click listener, as the SimpleHtml host (image download and URL
 * callbacks), and as the listener for the detail list's save, share and image buttons.
 */
class SpotDetailFragment : Fragment(), View.OnClickListener, SimpleHtmlable,
    SpotDetailRecylerViewListener {

    private var subscription: Subscription? = null
    private var disposable: CompositeDisposable? = null
    private lateinit var tagsView: LinearLayout
    private lateinit var titleTextView: TextView
    private lateinit var subtitleTextView: TextView
    private lateinit var closeButton: ImageButton
    private lateinit var recyclerView: RecyclerView
    /**
     * Filled by onAttach from the arguments and replaced by each reload method; onSaveButtonClick,
     * onShareButtonClick and the re-render paths act on whatever it currently holds.
     */
    private var target: SpotDetailTarget? = null
    /**
     * The last SpotDetail shown. It is null for user-spot and location targets, so reloadData and
     * imageDownloaded do nothing for those.
     */
    private var detail: SpotDetail? = null
    override var simpleHtml: SimpleHtml? = null

    /**
     * Stores the target in the arguments bundle so it survives fragment recreation; it must be
     * called before attach because onAttach reads it back, and it returns this so it can be
     * chained.
     */
    fun prepare(target: SpotDetailTarget): SpotDetailFragment {
        val bundle = Bundle()
        bundle.putParcelable(SPOT_TARGET_KEY, target)
        arguments = bundle
        return this
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        target = arguments?.getParcelable(SPOT_TARGET_KEY)
    }


    companion object {
        const val SPOT_TARGET_KEY = "spot_target"
    }

    /**
     * Uses the first congestion whose spotIds contain this spot and yields at most two badges,
     * status then lag, with nulls dropped; with no store or no matching congestion the list is
     * empty.
     */
    fun badges(spot: Spot): List<Badge> {
        val store = getStore()
        val congestion = store?.state?.congestions?.firstOrNull { it.spotIds.contains(spot.id) }
        return arrayOf(congestion?.statusBadgeForSpot(requireContext()), congestion?.lagBadge(requireContext())).filterNotNull()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val binding: FragmentSpotDetailBinding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_spot_detail,
            container,
            false
        )

        // Colors and drawables are bound from the store state and stay null when no store is
        // available.
        binding.colors = getStore()?.state?.colors
        binding.drawables = getStore()?.state?.drawables
        val fragmentView = binding.root
        tagsView = fragmentView.findViewById(R.id.spot_detail_tags)
        titleTextView = fragmentView.findViewById(R.id.spot_detail_title)
        subtitleTextView = fragmentView.findViewById(R.id.spot_detail_subtitle)
        closeButton = fragmentView.findViewById(R.id.spot_detail_close_button)
        closeButton.setOnClickListener(this)
        recyclerView = fragmentView.findViewById(R.id.spot_detail_recycler_view)
        return fragmentView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Drops any earlier subscription before subscribing, so recreating the view never leaves
        // two render callbacks attached.
        subscription?.unsubscribe()
        subscription = getStore()?.subscribe { event, state -> render(event, state) }
        // When detached, this returns before the layout manager and SimpleHtml are set up, but the
        // subscription above is kept until onDestroyView.
        val ctx = context ?: return
        val linearLayoutManager = LinearLayoutManager(ctx, LinearLayoutManager.VERTICAL, false)
        recyclerView.layoutManager = linearLayoutManager
        simpleHtml = SimpleHtml(ctx, this)
        // Renders the target right away instead of waiting for a MapLoaded event.
        mapDidLoad()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        subscription?.unsubscribe()
        subscription = null
        // Disposes pending detail requests so their callbacks stop re-rendering once the view is
        // gone.
        disposable?.disposeIfNeeded()
        disposable = null
        simpleHtml?.dispose()
        simpleHtml = null
    }

    /**
     * MapLoaded redraws the whole target, and a spot target refetches its detail. CongestionLoaded
     * only redraws a spot from its held detail, because badges depend on congestion data.
     */
    internal fun render(event: AppEvent, state: AppState) {
        when (event) {
            is AppEvent.Map -> renderMap(event.map, state.map)
            is AppEvent.MapLoaded -> mapDidLoad()
            is AppEvent.CurrentLocationChanged -> {}
            is AppEvent.CongestionLoaded -> reloadData()
            else -> {}
        }
    }

    fun mapDidLoad() {
        val target = target
        when (target) {
            is SpotDetailTarget.SpotTarget -> {
                reloadSpotData(target.spot)
            }
            is SpotDetailTarget.UserSpotTarget -> {
                reloadUserSpotData(target.userSpot)
            }
            is SpotDetailTarget.LocationTarget -> {
                reloadLocationData(target.location, target.title)
            }
            else -> {}
        }
    }

    private fun renderMap(event: MapEvent, state: MapState) {
        when (event) {
            is MapEvent.LikeChanged -> {
                val target = target
                // Only a like change for the spot on screen matters. Copying isLiked onto the held
                // spot also makes the next save-button press send the opposite action.
                if (target is SpotDetailTarget.SpotTarget && target.spot.id == event.spot.id) {
                    target.spot.isLiked = event.spot.isLiked
                    reloadData()
                }
            }
            is MapEvent.UserSpotRemoved -> {
                // Any user-spot removal closes the panel, whichever user spot was removed.
                dismiss()
            }
            else -> {}
        }
    }

    private fun reloadSpotData(spot: Spot) {
        // Renders with a detail built from the bare spot so the panel fills in before any response
        // arrives.
        reloadSpotData(spot, SpotDetail(spot))
        // Disposing the previous requests keeps responses for an earlier spot from overwriting
        // this one.
        disposable?.dispose()
        disposable = CompositeDisposable()
        // Both requests stay live together, and each success renders again, so the one that
        // finishes last decides what is shown.
        disposable?.add(fetchDetail(spot, ApiRequestMode.CACHE))
        disposable?.add(fetchDetail(spot, ApiRequestMode.NORMAL))
        // Logs a view event every time this runs, including re-runs from MapLoaded.
        context?.logEvent(SpotViewEvent(spot))
    }

    private fun fetchDetail(spot: Spot, mode: ApiRequestMode): Disposable {
        // Without an API, it returns a disposable that does nothing, so the caller can still add
        // it to the composite.
        val api = getStore()?.state?.api ?: return EmptyDisposable.NEVER
        return api.mapApi.fetchSpotDetail(spot.id, mode.rawValue)
            .forApi()
            .subscribe(
                { response ->
                    SpotDetail.fromAPIResponse(response)?.let {
                        reloadSpotData(spot, it)
                    }
                },
                { e ->
                    Timber.d("Failed to fetch spot detail " + e.toString())
                }
            )
    }

    /**
     * Redraws from the held spot and detail without fetching again.
     */
    private fun reloadData() {
        val target = target
        if (target is SpotDetailTarget.SpotTarget) {
            val spot = target.spot
            val detail = detail ?: return
            reloadSpotData(spot, detail)
        }
    }

    /**
     * Nothing is stored or drawn while detached. Items follow a fixed order: Action first, then
     * Images if there are any, then Description if set. For example, two images and no description
     * give [Action, Images(2)].
     */
    private fun reloadSpotData(spot: Spot, spotDetail: SpotDetail) {
        val ctx = context ?: return
        val mapState = getStore()?.state?.map
        target = SpotDetailTarget.SpotTarget(spot)
        detail = spotDetail
        titleTextView.text = spot.name
        subtitleTextView.text = spot.infoText(mapState?.currentLocation, mapState?.map?.walkingSpeed, ctx)
        val detailItems = mutableListOf<SpotDetailItem>()
        detailItems.add(SpotDetailItem.Action(SpotDetailTarget.SpotTarget(spot)))
        if (spotDetail.images.isNotEmpty()) {
            val images = spotDetail.images.map { ImageOrBitmap.I(it) }
            detailItems.add(SpotDetailItem.Images(images))
        }
        if (spotDetail.description != null) {
            detailItems.add(SpotDetailItem.Description(spotDetail.description))
        }
        // The row is cleared first so repeated renders don't duplicate chips.
        tagsView.removeAllViews()

        spot.tags?.forEach {
            val tagView = TagView(ctx)
            tagView.bind(it, ctx)
            val layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
            // Adds a 2dp gap after each chip.
            layoutParams.marginEnd = ctx.dpToPx(2f).toInt()
            tagView.layoutParams = layoutParams
            tagsView.addView(tagView)
        }

        // Congestion badges follow the spot's own tags in the same row.
        badges(spot).forEach {
            val tagView = TagView(ctx)
            tagView.bind(it, ctx)
            val layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
            layoutParams.marginEnd = ctx.dpToPx(2f).toInt()
            tagView.layoutParams = layoutParams
            tagsView.addView(tagView)
        }

        // The row is hidden only when it has neither tags nor badges.
        if (tagsView.childCount == 0) {
            tagsView.gone()
        } else {
            tagsView.show()
        }

        // Each render installs a new adapter instead of updating the existing one.
        recyclerView.adapter = SpotDetailAdapter(detailItems, this@SpotDetailFragment, this)
    }

    /**
     * The target is set before the context check, so a call made while detached still updates
     * target but draws nothing.
     */
    fun reloadUserSpotData(userSpot: UserSpot) {
        target = SpotDetailTarget.UserSpotTarget(userSpot)
        detail = null
        val ctx = context ?: return
        val mapState = getStore()?.state?.map
        titleTextView.text = userSpot.title
        subtitleTextView.text = userSpot.location.infoText(mapState?.currentLocation, mapState?.map?.walkingSpeed, ctx)
        val detailItems = mutableListOf<SpotDetailItem>()
        detailItems.add(SpotDetailItem.Action(SpotDetailTarget.UserSpotTarget(userSpot)))
        // The image item is added only when getBitmap returns a bitmap.
        userSpot.getBitmap(ctx)?.let {
            detailItems.add(SpotDetailItem.Images(listOf(ImageOrBitmap.B(it))))
        }
        userSpot.description?.let {
            detailItems.add(SpotDetailItem.Description(it))
        }
        // The tag row is cleared here, but its visibility stays as the previous render set it.
        tagsView.removeAllViews()
        recyclerView.adapter = SpotDetailAdapter(detailItems, this@SpotDetailFragment, this)
    }

    fun reloadLocationData(location: Location, title: String?) {
        val target = SpotDetailTarget.LocationTarget(location, title)
        this.target = target
        detail = null
        val ctx = context ?: return
        val mapState = getStore()?.state?.map
        // Without a title, it falls back to the location_title string resource.
        titleTextView.text = title ?: ctx.getStringByName("location_title")
        subtitleTextView.text = location.infoText(mapState?.currentLocation, mapState?.map?.walkingSpeed, ctx)
        val detailItems = mutableListOf<SpotDetailItem>()
        detailItems.add(SpotDetailItem.Action(target))
        tagsView.removeAllViews()
        recyclerView.adapter = SpotDetailAdapter(detailItems, this@SpotDetailFragment, this)
    }

    override fun onClick(v: View) {
        dismiss()
    }

    /**
     * This has an effect only when the parent fragment is a MapFragment.
     */
    fun dismiss() {
        val parent = parentFragment
        if (parent is MapFragment) {
            parent.hideSpotDetailBottomSheet()
        }
    }

    /**
     * SimpleHtml calls this after an image loads so the description is rebuilt with it, but only
     * for a spot target with a held detail.
     */
    override fun imageDownloaded() {
        val target = target
        if (target !is SpotDetailTarget.SpotTarget) {
            return
        }
        val detail = detail ?: return
        reloadSpotData(target.spot, detail)
    }

    override fun onUrlClick(widget: TextView, uri: Uri) {
        // The URL is handed to the store with the SYSTEM opener instead of being opened here.
        getStore()?.dispatch(AppAction.OpenUrl(URLLink(uri.toString(), URLLink.Opener.SYSTEM)))
    }

    /**
     * The edit dialog goes into the child fragment manager with the tag user_spot_edit.
     */
    fun presentUserSpotEdit(userSpot: UserSpot) {
        UserSpotEditFragment()
            .prepare(userSpot)
            .show(childFragmentManager, "user_spot_edit")
    }

    /**
     * The action depends on the target: a spot toggles its like, a user spot opens an edit/remove
     * menu, and a location opens the editor for a new user spot.
     */
    override fun onSaveButtonClick() {
        val ctx = context ?: return
        val store = getStore()
        val state = store?.state ?: return
        when (val target = target) {
            is SpotDetailTarget.SpotTarget -> {
                // The action is chosen from the current isLiked flag, which renderMap updates when
                // the store reports the change.
                if (target.spot.isLiked) {
                    getStore()?.dispatch(AppAction.Map(MapAction.Dislike(target.spot)))
                } else {
                    getStore()?.dispatch(AppAction.Map(MapAction.Like(target.spot)))
                }
            }
            is SpotDetailTarget.UserSpotTarget -> {
                // Menu labels fall back to English when string lookup returns null. Index 0 edits,
                // 1 removes, and 2 (Cancel) does nothing.
                MaterialAlertDialogBuilder(ctx)
                    .setCancelable(true)
                    .setItems(
                        arrayOf(ctx.getStringByName("edit")?: "Edit", ctx.getStringByName("remove")?:"Remove", ctx.getStringByName("cancel_button")?: "Cancel")
                        ) { _, which ->
                        when (which) {
                            0 -> {
                                presentUserSpotEdit(target.userSpot)
                            }
                            1 -> {
                                getStore()?.dispatch(AppAction.Map(MapAction.RemoveUserSpot(target.userSpot)))
                            }
                            else -> {
                            }
                        }
                    }.show()
            }
            is SpotDetailTarget.LocationTarget -> {
                // Builds a new user spot to edit: 0 and the user's id first, then a key of the
                // stored token joined by an underscore to the current epoch milliseconds, the
                // target title or an empty string, null, the location, two current timestamps, and
                // false.
                val userSpot = UserSpot(
                    0,
                    state.user.id,
                    "${UserStore.retrieveToken(ctx)}_${Date().time}",
                    target.title ?: "",
                    null,
                    target.location,
                    Date(),
                    Date(),
                    false
                )
                presentUserSpotEdit(userSpot)
            }
            else -> {}
        }
    }

    override fun onShareButtonClick() {
        val ctx = requireContext()
        val intent = Intent(Intent.ACTION_SEND)
        // Returns silently when there is no target or the target has no loc.
        val loc = target?.loc ?: return

        // The message falls back to an empty string.
        val message = ctx.getStringByName("location_share_message") ?: ""
        // Coordinates go in as query parameters; for example, lat 35.5 and lng 139.7 give
        // base?lat=35.5&lng=139.7. A label, when present, is added as &title= without encoding.
        var url = ctx.getStringByName("location_share_url") + "?lat=" + loc.lat + "&lng=" + loc.lng
        target?.label?.let {
            url += "&title=" + it
        }
        intent.type = "text/plain"
        intent.putExtra(Intent.EXTRA_TEXT, message + "\n\n" + url)
        // Opens the system share chooser with no title.
        startActivity(Intent.createChooser(intent, null))
    }

    override fun onSpotDetailImageClick(imageOrBitmap: ImageOrBitmap) {
        (activity as? MainActivity)?.presentImageViewer(imageOrBitmap)
    }
}
