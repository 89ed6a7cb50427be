/*
 * Shows a detail panel inside the map for one target read from the fragment arguments: a spot, a
 * user-placed spot or a bare location. onViewCreated subscribes to the host store, creates the
 * HTML renderer and calls bindSpot. bindSpot fills the title, subtitle, tag strip and a
 * RecyclerView of DetailItem rows. For a spot it first draws the fields already on the Spot, then
 * fetches full detail twice (cached, then normal) and redraws through showSpot. target and
 * detailModel are shared state that showSpot and bindSpot overwrite and that render and
 * onImagesLoaded redraw from; onDestroyView releases the subscription, the fetches and the
 * renderer's downloads.
 */
package app.map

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
import app.binding.SpotDetail
import app.binding.UrlLink
import app.home.HtmlTextHost
import app.home.HtmlTextRenderer
import app.image.ImageViewerFragment
import app.logging.Logger
import app.redux.Store
import app.rx.ModuleProvider
import app.store.UserStore
import app.ui2.MainActivity
import app.ui3.SpotViewEvent
import app.ui3.dpToPx
import app.ui3.getHostInterface
import app.ui3.getStringResource
import app.ui3.logAnalyticsEvent
import app.ui3.makeGone
import app.ui3.makeVisible
import app.ui3.observeOnMainThread
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.solbevia.fespli.api.AreaData
import com.solbevia.fespli.api.GroundOverlayData
import com.solbevia.fespli.api.RequestMode
import com.solbevia.fespli.api.SpotCategoryData
import com.solbevia.fespli.model.Area
import com.solbevia.fespli.model.GroundOverlay
import com.solbevia.fespli.model.Image
import com.solbevia.fespli.model.ImageSource
import com.solbevia.fespli.model.Keyword
import com.solbevia.fespli.model.Location
import com.solbevia.fespli.model.Spot
import com.solbevia.fespli.model.SpotCategory
import com.solbevia.fespli.model.Tag
import com.solbevia.fespli.model.UserSpot
import app.api2.Action
import app.api2.AppEvent
import app.api2.AppState
import app.api2.MapAction
import app.api2.MapEvent
import com.solbevia.fespli.view.TagSize
import com.solbevia.fespli.view.TagView
import com.galritro.app.R
import com.galritro.app.databinding.FragmentSpotDetailBinding
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.internal.disposables.EmptyDisposable
import java.util.Date

class SpotFragment : Fragment(), HtmlTextHost, View.OnClickListener, QuestionnaireFragmentHost {
    /**
     * Last SpotDetail given to showSpot; set to null for user-spot and location targets, so the
     * redraw paths in onImagesLoaded and render do nothing for them.
     */
    private var detailModel: SpotDetail? = null
    /**
     * Set from the arguments in onAttach; showSpot replaces it with a SpotTarget around the spot
     * it drew, which may be a server-updated copy.
     */
    private var target: MapTarget? = null
    /**
     * Created in onViewCreated and released in onDestroyView; dispose-and-null keeps a recreated
     * view from holding two subscriptions.
     */
    private var stateSubscription: Store.Subscription? = null
    /**
     * Holds the two detail fetches started by bindSpot; replaced on each bindSpot and released in
     * onDestroyView.
     */
    private var disposables: CompositeDisposable? = null

    /**
     * Assigned in onCreateView, so the drawing methods may run only while the view exists.
     */
    private lateinit var tagsView: LinearLayout
    private lateinit var titleTextView: TextView
    private lateinit var subtitleTextView: TextView
    private lateinit var recyclerView: RecyclerView

    /**
     * Exists only between onViewCreated and onDestroyView; getHtmlRenderer returns null outside
     * that window.
     */
    private var textLinkHelper: HtmlTextRenderer? = null

    override fun getHtmlRenderer(): HtmlTextRenderer? {
        return textLinkHelper
    }

