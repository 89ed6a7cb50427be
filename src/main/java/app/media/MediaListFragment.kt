/*
 * Lists the media items of one group in a grid that refreshes on swipe. When the view is created,
 * it shows cached media from the host state filtered by the group argument, then fetches fresh
 * media; a successful fetch replaces the list, rebuilds the grid and dispatches LoadMedia to the
 * store. Column count and spacing are recalculated from the view width on the first global layout
 * and after every fetch. A tap opens the item's URL in a browser or else plays its primary video.
 * The request and the store subscription are released when the view is destroyed.
 */
package app.media

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.api2.Action
import app.api2.AppState
import app.binding.UrlLink
import app.binding3.ContainerBinding2
import app.home.GridSpacingDecoration
import app.home.ToggleItemTable
import app.logging.ApiActivity
import app.rx.Event
import app.ui2.Labeled
import app.ui3.dpToPx
import app.ui3.getColorByName
import app.ui3.getHostInterface
import app.ui3.getStringByName
import app.ui3.observeOnMainThread
import app.ui3.parseUri
import app.video.openVideo
import com.solbevia.fespli.api.APIResource
import com.solbevia.fespli.model.Media
import com.galritro.app.R
import gl.f_2
import store.Store

class MediaListFragment : Fragment(), Labeled, MediaClickListener,
    ViewTreeObserver.OnGlobalLayoutListener, SwipeRefreshLayout.OnRefreshListener {
    private lateinit var swipeRefreshLayout: SwipeRefreshLayout
    private lateinit var recyclerView: RecyclerView
    /**
     * Read from the "group" argument; when it is absent this is null, and then only media whose
     * group is null pass the filter.
     */
    private var group: String? = null
    /**
     * Minimum cell width in dp, converted to pixels in updateLayout.
     */
    private val itemMinWidth = 160f
    /**
     * Kept so the previous decoration can be removed before a new one is added.
     */
    private var itemDecoration: GridSpacingDecoration? = null

    private var subscription: Store.Subscription2? = null
    /**
     * The same list instance is handed to every adapter, so clearing and refilling it changes what
     * the grid shows.
     */
    private val media = ArrayList<Media>()
    /**
     * Observer of the latest fetch, disposed before a new fetch starts and when the view is
     * destroyed.
     */
    private var mediaRequest: f_2<Any?>? = null

    override val title: String?
        get() = getStringByName("media_list_title")
    override val sortOrder: Int? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        group = arguments?.getString("group")
    }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val binding = r4.e_2.b<ContainerBinding2>(inflater, R.layout.fragment_media_list, container, false)
        val colors = getHostInterface()?.let { host ->
            host.state as AppState?
        }?.colors
            binding.setColors(colors)
        return binding.e.apply {
            val primaryColor = getColorByName(context, "colorPrimary") ?: 0
            swipeRefreshLayout = findViewById(R.id.media_list_swipe_refresh_layout)
            recyclerView = findViewById(R.id.media_list_recycler_view)
            swipeRefreshLayout.setColorSchemeColors(primaryColor, primaryColor, primaryColor)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        subscription?.run {
            unsubscribe()
        }
        subscription = null
        mediaRequest?.run(Event::dispose)
        mediaRequest = null
    }

    /**
     * Runs once: the listener removes itself, then lays out the grid now that the view has a
     * measured width.
     */
    override fun onGlobalLayout() {
            view?.apply {
                viewTreeObserver?.removeOnGlobalLayoutListener(this@MediaListFragment)
            }?.run { updateLayout() }
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Drops any earlier subscription so that a recreated view does not keep two.
        subscription?.unsubscribe()
        // Store events need no rendering in this fragment
        subscription = getHostInterface()?.subscribe { _, _ -> }

        swipeRefreshLayout.setOnRefreshListener(this)
        view.viewTreeObserver.addOnGlobalLayoutListener(this)
        media.clear()
        media.addAll((getHostInterface()?.let { host ->
            host.state as AppState?
        }?.media)?.filter { it.group == group } ?: emptyList())
        fetchMedia()
    }

    private fun fetchMedia() {
        val api = (getHostInterface()?.state as AppState?)?.api ?: return
        // Disposing the old request keeps a slower earlier response from overwriting a newer one.
        mediaRequest?.run(Event::dispose)
        val observer = f_2<Any?>(
            ObservableCallbacks(0) { response ->
                media.clear()
                media.addAll(Media.fromResponse(response as APIResource))
                updateLayout()
                recyclerView.adapter?.notifyDataSetChanged()
                getHostInterface()?.dispatch(Action.LoadMedia(media.toList()))
                // Stops the spinner whether the fetch came from a swipe or from onViewCreated.
                swipeRefreshLayout.isRefreshing = false
                Unit
            },
            ConsumerCallbacks(0) { error: Any? ->
                val e = error as Throwable
                swipeRefreshLayout.isRefreshing = false
                ApiActivity.onFailedToFetch("Failed to fetch merches $e")
            },
            el.a_2.c
        )
        api.cartItemApi.getMedia()
            .observeOnMainThread()
            .b(observer)
        mediaRequest = observer
    }

    private fun updateLayout() {
        view?.let { v ->
            val itemMinWidthInPx = itemMinWidth.dpToPx(v.context).toInt()
            // With a 1080px-wide view where 160dp is 480px, spanCount = 1080 / 480 = 2, and the
            // leftover 120px gives gaps of 120 / 3 = 40px; maxOf keeps one column when the view is
            // narrower than a cell.
            val spanCount = maxOf(v.width / itemMinWidthInPx, 1)
            val itemSpacingWidth = (v.width % itemMinWidthInPx) / (spanCount + 1)
            val layoutManager = GridLayoutManager(v.context, spanCount)
            val adapter = MediaListAdapter(media, this@MediaListFragment)
            // All media form one group spread over spanCount columns for the spacing decoration.
            val itemTable = ToggleItemTable(spanCount).apply {
                addGroup(media.size)
            }
            val itemDecoration = GridSpacingDecoration(
                itemSpacingWidth,
                itemSpacingWidth,
                itemSpacingWidth,
                itemSpacingWidth,
                itemTable
            )

            recyclerView.setHasFixedSize(true)
            recyclerView.layoutManager = layoutManager
            recyclerView.adapter = adapter
            if (this.itemDecoration != null) {
                recyclerView.removeItemDecoration(this.itemDecoration!!)
            }
            recyclerView.addItemDecoration(itemDecoration)
            this.itemDecoration = itemDecoration
        }
    }

    override fun onRefresh() {
        fetchMedia()
    }

    override fun openMedia(item: Media) {
        val url = item.url
        // A non-empty URL takes precedence over any video.
        if (url != null && url.isNotEmpty()) {
            getHostInterface()?.dispatch(Action.OpenUrl(UrlLink(url, UrlLink.LinkType.BROWSER)))
            return
        }
        activity?.also { activity ->
            activity.openVideo(item.primaryVideo?.takeIf { it.url != null }?.url?.parseUri())
        }
    }

    companion object
}
