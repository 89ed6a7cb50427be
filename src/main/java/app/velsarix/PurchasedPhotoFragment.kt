/*
 * Shows purchased photos as a grid. When the view is created it binds strings, colors and
 * drawables from the store's AppState, subscribes to store events and dispatches Action.Resume to
 * ask for data. The initial setup and each Cancelled or PhotoUpdated event rebuild a list of
 * banner, album section, photo cell and message items. Alongside them it builds a ToggleItemTable
 * that tells the grid how many spans each position takes. Pull-to-refresh dispatches Resume again.
 * Taps on photos, banners and HTML links become UrlLink values, which are opened through
 * LinkOpener or dispatched as OpenUrl.
 */
package app.velsarix

import app.link.LinkOpener
import admission.ResourceHelper
import androidx.databinding.DataBindingUtil
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.api2.Action
import app.api2.AppEvent
import app.api2.AppState
import app.binding.SpotEditDialog
import app.binding.UrlLink
import app.binding3.FabColorsStringsBinding
import app.home.CategoryItem
import app.home.GridSpanLookup
import app.home.HtmlTextHost
import app.home.HtmlTextRenderer
import app.home.ToggleItemTable
import app.ui2.ListPresenter
import app.ui3.dpToPx
import app.ui3.getColorByName
import app.ui3.hostInterface
import app.ui3.makeGone
import app.ui3.makeVisible
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.solbevia.fespli.service.RemoteResourceType
import com.galritro.app.R
import app.store.Store

