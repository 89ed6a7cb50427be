/*
 * Shows media in a grid that fills the view width. Items come first from store state, then from
 * the media API when the view is created and on each swipe-to-refresh. Column count and spacing
 * depend on the view width, so the grid is built only after the first global layout and rebuilt
 * after each successful fetch. Fetched items replace the contents of one list that the adapter
 * reads directly, and a copy is dispatched to the store. The store subscription and the fetch
 * disposable are released in onDestroyView.
 */
package com.solbevia.fespli.media

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.solbevia.fespli.HasActionBar
import com.solbevia.fespli.R
import com.solbevia.fespli.databinding.FragmentMediaListBinding
import com.solbevia.fespli.extension.asUri
import com.solbevia.fespli.extension.dpToPx
import com.solbevia.fespli.extension.disposeIfNeeded
import com.solbevia.fespli.extension.forApi
import com.solbevia.fespli.extension.getColorByName
import com.solbevia.fespli.extension.getStringByName
import com.solbevia.fespli.extension.startPlayerActivity
import com.solbevia.fespli.extension.store
import com.solbevia.fespli.flux.Subscription
import com.solbevia.fespli.model.Media
import com.solbevia.fespli.model.URLLink
import com.solbevia.fespli.reducer.AppAction
import com.solbevia.fespli.reducer.AppEvent
import com.solbevia.fespli.reducer.AppState
import com.solbevia.fespli.view.GridIndexTable
import com.solbevia.fespli.view.SpaceItemDecoration
import io.reactivex.disposables.Disposable
import timber.log.Timber

class MediaListFragment : Fragment(), HasActionBar,
    MediaListRecyclerViewListener,
    ViewTreeObserver.OnGlobalLayoutListener,
    SwipeRefreshLayout.OnRefreshListener {

    override fun actionBarTitle() = getStringByName("media_list_title")

    override fun actionBarOptionMenuId(): Int? = super.actionBarOptionMenuId()

    private var subscription: Subscription? = null

    private var disposable: Disposable? = null

    private lateinit var recyclerView: RecyclerView

    private lateinit var swipeRefreshLayout: SwipeRefreshLayout

    /**
     * Width of a grid cell in dp, converted to pixels when the grid is built.
     */
    private val itemWidth = 160f

    /**
     * Kept so the previous decoration can be removed before a new one is added; otherwise each
     * rebuild would stack another decoration.
     */
    private var itemDecoration: SpaceItemDecoration? = null

    /**
     * The same list instance is handed to every adapter, so it is changed in place and never
     * reassigned.
     */
    private val items = arrayListOf<Media>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val store = store
        val root = DataBindingUtil.inflate<FragmentMediaListBinding>(inflater, R.layout.fragment_media_list, container, false).apply {
            colors = store?.state?.colors
        }.root
        // Falls back to 0 when the color name does not resolve.
        val colorPrimary = root.context.getColorByName("colorPrimary") ?: 0
        swipeRefreshLayout = root.findViewById<SwipeRefreshLayout>(R.id.media_list_swipe_refresh_layout)
        recyclerView = root.findViewById<RecyclerView>(R.id.media_list_recycler_view)
        swipeRefreshLayout.setColorSchemeColors(colorPrimary, colorPrimary, colorPrimary)
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Drops any earlier subscription so a re-created view does not leave two of them.
        subscription?.unsubscribe()
        subscription = store?.subscribe(this::render)
        swipeRefreshLayout.setOnRefreshListener(this)
        // The view width is zero before layout, so the grid waits for the first layout pass.
        view.viewTreeObserver.addOnGlobalLayoutListener(this)
        items.clear()
        // Cached media fill the grid at once while the fetch runs; the list is empty without a
        // store or state.
        items.addAll(store?.state?.media ?: emptyList())
        fetchMedia()
    }

    override fun onGlobalLayout() {
        // Removed first so the grid is built only once per layout listener registration.
        view?.viewTreeObserver?.removeOnGlobalLayoutListener(this)
        reloadRecylerView()
    }

    fun reloadRecylerView() {
        val view = view ?: return
        val itemWidthPx = view.context.dpToPx(itemWidth).toInt()
        // Example: a 1080px view with 160dp = 480px cells gives 2 columns; a view narrower than
        // one cell still gets 1.
        val spanCount = Math.max(view.width / itemWidthPx, 1)
        // The leftover width is split into spanCount + 1 gaps: 1080 % 480 = 120, divided by 3
        // gives 40px.
        val space = (view.width % itemWidthPx) / (spanCount + 1)
        val layoutManager = GridLayoutManager(view.context, spanCount)
        val adapter = MediaListAdapter(items, this)
        val indexTable = GridIndexTable(spanCount).apply {
            addItems(items.size)
        }
        recyclerView.setHasFixedSize(true)
        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = adapter
        itemDecoration?.let(recyclerView::removeItemDecoration)
        // Uses the same space on all four sides.
        itemDecoration = SpaceItemDecoration(space, space, space, space, indexTable).apply {
            recyclerView.addItemDecoration(this)
        }
    }

    private fun fetchMedia() {
        val api = store?.state?.api ?: return
        // Cancels any fetch still in flight so that two responses do not both rewrite items.
        disposable?.disposeIfNeeded()
        disposable = api.mediaApi.fetchMedia()
            .forApi()
            .subscribe({ resource ->
                items.clear()
                // Refills the shared list in place so the adapter sees the new data.
                items += Media.fromAPIResponse(resource)
                // Rebuilt because the item count, and possibly the width, may have changed the
                // index table.
                reloadRecylerView()
                recyclerView.adapter?.notifyDataSetChanged()
                // toList passes the store a separate copy, so later clearing of items does not
                // alter it.
                store?.dispatch(AppAction.LoadMedia(items.toList()))
                swipeRefreshLayout.isRefreshing = false
            }, { e ->
                swipeRefreshLayout.isRefreshing = false
                Timber.d("Failed to fetch merches $e")
            })
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Both are released so that no callback reaches a destroyed view.
        subscription?.unsubscribe()
        subscription = null
        disposable?.disposeIfNeeded()
        disposable = null
    }

    override fun onRefresh() {
        fetchMedia()
    }

    private fun render(event: AppEvent, state: AppState) {
    }

    override fun onItemClick(item: Media) {
        // A non-empty URL takes priority; a null or empty URL falls through to the player.
        item.url.takeIf { it?.isNotEmpty() == true }?.let {
            store?.dispatch(AppAction.OpenUrl(URLLink(it, URLLink.Opener.BROWSER)))
            // Returns from onItemClick itself, because the let lambda is inlined.
            return
        }

        activity?.let {
            // Null when the item has no primary video; it is passed on unchanged.
            val uri = item.primaryVideo?.value?.asUri()
            it.startPlayerActivity(uri)
        }
    }
}
