/*
 * Shows the purchased photos as a grid grouped into album sections, with an optional banner row on
 * top and a QR scanner button. The fragment subscribes to the app store when its view is created,
 * and it rebuilds the whole list, layout manager and item decoration in refreshGrid each time
 * photos update or a cancel event arrives. It drops the subscription when the view is destroyed.
 * Photo taps, banner taps, QR button clicks and links inside HTML text are all sent out through
 * the host's store or list presenter.
 */
package app.velsarix

import app.links.LinkOpener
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
import app.binding.UrlLink
import app.binding3.PurchasedPhotosBindingBase
import app.home.CategoryItem
import app.home.HtmlTextHost
import app.home.HtmlTextRenderer
import app.home.ToggleItemTable
import app.home.ToggleSpanSizeLookup
import app.store.Store
import app.ui2.ListPresenter
import app.ui3.dpToPx
import app.ui3.getColorByName
import app.ui3.getHostInterface
import app.ui3.makeGone
import app.ui3.makeVisible
import com.google.android.material.floatingactionbutton.FloatingActionButton
import app.api2.Action
import app.api2.AppEvent
import app.api2.AppState
import com.solbevia.fespli.service.RemoteResourceType
import com.galritro.app.R
import kotlin.math.max

class AllPhotoFragment : Fragment(),
	SwipeRefreshLayout.OnRefreshListener,
	PhotoListListener,
	View.OnClickListener,
	HtmlTextHost {
	/**
	 * Backing list given to the adapter; refreshGrid clears and refills it in the same order as
	 * the span table, so row positions line up.
	 */
	private val items = arrayListOf<ListItem>()
	lateinit var qrcodeButton: FloatingActionButton
	lateinit var messageTextView: TextView
	lateinit var messageDetailTextView: TextView
	lateinit var swipeRefreshLayout: SwipeRefreshLayout
	lateinit var recyclerView: RecyclerView
	/**
	 * Decoration added by the last refreshGrid, kept so the next rebuild can remove it before
	 * adding a new one.
	 */
	var gridDecoration: CategoryItem? = null
	var renderSubscription: Store.Subscription2? = null
	var photoController: HtmlTextRenderer? = null
	/**
	 * Minimum width of a grid column, used to work out how many columns fit the screen.
	 */
	private val columnWidthDp = 124f
	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
		val binding: PurchasedPhotosBindingBase =
			DataBindingUtil.inflate(inflater, R.layout.fragment_all_photo, container, false)
		binding.strings = getHostInterface<Store<AppState>>()?.state?.strings
		binding.colors = getHostInterface<Store<AppState>>()?.state?.colors
		binding.drawables = getHostInterface<Store<AppState>>()?.state?.drawables
		binding.executePendingBindings()
		val v = binding.root
		// Falls back to 0 when the theme has no colour with this name.
		val color = v.context.getColorByName("colorPrimary") ?: 0
		qrcodeButton = v.findViewById(R.id.all_photo_qrcode_button)
		messageTextView = v.findViewById(R.id.all_photo_empty_message)
		messageDetailTextView = v.findViewById(R.id.all_photo_empty_message_detail)
		swipeRefreshLayout = v.findViewById(R.id.all_photo_swipe_refresh_layout)
		recyclerView = v.findViewById(R.id.all_photo_recycler_view)
		swipeRefreshLayout.setColorSchemeColors(color, color, color)
		return v
	}

	override fun onDestroyView() {
		super.onDestroyView()
		// Stops store events from calling refreshGrid once the views behind the lateinit fields
		// are gone.
		renderSubscription?.unsubscribe()
		renderSubscription = null
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		photoController = HtmlTextRenderer(requireContext(), this)
		// Drops any earlier subscription so events are not handled twice.
		renderSubscription?.unsubscribe()
		renderSubscription = getHostInterface<Store<AppState>>()
			?.subscribe { event, _ ->
				when (event) {
					is AppEvent.Cancelled,
					is AppEvent.PhotoUpdated -> refreshGrid()
					is AppEvent.RetrievedRemoteResource -> if (event.resourceType == RemoteResourceType.PHOTO) {
						// Ends the pull-to-refresh spinner only when photo resources arrive; other
						// events are ignored.
						swipeRefreshLayout.isRefreshing = false
					}
				}
			}
		qrcodeButton.setOnClickListener(this)
		swipeRefreshLayout.setOnRefreshListener(this)
		refreshGrid()
		// Dispatches Resume at once, so the store's resume handling runs as soon as the view is
		// ready.
		onPageResume()
	}

	override fun onPageResume() {
		getHostInterface<Store<AppState>>()?.dispatch(Action.Resume)
	}

	override fun onPhotoClicked(cell: ListItem.CellItem) {
		UrlLink.create(requireContext(), "photos/${cell.photo.id}")?.let {
			getHostInterface<ListPresenter>()?.let { presenter ->
				LinkOpener.open(it, presenter)
			}
		}
	}

	override fun onBannerClicked(banner: ListItem.BannerItem) {
		getHostInterface<Store<AppState>>()?.dispatch(Action.OpenUrl(UrlLink(banner.banner.url, UrlLink.LinkType.SYSTEM)))
	}

	/**
	 * Visibility of the QR button and the spinner state are updated before the context check, so
	 * they change even when the view is missing.
	 */
	fun refreshGrid() {
		qrcodeButton.visibility =
			if (getHostInterface<Store<AppState>>()?.state?.photo?.exclusiveAlbumAvailable == true) View.VISIBLE else View.GONE
		swipeRefreshLayout.isRefreshing = false
		val context = view?.context?: return
		val width = context.resources.displayMetrics.widthPixels
		// Example: a width of 1080 px with 124 dp giving 341 px makes 1080/341 = 3 columns; max
		// keeps it at least 1 on narrow screens.
		val colLimit = max(width / dpToPx(columnWidthDp, context).toInt(), 1)
		val gapSize = dpToPx(1f, context).toInt()
		// Example: 3 columns with a 2 px gap give (1080 − 2·2)/3 = 358 px for each photo.
		val photoWidth = (width - (colLimit - 1) * gapSize) / colLimit
		val layoutManager = GridLayoutManager(context, colLimit)
		items.clear()
		val store = getHostInterface<Store<AppState>>()?: return
		val p = store.state?.photo?: return
		// Tracks which rows span the full width and which are grid cells
		val toggleTable = ToggleItemTable(colLimit)
		// Only the first banner is shown, as one full-width row.
		val banner = p.banners.firstOrNull()
		if (banner != null) {
			toggleTable.addSingleItem()
			items.add(ListItem.BannerItem(banner))
		}
		val albums = p.buildAlbumList(context, false)
		for (album in albums) {
			toggleTable.addSingleItem()
			items.add(ListItem.SectionItem(album))
			val photos = p.getAlbumPhotos(album, false)
			// An album with no photos gets a message row only when it defines a message; otherwise
			// only its header appears.
			if (photos.isEmpty()) {
				if (album.emptyMessage != null) {
					toggleTable.addSingleItem()
					items.add(ListItem.MessageItem(album.emptyMessage))
				}
			} else {
				toggleTable.addGroup(photos.size)
				photos.forEach { items.add(ListItem.CellItem(it, p.getPhotoStatus(it))) }
			}
		}
		when {
			// The empty-state texts depend on the album list alone, so they still show when a
			// banner row exists but there are no albums.
			albums.isNotEmpty() -> {
				makeGone(messageTextView)
				makeGone(messageDetailTextView)
			}
			else -> {
				makeVisible(messageTextView)
				makeVisible(messageDetailTextView)
			}
		}
		layoutManager.spanSizeLookup = ToggleSpanSizeLookup(toggleTable)
		val adapter = ChoicesDialogViewHolder(items, photoWidth, this, this)
		recyclerView.setHasFixedSize(true)
		recyclerView.layoutManager = layoutManager
		recyclerView.adapter = adapter
		// Removing the old decoration first stops gaps from adding up over repeated rebuilds.
		gridDecoration?.let(recyclerView::removeItemDecoration)
		val decoration = CategoryItem(
			gapSize,
			gapSize,
			gapSize,
			gapSize,
			toggleTable
		)
		recyclerView.addItemDecoration(decoration)
		gridDecoration = decoration
	}

	/**
	 * Pulling down only shows the spinner; it is cleared by refreshGrid or by the PHOTO resource
	 * event.
	 */
	override fun onRefresh() {
		// No op
	}

	override fun onCartChanged() {
		// No op
	}

	override fun onMessageRetry() {
		// No op
	}

	override fun onClick(v: View?) {
		UrlLink.create(requireContext(), "qr_scanner")?.let {
			getHostInterface<ListPresenter>()?.let { presenter ->
				LinkOpener.open(it, presenter)
			}
		}
	}

	override fun getHtmlRenderer(): HtmlTextRenderer? = photoController

	override fun onUrlClick(widget: TextView, uri: Uri) {
		getHostInterface<Store<AppState>>()?.dispatch(Action.OpenUrl(UrlLink(uri.toString(), UrlLink.LinkType.SYSTEM)))
	}

	companion object {
		/**
		 * Adapter position 0, which holds the banner whenever a banner exists.
		 */
		const val FIRST_ID = 0
	}

	override fun onImagesLoaded() {
		// Redraws only the first row once images have loaded, without rebuilding the list.
		recyclerView.adapter?.notifyItemChanged(FIRST_ID)
	}
}
