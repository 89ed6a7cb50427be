/*
 * Shows the user's purchased photos as a grid that can be refreshed by pulling down, and rebuilds
 * it whenever the store reports photo changes. onCreateView inflates the layout and binds its
 * views. onViewCreated subscribes render to the store, builds the grid from the current state,
 * then dispatches RetrievePhotos. reloadRecyclerView flattens the banner, album sections, photo
 * cells and messages into items, while a GridIndexTable records the same sequence; that table
 * drives both span sizes and spacing. Banner, photo, link and download-button taps are all turned
 * into OpenUrl actions.
 */
package com.solbevia.fespli.photo

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.solbevia.fespli.R
import com.solbevia.fespli.databinding.FragmentPurchasedPhotoBinding
import com.solbevia.fespli.extension.getColorByName
import com.solbevia.fespli.extension.dpToPx
import com.solbevia.fespli.extension.screenWidth
import com.solbevia.fespli.extension.store
import com.solbevia.fespli.extension.show
import com.solbevia.fespli.extension.gone
import com.solbevia.fespli.flux.Subscription
import com.solbevia.fespli.model.PhotoStatus
import com.solbevia.fespli.model.URLLink
import com.solbevia.fespli.reducer.AppAction
import com.solbevia.fespli.reducer.AppEvent
import com.solbevia.fespli.reducer.AppState
import com.solbevia.fespli.service.RemoteResourceType
import com.solbevia.fespli.view.GridIndexTable
import com.solbevia.fespli.view.SimpleHtml
import com.solbevia.fespli.view.SimpleHtmlable
import com.solbevia.fespli.view.SpaceItemDecoration
import com.solbevia.fespli.view.SpanSizeLookup

import kotlin.math.max

class PurchasedPhotoFragment : Fragment(), SwipeRefreshLayout.OnRefreshListener, PhotoRecyclerViewListener, SimpleHtmlable, View.OnClickListener {
    private var subscription: Subscription? = null
    private lateinit var swipeRefreshLayout: SwipeRefreshLayout
    private lateinit var recyclerView: RecyclerView
    private lateinit var messageTextView: TextView
    private lateinit var messageDetailTextView: TextView
    private var itemDecoration: SpaceItemDecoration? = null
    override var simpleHtml: SimpleHtml? = null
    /**
     * Minimum cell width in dp; the span count is how many of these fit across the screen.
     */
    private val cellMinWidth: Float = 124.0f

    private lateinit var downloadButton: FloatingActionButton