    /**
     * Rebuilds the whole list from the stored model so rows pick up loaded images; user-spot and
     * location targets are not redrawn here.
     */
    override fun onImagesLoaded() {
        when (val currentTarget = target) {
            is MapTarget.SpotTarget -> {
                (detailModel)?.let { d ->
                    showSpot(currentTarget.spot, d)
                }
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Read in onAttach so target is set before onCreateView and onViewCreated use it; without
        // arguments it stays null and bindSpot draws nothing.
        target = arguments?.getParcelable<MapTarget>(EXTRA_TARGET)
    }

    /**
     * Handles the close button; it acts only when the parent is a MapFragment, which then clears
     * the map selection.
     */
    override fun onClick(view: View) {
        when (val p = parentFragment) {
            is MapFragment -> {
                p.dispatchClearSelection()
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?): View {
        // Inflated with attachToRoot false; colors and drawables come from host state and are null
        // when no host is found.
        val binding = DataBindingUtil.inflate<FragmentSpotDetailBinding>(inflater,
                R.layout.fragment_spot_detail, container, false)
        binding.setColors(getHostInterface(this)?.state?.colors)
        binding.setDrawables(getHostInterface(this)?.state?.drawables)

        val view = binding.root
        tagsView = view.findViewById(R.id.spot_detail_tags)
        titleTextView = view.findViewById(R.id.spot_detail_title)
        subtitleTextView = view.findViewById(R.id.spot_detail_subtitle)
        view.findViewById<ImageButton>(R.id.spot_detail_close_button).setOnClickListener(this)
        recyclerView = view.findViewById(R.id.spot_detail_recycler_view)
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Subscription, fetches and renderer downloads are released together so no callback can
        // touch views that no longer exist.
        stateSubscription?.dispose()
        stateSubscription = null
        disposables?.let { ModuleProvider.dispose(it) }
        disposables = null
        textLinkHelper?.cancelDownloads()
        textLinkHelper = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Any earlier subscription is disposed first, so a recreated view does not get render
        // called twice per event.
        stateSubscription?.dispose()
        stateSubscription = getHostInterface(this)?.subscribe(::render)

        // Without a context the fragment stays subscribed but never sets up the list or draws the
        // target.
        val context = context ?: return

        val layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        recyclerView.layoutManager = layoutManager
        textLinkHelper = HtmlTextRenderer(context, this)

        // Runs after the layout manager and renderer exist, because the adapter built here is
        // given this fragment as its host and can ask for the renderer.
        bindSpot()

        when (val currentTarget = target) {
            is MapTarget.SpotTarget -> {
                // Only spot targets send a view analytics event.
                context.logAnalyticsEvent(SpotViewEvent(currentTarget.spot))
            }
        }
    }

    /**
     * Store callback: redraws the spot on like changes and dismissals, closes the panel when a
     * user spot is removed, and rebinds on refresh.
     */
    private fun render(event: AppEvent, state: AppState) {
        val currentTarget = target
        when (event) {
            is AppEvent.Map2 -> when (val mapEvent = event.map) {
                is MapEvent.LikeChanged -> {
                    when (currentTarget) {
                        is MapTarget.SpotTarget -> {
                            // Matched by id, and only isLiked is copied onto the held Spot
                            // (changed in place); the event's other fields are ignored, then the
                            // list is rebuilt so the action row shows the new state.
                            if (currentTarget.spot.id == mapEvent.spot.id) {
                                currentTarget.spot.isLiked = mapEvent.spot.isLiked

                                val spot = currentTarget.spot
                                (detailModel)?.let { d ->
                                    showSpot(spot, d)
                                }
                            }
                        }
                    }
                }
                is MapEvent.UserSpotRemoved -> {
                    (parentFragment as? MapFragment)?.dispatchClearSelection()
                }
                else -> {}
            }
            is AppEvent.Refreshing -> {
                // Redraws from the basic spot fields and restarts both detail fetches, cancelling
                // any still running.
                bindSpot()
            }
            is AppEvent.CurrentLocationChanged -> {}
            is AppEvent.Dismiss -> {
                when (currentTarget) {
                    is MapTarget.SpotTarget -> {
                        val s = currentTarget.spot
                        (detailModel)?.let { d ->
                            showSpot(s, d)
                        }
                    }
                }
            }
            else -> {}
        }
    }

    private fun onUserSpotAction(userSpot: MapTarget.UserSpotTarget) {

    }

    /**
     * Opens the image viewer only when hosted by MainActivity; the argument key is "image" for
     * image objects and "bitmap" for bitmaps.
     */
    override fun openImage(image: ImageSource) {
        (activity as? MainActivity)?.let { activity ->
            val f = ImageViewerFragment()
            when (image) {
                is ImageSource.ImageObject -> {
                    val bundle = Bundle()
                    bundle.putParcelable("image", image.image)
                    f.arguments = bundle
                }
                is ImageSource.BitmapSource -> {
                    val bundle = Bundle()
                    bundle.putParcelable("bitmap", image.bitmap)
                    f.arguments = bundle
                }
            }
            f.show(activity.supportFragmentManager, "image_viewer")
        }
    }

    /**
     * Fetches one spot and turns the response into a SpotDetail. The result goes only to showSpot,
     * and when no API is reachable the returned disposable does nothing.
     */
    private fun loadSpotDetail(spot: Spot, requestMode: RequestMode): Disposable {
        return getHostInterface(this)?.state?.api?.let { api ->
            api.spotApi.fetchSpot(spot.id, requestMode.id)
                    .observeOnMainThread()
                    .subscribe({ resource ->
                        val categories = arrayListOf<SpotCategory>()
                        val overlays = arrayListOf<GroundOverlay>()
                        val areas = arrayListOf<Area>()
                        // First pass collects categories and areas from the included resources.
                        resource.included?.forEach { data ->
                            when (data) {
                                is SpotCategoryData -> categories.add(SpotCategory(data))
                                is AreaData -> areas.add(Area(data))
                            }
                        }
                        // Overlays are read in a second pass because each one looks up its area in
                        // the list that the first pass filled, whatever order the included
                        // resources come in.
                        resource.included?.forEach { data ->
                            when (data) {
                                is GroundOverlayData -> {
                                    // An overlay whose area id matches no collected area is built
                                    // with a null area.
                                    val id = data.relationships.area.data?.id?.toInt()
                                    overlays.add(GroundOverlay(data, areas.firstOrNull { it.id == id }))
                                }
                            }
                        }
                        // The spot's category relationship id is parsed and compared to each
                        // collected category; for example id "7" matches the category with id 7.
                        val category = categories.firstOrNull { cat ->
                            val id = resource.data.relationships?.category?.data?.id
                            id != null && cat.id == id.toInt()
                        }
                        // Without a matching category the whole response is dropped and the panel
                        // keeps what it already shows.
                        val data = if (category != null) {
                            val overlay = overlays.firstOrNull { ov ->
                                val id = resource.data.relationships?.groundOverlay?.data?.id
                                id != null && ov.id == id.toInt()
                            }
                            val area = areas.firstOrNull { ar ->
                                val id = resource.data.relationships?.area?.data?.id
                                id != null && ar.id == id.toInt()
                            }
                            val attributes = resource.data.attributes
                            SpotDetail(
                                    resource.data.id.toInt(),
                                    attributes.name,
                                    attributes.colorName,
                                    attributes.icon,
                                    Location(attributes.latitude, attributes.longitude),
                                    attributes.zoom,
                                    attributes.areaName,
                                    attributes.thumbnail?.let { Image(it) },
                                    attributes.summary,
                                    attributes.description,
                                    ArrayList(attributes.images.map { Image(it) }),
                                    category,
                                    overlay,
                                    area,
                                    attributes.tags?.map { Tag(it) },
                                    attributes.keywords?.map { Keyword(it) }
                            )
                        } else {
                            null
                        }
                        // The redrawn Spot is a copy of the one passed in, with server values for
                        // the listed fields; id, isLiked and thumbnail stay as they were, while
                        // images and description live only in the SpotDetail.
                        data?.let {
                            showSpot(spot.copy(
                                    name = data.name,
                                    colorName = data.colorName,
                                    icon = data.icon,
                                    location = data.location,
                                    zoom = data.zoom,
                                    areaName = data.areaName,
                                    summary = data.summary,
                                    category = data.category,
                                    groundOverlay = data.groundOverlay,
                                    area = data.area,
                                    tags = data.tags,
                                    keywords = data.keywords
                            ), data)
                        }
                    }, {
                        // Failures are only logged, and whatever was drawn before stays on screen.
                        Logger.log("Failed to fetch spot detail $it")
                    })
        } ?: EmptyDisposable.NEVER
    }

    /**
     * Shares the target's position as text through the system chooser; a target without a location
     * returns before any chooser opens.
     */
    override fun shareLocation() {
        val context = requireContext()
        Intent(Intent.ACTION_SEND).apply {
            val location = when (val target0 = target) {
                is MapTarget.SpotTarget -> target0.spot.location
                is MapTarget.UserSpotTarget -> target0.userSpot.location
                is MapTarget.LocationTarget -> target0.location
                else -> null
            } ?: return
            val message = context.getStringResource("location_share_message") ?: ""
            // Query built from the target's coordinates, e.g. lat 35.0 and lng 139.0 give
            // "?lat=35.0&lng=139.0" after the base URL, with "&title=..." added only when the
            // target has a title.
            val location_share_url = context.getStringResource("location_share_url") + "?lat=" + location.lat + "&lng=" + location.lng
            val title = when (val target0 = target) {
                is MapTarget.SpotTarget -> target0.spot.name
                is MapTarget.UserSpotTarget -> target0.userSpot.name
                is MapTarget.LocationTarget -> target0.title
                else -> null
            }
            val url = title?.let { location_share_url + "&title=" + it } ?: location_share_url
            type = "text/plain"
            // The shared text is the message, a blank line, then the URL; a missing message leaves
            // only the blank line before the URL.
            putExtra(Intent.EXTRA_TEXT, message + "\n\n" + url)
            startActivity(Intent.createChooser(this, null))
        }
    }

    /**
     * Draws a spot and records it and its detail as the current target and model, so later redraws
     * start from here.
     */
    fun showSpot(spot: Spot, d: SpotDetail) {
        val context = context ?: return

        val map = getHostInterface(this)?.state?.map
        target = MapTarget.SpotTarget(spot)
        detailModel = d

        titleTextView.text = spot.name
        subtitleTextView.text = spot.buildInfoText(map?.location, map?.map?.zoom, context)

        val items = arrayListOf<DetailItem>()
        // The action row always comes first; an image row is added only when the detail has
        // images.
        items.add(DetailItem.ActionItem(MapTarget.SpotTarget(spot)))
        val images = d.images
        if (images.isNotEmpty()) {
            items.add(DetailItem.ImagesItem(images.map { ImageSource.ImageObject(it) }))
        }
        // The detail's description is used with a true flag; without one, the spot summary is used
        // with a false flag.
        d.description?.let {
            items.add(DetailItem.DescriptionItem(it, true))
        } ?: items.add(DetailItem.DescriptionItem(spot.summary, false))
        // The strip is cleared on every redraw so repeated calls do not stack tags.
        tagsView.removeAllViews()
        spot.tags?.forEach { tag ->
            val tagView = TagView(context)
            tagView.bindTag(tag, context, false, TagSize.SMALL)
            tagView.layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT)
                    .apply { marginEnd = dpToPx(2f, context).toInt() }
            tagsView.addView(tagView)
        }
        // Looks up the first congestion entry listing this spot; its lag text and status label
        // become up to two extra tags, and null values are dropped.
        val congestion = getHostInterface(this)?.state?.congestions?.firstOrNull { it.spotIds.contains(spot.id) }
        arrayOf(congestion?.formatLag(requireContext()), congestion?.getStatusLabel(requireContext())).filterNotNull().forEach { tag ->
            val tagView = TagView(context)
            tagView.bind(tag, context)
            tagView.layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT)
                    .apply { marginEnd = dpToPx(2f, context).toInt() }
            tagsView.addView(tagView)
        }

        // The strip is hidden when there are neither spot tags nor congestion labels.
        if (tagsView.childCount == 0) {
            tagsView.makeGone()
        } else {
            tagsView.makeVisible()
        }
        // A new adapter is built on every draw, with this fragment passed as both hosts.
        recyclerView.adapter = SpotDetailAdapter(items, this, this)
    }

    /**
     * Action row handler: spots toggle their like through the store, user spots open a choice
     * dialog, and locations open an editor for a new user spot.
     */
    override fun onSpotAction() {
        val context = context ?: return
        val appState = getHostInterface(this)?.state ?: return
        when (val t = target) {
            is MapTarget.SpotTarget -> {
                val c = getHostInterface(this) ?: return
                // Only the action is dispatched here; the redraw happens when render receives the
                // matching LikeChanged event.
                if (t.spot.isLiked) {
                    c.dispatch(Action.Map2(MapAction.Dislike(t.spot)))
                } else {
                    c.dispatch(Action.Map2(MapAction.Like(t.spot)))
                }
            }
            is MapTarget.UserSpotTarget -> {
                MaterialAlertDialogBuilder(context).apply {
                    setCancelable(true)
                    setItems(listOf(context.getStringResource("edit") ?: "Edit",
                            context.getStringResource("remove") ?: "Remove",
                            context.getStringResource("cancel_button") ?: "Cancel").toTypedArray()) { _, _ ->
                        onUserSpotAction(t)
                    }
                    show()
                }
            }
            is MapTarget.LocationTarget -> {
                // The new user spot gets id 0 and a key made from the stored token and the current
                // time in milliseconds, e.g. token "abc" and time 12345 give "abc_12345".
                val userSpot = UserSpot(0, appState.user.id, "${UserStore.getOrCreateToken(context)}_${Date().time}",
                        t.title ?: "", null, t.location, Date(), Date(), false)
                UserSpotEditFragment().let { f ->
                    f.arguments = Bundle().apply {
                        putParcelable("user_spot", userSpot)
                    }
                    // Shown through childFragmentManager, so the editor belongs to this fragment.
                    f.show(childFragmentManager, "user_spot_edit")
                }
            }
        }
    }

    override fun onUrlClick(widget: TextView, uri: Uri) {
        // Links from the rendered HTML are passed to the store as a SYSTEM link rather than opened
        // here.
        getHostInterface(this)?.dispatch(Action.OpenUrl(UrlLink(uri.toString(), UrlLink.LinkType.SYSTEM)))
    }

    /**
     * Draws the current target by kind and, for spots, starts the detail fetches.
     */
    private fun bindSpot() {
        when (val currentTarget = target) {
            is MapTarget.SpotTarget -> {
                val spot = currentTarget.spot

                // Placeholder detail with no description and no images, so the first draw shows
                // the summary and no image row.
                val detail = SpotDetail(spot.id, spot.name, spot.colorName, spot.icon, spot.location, spot.zoom, spot.areaName,
                        spot.thumbnail, spot.summary, null, arrayListOf(), spot.category, spot.groundOverlay, spot.area, spot.tags, spot.keywords)
                showSpot(spot, detail)

                // Earlier fetches are cancelled first. Both requests share one composite and each
                // success redraws, so whichever finishes later is what stays on screen.
                disposables?.dispose()
                disposables = CompositeDisposable().apply {
                    add(loadSpotDetail(spot, RequestMode.CACHE))
                    add(loadSpotDetail(spot, RequestMode.NORMAL))
                }
            }
            is MapTarget.UserSpotTarget -> {
                // User spots have no detail model, so like and dismiss events in render do not
                // redraw them.
                target = MapTarget.UserSpotTarget(currentTarget.userSpot)
                detailModel = null
                val context = context ?: return

                val map = getHostInterface(this)?.state?.map

                titleTextView.text = currentTarget.userSpot.name
                subtitleTextView.text = currentTarget.userSpot.location.buildInfoText(map?.location, map?.map?.zoom, context)

                val items = arrayListOf<DetailItem>()
                items.add(DetailItem.ActionItem(MapTarget.UserSpotTarget(currentTarget.userSpot)))
                // An image row is added only when the user spot gives a bitmap, and a description
                // row only when it has a summary.
                currentTarget.userSpot.toBitmap(context)?.let {
                    items.add(DetailItem.ImagesItem(listOf(ImageSource.BitmapSource(it))))
                }
                currentTarget.userSpot.summary?.let {
                    items.add(DetailItem.DescriptionItem(it, false))
                }
                // Tags are cleared but the strip's visibility is not changed here.
                tagsView.removeAllViews()
                recyclerView.adapter = SpotDetailAdapter(items, this, this)
            }
            is MapTarget.LocationTarget -> {
                // A location shows only the action row, and its title falls back to the
                // "location_title" string.
                val locationTarget = MapTarget.LocationTarget(currentTarget.location, currentTarget.title)
                target = locationTarget
                detailModel = null
                val context = context ?: return

                val map = getHostInterface(this)?.state?.map

                titleTextView.text = currentTarget.title ?: context.getStringResource("location_title")
                subtitleTextView.text = currentTarget.location.buildInfoText(map?.location, map?.map?.zoom, context)

                val items = arrayListOf<DetailItem>()
                items.add(DetailItem.ActionItem(locationTarget))
                tagsView.removeAllViews()
                recyclerView.adapter = SpotDetailAdapter(items, this, this)
            }
        }
    }

    companion object {
        /**
         * Argument key under which the MapTarget is passed in and read back in onAttach.
         */
        const val EXTRA_TARGET = "spot_target"
    }
}
