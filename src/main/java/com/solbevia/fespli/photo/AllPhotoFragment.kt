/*
 * Shows a photo grid built from the store's photo state: an optional banner, a section row per
 * album, photo cells or an album message, with pull-to-refresh and a QR scanner button.
 * onCreateView inflates and binds the views, and onViewCreated subscribes render to the store,
 * draws the current state and then dispatches RetrievePhotos. render rebuilds the grid on photo
 * load or update events and stops the spinner when photo retrieval ends. Banner, cell, QR button
 * and HTML link taps each dispatch AppAction.OpenUrl. The store subscription lasts from
 * onViewCreated until onDestroyView.
 */
package com.solbevia.fespli.photo

import android.content.Context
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
import com.solbevia.fespli.databinding.FragmentAllPhotoBinding
import com.solbevia.fespli.extension.dpToPx
import com.solbevia.fespli.extension.getColorByName
import com.solbevia.fespli.extension.gone
import com.solbevia.fespli.extension.screenWidth
import com.solbevia.fespli.extension.show
import com.solbevia.fespli.extension.store
import com.solbevia.fespli.flux.Subscription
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

class AllPhotoFragment : Fragment(), SwipeRefreshLayout.OnRefreshListener, PhotoRecyclerViewListener, View.OnClickListener, SimpleHtmlable {
    /**
     * Minimum cell width in dp, used to decide how many columns fit across the screen.
     */
    private val cellMinWidth = 124f
    /**
     * Kept so the previous decoration can be removed on each rebuild; otherwise spacing
     * decorations would pile up on the RecyclerView.
     */
    private var itemDecoration: SpaceItemDecoration? = null
    private var subscription: Subscription? = null

    private lateinit var qrcodeButton: FloatingActionButton
    private lateinit var messageTextView: TextView
    private lateinit var messageDetailTextView: TextView
    private lateinit var swipeRefreshLayout: SwipeRefreshLayout
    private lateinit var recyclerView: RecyclerView

    /**
     * The flat list of rows shown by the adapter; reloadRecyclerView clears and refills this same
     * list, and each new PhotoAdapter receives it.
     */
    var items: ArrayList<PhotoItem> = arrayListOf()
    override var simpleHtml: SimpleHtml? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = DataBindingUtil.inflate<FragmentAllPhotoBinding>(inflater, R.layout.fragment_all_photo, container,
                false)
        binding.strings = store?.state?.strings
        binding.colors = store?.state?.colors
        binding.drawables = store?.state?.drawables
        binding.executePendingBindings()

        val rootView = binding.root

        val context = rootView.context
        // Falls back to 0 when no color with this name is found.
        val colorPrimary = context.getColorByName("colorPrimary") ?: 0

        this.qrcodeButton = rootView.findViewById(R.id.all_photo_qrcode_button)
        this.messageTextView = rootView.findViewById(R.id.all_photo_empty_message)
        this.messageDetailTextView = rootView.findViewById(R.id.all_photo_empty_message_detail)
        this.swipeRefreshLayout = rootView.findViewById(R.id.all_photo_swipe_refresh_layout)
        this.recyclerView = rootView.findViewById(R.id.all_photo_recycler_view)

        swipeRefreshLayout.setColorSchemeColors(colorPrimary, colorPrimary, colorPrimary)
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        simpleHtml = SimpleHtml(requireContext(), this)
        // Dropping any earlier subscription first means a recreated view never leaves two render
        // callbacks on the store.
        subscription?.unsubscribe()
        subscription = store?.subscribe(this::render)