    /**
     * Passed to each new PhotoAdapter, and cleared and refilled in place on every rebuild rather
     * than replaced.
     */
    var items : ArrayList<PhotoItem> = ArrayList()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The binding gets strings, colors and drawables from store state, which are null when
        // there is no store.
        val binding: FragmentPurchasedPhotoBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_purchased_photo, container, false)!!
        binding.strings = store?.state?.strings
        binding.colors = store?.state?.colors
        binding.drawables = store?.state?.drawables
        binding.executePendingBindings()
        val viewRoot = binding.root
        // Falls back to 0 when the colour lookup yields null.
        val colorPrimary: Int = viewRoot.context.getColorByName("colorPrimary") ?: 0

        messageTextView = viewRoot.findViewById(R.id.purchased_photo_empty_message)
        messageDetailTextView = viewRoot.findViewById(R.id.purchased_photo_empty_message_detail)
        swipeRefreshLayout = viewRoot.findViewById(R.id.purchased_photo_swipe_refresh_layout)
        recyclerView = viewRoot.findViewById(R.id.purchased_photo_recycler_view)
        swipeRefreshLayout.setColorSchemeColors(colorPrimary, colorPrimary, colorPrimary)

        downloadButton = viewRoot.findViewById(R.id.purchased_photo_download_button)

        return viewRoot
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        simpleHtml = SimpleHtml(requireContext(), this)
        // Drops any earlier subscription before subscribing again, so render is registered only
        // once.
        subscription?.unsubscribe()
        subscription = store?.subscribe(::render)
        swipeRefreshLayout.setOnRefreshListener(this)
        downloadButton.setOnClickListener(this)

        // Shows cached state at once, then asks for fresh data; render later clears the spinner
        // when the photo retrieval reports back.
        reloadItems()
        refresh()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops store events from reaching this fragment's views once they are destroyed.
        subscription?.unsubscribe()
        subscription = null
    }

    internal fun render(e: AppEvent, s: AppState) {
        when (e) {
            is AppEvent.PhotoLoaded -> {
                reloadItems()
            }
            is AppEvent.PhotoUpdated -> {
                reloadItems()
            }
            is AppEvent.RetrievedRemoteResource -> {
                // Only photo retrievals end the refresh spinner; other resource types leave it
                // running.
                if (e.resourceType == RemoteResourceType.PHOTO) {
                    swipeRefreshLayout.isRefreshing = false
                }
            }
            else -> {}
        }
    }

    override fun onRefresh() {
        refresh()
    }

    /**
     * Results arrive through render as store events, not as a return value.
     */
    fun refresh() {
        store?.dispatch(AppAction.RetrievePhotos)
    }

    fun reloadItems() {
        // Every rebuild also ends the refresh indicator.
        swipeRefreshLayout.isRefreshing = false

        reloadRecyclerView()
    }

    private fun reloadRecyclerView() {
        // Returns without changing anything when there is no view yet.
        val context = view?.context ?: return

        val screenWidth = context.screenWidth()
        // Integer division: a 1080 px screen with 124 dp at 3x density (372 px) gives 1080/372 = 2
        // columns. max keeps at least one column on narrow screens.
        val spanCount = max(screenWidth / context.dpToPx(cellMinWidth).toInt(), 1)
        val cellPadding = context.dpToPx(1f).toInt()
        // Leaves one padding per gap, edges included. With 1 dp = 3 px and 2 columns: (1080 -
        // 3*3)/2 = 535 px per cell.
        val cellSize = (screenWidth - (cellPadding * (spanCount + 1))) / spanCount

        val layoutManager = GridLayoutManager(context, spanCount)

        val items = items
        // Emptied before the photo check, so missing photo state leaves an empty list while the
        // old adapter stays attached.
        items.clear()

        val photo = store?.state?.photo ?: return

        // Create index table
        val indexTable = GridIndexTable(spanCount)
        // Only the first banner is used, shown as a full-width header.
        val heroBanner = photo.banners.getOrElse(0) { null }
        if (heroBanner != null) {
            // Each indexTable call is made in the same order as the matching items.add, so table
            // positions line up with adapter positions.
            indexTable.addHeader()
            items.add(PhotoItem.BannerItem(heroBanner))
        }
        val albums = photo.albums(true, context)
        for (album in albums) {
            indexTable.addHeader() // header
            items.add(PhotoItem.SectionItem(album))
            val photos = photo.photos(album, true)
            if (photos.isNotEmpty()) {
                // A non-empty album's photos are recorded as one run of grid cells after its
                // section header.
                indexTable.addItems(photos.size)
                for (p in photos) {
                    items.add(PhotoItem.CellItem(p, PhotoStatus.NORMAL))
                }
            } else {
                // An empty album shows its description as a full-width message; without a
                // description only the section header appears.
                val description = album.description
                if (description != null) {
                    indexTable.addHeader() // message
                    items.add(PhotoItem.MessageItem(description))
                }
            }
        }

        // messages
        if (albums.isEmpty()) {
            messageTextView.show()
            messageDetailTextView.show()
        } else {
            messageTextView.gone()
            messageDetailTextView.gone()
        }

        // Span sizes come from the same table that the decoration below uses.
        layoutManager.spanSizeLookup = SpanSizeLookup(indexTable)

        val adapter = PhotoAdapter(items, cellSize, this, this)
        recyclerView.setHasFixedSize(true)
        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = adapter

        // Replace the previous decoration so spacing is not applied twice
        this.itemDecoration?.let {
            recyclerView.removeItemDecoration(it)
        }
        val itemDecoration = SpaceItemDecoration(cellPadding, cellPadding, cellPadding, cellPadding, indexTable)
        recyclerView.addItemDecoration(itemDecoration)
        this.itemDecoration = itemDecoration
    }

    override fun onBannerClick(item: PhotoItem.BannerItem) {
        // Banners without a URL do nothing.
        store?.dispatch(AppAction.OpenUrl(URLLink(item.banner.url ?: return, URLLink.Opener.SYSTEM)))
    }

    override fun onPhotoClick(item: PhotoItem.CellItem) {
        // Opens the photo through an internal link built from its id; nothing is dispatched if
        // internalLink returns null.
        val url = "photos/${item.photo.id}"
        val link = URLLink.internalLink(url, requireContext()) ?: return
        store?.dispatch(AppAction.OpenUrl(link))
    }

    override fun imageDownloaded() {
        // Refreshes only position 0, which holds the hero banner when one exists.
        recyclerView.adapter?.notifyItemChanged(0)
    }

    override fun onInfoButtonClick() {
    }

    override fun onSignInButtonClick() {
    }

    override fun onRegistrationButtonClick() {
    }

    /**
     * Links tapped in the HTML text open with the system opener.
     */
    override fun onUrlClick(widget: TextView, uri: Uri) {
        val link = URLLink(uri.toString(), URLLink.Opener.SYSTEM)
        store?.dispatch(AppAction.OpenUrl(link))
    }

    override fun onClick(v: View?) {
        // The download button is the only view given this click listener, so v is not checked;
        // nothing happens if internalLink returns null.
        store?.dispatch(AppAction.OpenUrl(URLLink.internalLink("download_purchased_photos", requireContext()) ?: return))
    }

}