class PurchasedPhotoFragment : Fragment(), ListEventListener,
        HtmlTextHost,
        SwipeRefreshLayout.OnRefreshListener,
        View.OnClickListener {
    /**
     * Cancelled in onDestroyView and before resubscribing in onViewCreated, so render stops
     * touching views from a layout that is gone.
     */
    private var subscription: Store.Subscription2? = null
    private var textHelper: HtmlTextRenderer? = null
    /**
     * Decoration added by the previous rebuild, kept so the next rebuild can remove it first
     * instead of stacking margins.
     */
    private var itemDecoration: CategoryItem? = null
    private lateinit var downloadButton: FloatingActionButton
    private lateinit var messageTextView: TextView
    private lateinit var messageDetailTextView: TextView
    private lateinit var swipeRefreshLayout: SwipeRefreshLayout
    private lateinit var recyclerView: RecyclerView
    /**
     * Target cell width from which the span count is derived.
     */
    private val itemWidthDp = 124f
    /**
     * Cleared and refilled by each rebuildGrid and passed to each new adapter.
     */
    private val items = ArrayList<ListItem>()

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        val binding: FabColorsStringsBinding = DataBindingUtil.inflate(
                inflater, R.layout.fragment_purchased_photo, container, false)
        val store = hostInterface<Store>()
        // The host may not provide a Store, so these bindings can receive null.
        binding.strings = (store?.state as AppState?)?.strings
        binding.colors = (store?.state as AppState?)?.colors
        binding.drawables = (store?.state as AppState?)?.drawables
        binding.executePendingBindings()
        val view = binding.root
        // Falls back to 0 when no theme color of that name is found.
        val colorPrimary = getColorByName(view.context, "colorPrimary") ?: 0

        messageTextView = view.findViewById(R.id.purchased_photo_empty_message)
        messageDetailTextView = view.findViewById(R.id.purchased_photo_empty_message_detail)
        swipeRefreshLayout = view.findViewById(R.id.purchased_photo_swipe_refresh_layout)
        recyclerView = view.findViewById(R.id.purchased_photo_recycler_view)
        swipeRefreshLayout.setColorSchemeColors(
                colorPrimary, colorPrimary, colorPrimary)
        downloadButton = view.findViewById(R.id.purchased_photo_download_button)
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        subscription?.cancel()
        subscription = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        textHelper = HtmlTextRenderer(requireContext(), this)
        subscription?.cancel()
        subscription = hostInterface<Store>()?.subscribe(this::render)

        swipeRefreshLayout.setOnRefreshListener(this)
        downloadButton.setOnClickListener(this)

        // Draws whatever the state already holds before Resume asks for fresh data.
        rebuildGrid()
        hostInterface<Store>()?.dispatch(Action.Resume)
    }

    override fun onRefresh() {
        hostInterface<Store>()?.dispatch(Action.Resume)
    }

    override fun onClick(v: View) {
        // Returns silently when the name resolves to no link or when the host has no
        // ListPresenter.
        val link = UrlLink.resolve(requireContext(), "download_purchased_photos") ?: return
        LinkOpener.open(link, hostInterface<ListPresenter>() ?: return)
    }

    private fun rebuildGrid() {
        // Stops the refresh spinner on every rebuild, including the first one from onViewCreated.
        swipeRefreshLayout.isRefreshing = false
        val view = view ?: return
        val context = view.context ?: return
        val metrics = context.resources.displayMetrics
        val screenWidth = metrics.widthPixels
        // Example: a 1080 px screen with 124 dp converting to 372 px gives 1080 / 372 = 2 spans.
        // The max keeps at least one span on very narrow screens.
        val spanCount = Math.max(screenWidth / dpToPx(itemWidthDp, context).toInt(), 1)
        val marginPixels = dpToPx(1f, context).toInt()
        // Subtracts one margin per gap, including both edges. With a 3 px margin and 2 spans,
        // (1080 - 3 * 3) / 2 = 535 px per cell.
        val cellWidth = (screenWidth - (spanCount + 1) * marginPixels) / spanCount
        val manager = GridLayoutManager(context, spanCount)

        // Cleared before the state is read, so the early returns below leave the list empty.
        items.clear()
        val state = hostInterface<Store>()?.state as AppState? ?: return
        val photoModel = state.photo ?: return
        // Gets one entry per item, in the same order as items, so GridSpanLookup can size each
        // adapter position.
        val scheme = ToggleItemTable(spanCount)

        //Banner
        val banner = photoModel.banners.firstOrNull()
        if (banner != null) {
            // Only the first banner is shown, and it spans the whole row.
            scheme.addSingleItem()
            items.add(ListItem.BannerItem(banner))
        }

        val albums = photoModel.buildAlbumList(context, true)
        for (album in albums) {
            scheme.addSingleItem()
            items.add(ListItem.SectionItem(album))

            val photos = photoModel.getAlbumPhotos(album, true)
            if (photos.isNotEmpty()) {
                // The photos are one group laid out across the spans, one CellItem per photo.
                scheme.addGroup(photos.size)
                photos.forEach { photo ->
                    items.add(ListItem.CellItem(photo, SpotEditDialog.NORMAL))
                }
            } else if (album.emptyMessage != null) {
                // An album with no photos shows its empty message as a full row. An album with
                // neither photos nor a message shows only its header.
                scheme.addSingleItem()
                items.add(ListItem.MessageItem(album.emptyMessage))
            }
        }

        //empty message
        if (albums.isEmpty()) {
            // The page-level empty message appears only when there are no albums at all, not when
            // albums merely lack photos.
            makeVisible(messageTextView)
            makeVisible(messageDetailTextView)
        } else {
            makeGone(messageTextView)
            makeGone(messageDetailTextView)
        }

        // A new manager, lookup and adapter are built on each rebuild, because the span count and
        // cell width are recomputed each time.
        manager.spanSizeLookup = GridSpanLookup(scheme)
        val adapter = ChoicesDialogViewHolder(items, cellWidth, this, this)
        recyclerView.setHasFixedSize(true)
        recyclerView.layoutManager = manager
        recyclerView.adapter = adapter

        // Removes the old decoration so that only one set of margins applies.
        itemDecoration?.let { recyclerView.removeItemDecoration(it) }
        val newItemDecoration = CategoryItem(
                marginPixels, marginPixels,
                marginPixels, marginPixels,
                scheme)
        recyclerView.addItemDecoration(newItemDecoration)
        itemDecoration = newItemDecoration
    }

    override fun onPhotoClicked(item: ListItem.CellItem) {
        // Appends the photo's id to "photos/" to form the link name.
        val url = ResourceHelper.concatInt("photos/", item.photo.id)
        val link = UrlLink.resolve(requireContext(), url) ?: return
        LinkOpener.open(link, hostInterface<ListPresenter>() ?: return)
    }

    override fun onBannerClicked(item: ListItem.BannerItem) {
        hostInterface<Store>()?.dispatch(Action.OpenUrl(
                UrlLink(item.banner.url, UrlLink.LinkType.SYSTEM)))
    }

    /**
     * Only Cancelled and PhotoUpdated rebuild the grid. A finished PHOTO download only stops the
     * spinner, and other events are ignored.
     */
    private fun render(event: AppEvent, state: AppState) {
        when (event) {
            is AppEvent.Cancelled -> {
                rebuildGrid()
            }
            is AppEvent.PhotoUpdated -> {
                rebuildGrid()
            }
            is AppEvent.RetrievedRemoteResource -> {
                if (event.resourceType == RemoteResourceType.PHOTO) {
                    swipeRefreshLayout.isRefreshing = false
                }
            }
            else -> { }
        }
    }

    override fun getAvailableWidth(textView: TextView): Int {
        return HtmlTextHost.HtmlTextViewHelper.getAvailableWidth(textView)
    }

    /**
     * Goes through the helper's setupLinks, while setLinkText below goes through setHtml.
     */
    override fun setHtmlText(urlTextView: TextView, html: String?) {
        HtmlTextHost.HtmlTextViewHelper.setupLinks(this, urlTextView, html)
    }

    override fun setLinkText(view: TextView, linkHtml: String?) {
        HtmlTextHost.HtmlTextViewHelper.setHtml(this, view, linkHtml)
    }

    /**
     * Refreshes only position 0, which holds the banner when one exists.
     */
    override fun onImagesLoaded() {
        recyclerView.adapter?.notifyItemChanged(0)
    }

    override fun getHtmlRenderer(): HtmlTextRenderer? {
        return textHelper
    }

    /**
     * Links tapped inside HTML text are opened as SYSTEM links through the store, the same way
     * banners are.
     */
    override fun onUrlClick(widget: TextView, uri: Uri) {
        hostInterface<Store>()?.dispatch(Action.OpenUrl(
                UrlLink(uri.toString(), UrlLink.LinkType.SYSTEM)))
    }

    /**
     * These list callbacks need no handling here.
     */
    override fun onLoadingStart() {}

    override fun onLoadingEnd() {}

    override fun onEmptyAction() {}
}