        qrcodeButton.setOnClickListener(this)
        swipeRefreshLayout.setOnRefreshListener(this)
        // Draws whatever photo state is already held, then asks for fresh data.
        reloadItems()
        refresh()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        subscription?.unsubscribe()
        subscription = null
    }

    internal fun render(event: AppEvent, state: AppState) {
        when (event) {
            is AppEvent.PhotoLoaded -> reloadItems()
            is AppEvent.PhotoUpdated -> reloadItems()
            is AppEvent.RetrievedRemoteResource -> when (event.resourceType) {
                // Only the end of a photo retrieval stops the spinner; other resource types are
                // ignored.
                RemoteResourceType.PHOTO -> swipeRefreshLayout.isRefreshing = false
                else -> { }
            }
            else -> {}
        }
    }

    override fun onRefresh() {
        refresh()
    }

    fun refresh() {
        store?.dispatch(AppAction.RetrievePhotos)
    }

    fun reloadItems() {
        // A reload also stops the refresh spinner, since new photo data has arrived.
        swipeRefreshLayout.isRefreshing = false
        reloadRecyclerView()
    }

    private fun reloadRecyclerView() {
        // Returns without changes when the fragment has no view.
        val context = view?.context ?: return
        val screenWidth = context.screenWidth()
        // With a 1080 px screen at 3 px per dp, 124 dp is 372 px, so 1080 / 372 gives 2 columns;
        // maxOf keeps at least 1 column on narrow screens.
        val columnNum = maxOf(screenWidth / context.dpToPx(cellMinWidth).toInt(), 1)
        val margin = context.dpToPx(1f).toInt()
        // Continuing the example, a 1 dp margin of 3 px gives (1080 - 1 * 3) / 2 = 538 px per
        // cell.
        val cellWidth = (screenWidth - (columnNum - 1) * margin) / columnNum
        val mLayoutManager = GridLayoutManager(context, columnNum)
        items.clear()
        val photo = store?.state?.photo ?: return
        // Every addHeader or addItems call below is paired with the rows it adds to items, so the
        // table lines up with the list; it is then used for span sizes and spacing.
        val indexTable = GridIndexTable(columnNum)

        // Only the first banner is shown.
        photo.banners.firstOrNull()?.let {
            indexTable.addHeader()
            items.add(PhotoItem.BannerItem(it))
        }
        val albums = photo.albums(ignoreEmpty = false, context = context)
        albums.forEach { album ->
            indexTable.addHeader()
            items.add(PhotoItem.SectionItem(album))

            val photos = photo.photos(album, false)
            if (photos.isNotEmpty()) {
                indexTable.addItems(photos.size)
                photos.forEach {
                    items.add(PhotoItem.CellItem(it, photo.status(it)))
                }
            } else {
                // An album with no photos shows its description as a message row; with no
                // description, only the section row appears.
                album.description?.let {
                    indexTable.addHeader()
                    items.add(PhotoItem.MessageItem(it))
                }
            }
        }
        // The empty message shows only when there are no albums at all.
        if (albums.isEmpty()) {
            messageTextView.show()
            messageDetailTextView.show()
        } else {
            messageTextView.gone()
            messageDetailTextView.gone()
        }
        mLayoutManager.setSpanSizeLookup(SpanSizeLookup(indexTable))

        val adapter = PhotoAdapter(items, cellWidth, this, this)

        recyclerView.setHasFixedSize(true)
        recyclerView.layoutManager = mLayoutManager
        recyclerView.adapter = adapter
        // Removes the decoration from the last rebuild before adding one built on the new index
        // table.
        itemDecoration?.let { recyclerView.removeItemDecoration(it) }
        val decoration = SpaceItemDecoration(margin, margin, margin, margin, indexTable)
        recyclerView.addItemDecoration(decoration)
        itemDecoration = decoration
    }

    override fun onBannerClick(item: PhotoItem.BannerItem) {
        // A banner without a URL dispatches nothing.
        store?.dispatch(AppAction.OpenUrl(URLLink(item.banner.url ?: return, URLLink.Opener.SYSTEM)))
    }

    override fun onPhotoClick(item: PhotoItem.CellItem) {
        val path = "photos/${item.photo.id}"
        // Nothing is opened when no internal link can be built for this photo path.
        val urlLink = URLLink.internalLink(path, requireContext()) ?: return
        store?.dispatch(AppAction.OpenUrl(urlLink))
    }

    /**
     * The QR button is the only view given this listener, so any click here opens the scanner.
     */
    override fun onClick(v: View?) {
        val urlLink = URLLink.internalLink("qr_scanner", requireContext()) ?: return
        store?.dispatch(AppAction.OpenUrl(urlLink))
    }

    override fun imageDownloaded() {
        // Redraws the first adapter position after an image download.
        recyclerView.adapter?.notifyItemChanged(0)
    }

    override fun onSignInButtonClick() { }

    override fun onRegistrationButtonClick() { }

    override fun onInfoButtonClick() { }

    /**
     * Links in SimpleHtml content open with the system opener.
     */
    override fun onUrlClick(widget: TextView, uri: Uri) {
        store?.dispatch(AppAction.OpenUrl(URLLink(uri.toString(), URLLink.Opener.SYSTEM)))
    }
}
