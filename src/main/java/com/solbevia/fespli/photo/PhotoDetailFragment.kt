/*
 * Shows one photo full-width with a watermark and buttons that depend on its status, and routes
 * the cart, info and download buttons to VelsaRix calls, a product list dialog or the host
 * activity. The photo arrives as a Parcelable argument set by prepare and read back in onAttach.
 * It seeds detail, which retrievePhoto later replaces with API results, fetched first from cache
 * and then normally. reloadData draws the buttons from status, which is read from the store's
 * photo state, and sizes the image container. It runs when the view is created, after each
 * successful API response and on every PhotoUpdated event from the store subscription. The
 * subscription and the disposables live from onViewCreated to onDestroyView.
 */
package com.solbevia.fespli.photo

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import com.google.android.material.button.MaterialButton
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.solbevia.fespli.HasActionBar
import com.solbevia.fespli.MainActivity
import com.solbevia.fespli.OverlayFragment
import com.solbevia.fespli.R
import com.solbevia.fespli.api.ApiRequestMode
import com.solbevia.fespli.binding.ColorBindingAdapter
import com.solbevia.fespli.databinding.FragmentPhotoDetailBinding
import com.solbevia.fespli.extension.asPhotoCreatedAtString
import com.solbevia.fespli.extension.disposeIfNeeded
import com.solbevia.fespli.extension.forApi
import com.solbevia.fespli.extension.getColorByName
import com.solbevia.fespli.extension.aspectRatio
import com.solbevia.fespli.extension.getImageByName
import com.solbevia.fespli.extension.store
import com.solbevia.fespli.extension.getStringByName
import com.solbevia.fespli.extension.gone
import com.solbevia.fespli.extension.makeLinkText
import com.solbevia.fespli.extension.makePrimary
import com.solbevia.fespli.extension.makePrimaryTextActive
import com.solbevia.fespli.extension.screenWidth
import com.solbevia.fespli.extension.setImage
import com.solbevia.fespli.extension.setTextOrNull
import com.solbevia.fespli.extension.setTintColor
import com.solbevia.fespli.extension.show
import com.solbevia.fespli.extension.showTitle
import com.solbevia.fespli.flux.Subscription
import com.solbevia.fespli.model.Photo
import com.solbevia.fespli.model.PhotoStatus
import com.solbevia.fespli.model.URLLink
import com.solbevia.fespli.product.ProductListDialogFragment
import com.solbevia.fespli.reducer.AppAction
import com.solbevia.fespli.reducer.AppEvent
import com.solbevia.fespli.reducer.AppState
import com.solbevia.fespli.view.ProgressDialogFragment
import com.solbevia.fespli.view.ProgressDialogListener
import com.solbevia.fespli.view.RoundFrameLayout
import com.solbevia.fespli.view.SlideUpDialogFragment
import com.solbevia.fespli.view.SlideUpDialogListener
import com.solbevia.fespli.extension.AlertDialogFragment
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.internal.disposables.EmptyDisposable
import timber.log.Timber

class PhotoDetailFragment : Fragment(), HasActionBar, OverlayFragment, View.OnClickListener, ProgressDialogListener,
    AlertDialogFragment, SlideUpDialogListener {

    companion object {
        const val TAG = "PHOTO_DETAIL"
        const val PHOTO_KEY = "photo"
        /**
         * Held in the companion object, so one value is shared by every instance and is read again
         * on each reloadData call.
         */
        var watermarkImageScaleType = ImageView.ScaleType.CENTER_CROP
    }

    lateinit var photoContainer: FrameLayout
    lateinit var photoImageView: ImageView
    lateinit var watermarkImageView: ImageView
    lateinit var infoButton: MaterialButton
    lateinit var downloadButton: MaterialButton
    lateinit var shareButton: MaterialButton
    lateinit var cartContainer: LinearLayout
    lateinit var cartButton: MaterialButton
    override var progressDialog: AlertDialog? = null
    /**
     * photo comes from the argument and drives the id, status, title and clicks; detail starts as
     * the same object and is replaced by fetched data, and only its image is drawn.
     */
    var photo: Photo? = null
    var detail: Photo? = null
    /**
     * Falls back to NORMAL when there is no photo, store or photo state, so the add-to-cart layout
     * is shown.
     */
    val status: PhotoStatus
        get() = photo?.let { photo ->
            this.store?.state?.photo?.status(photo)
        } ?: PhotoStatus.NORMAL

    /**
     * Holds both retrievePhoto requests from refresh so that onDestroyView can dispose them
     * together.
     */
    private var disposable: CompositeDisposable? = null

    private var subscription: Subscription? = null

    /**
     * Null when the photo or its createdAt is missing; updateActionBar passes this to showTitle.
     */
    override fun actionBarTitle(): String? = photo?.createdAt?.asPhotoCreatedAtString()

    override fun updateActionBar(toolbar: Toolbar, actionBar: ActionBar, inflater: LayoutInflater) {
        // Forces onPrepareOptionsMenu to run again, so the cart badge and tint are rebuilt when
        // this fragment takes the action bar.
        activity?.invalidateOptionsMenu()
        actionBar.showTitle(actionBarTitle())
    }

    /**
     * Pops this fragment first. Only if the store and the internal "photo_cart" link both resolve
     * is OpenUrl dispatched 250 ms later on the main thread; otherwise the pop is the only effect.
     * The store is captured before the delay, so the dispatch doesn't need this fragment to still
     * be attached.
     */
    fun goCart() {
        parentFragmentManager.popBackStack()
        val store = this.store ?: return
        val url = URLLink.internalLink("photo_cart", requireContext()) ?: return
        Handler(Looper.getMainLooper()).postDelayed({
            store.dispatch(AppAction.OpenUrl(url))
        }, 250)
    }

    /**
     * Does nothing without a photo id. Both requests call reloadData on success, so the cached
     * result can be drawn first, and whichever succeeds last leaves its data in detail.
     */
    fun refresh() {
        val photoId = photo?.id ?: return

        this.disposable = CompositeDisposable().apply {
            add(retrievePhoto(photoId, ApiRequestMode.CACHE))
            add(retrievePhoto(photoId, ApiRequestMode.NORMAL))
        }
    }

    fun retrievePhoto(id: Int, mode: ApiRequestMode): Disposable {
        val store = this.store
        // Returning EmptyDisposable.NEVER lets refresh add a non-null disposable even when no api
        // is available.
        val api = store?.state?.api ?: return EmptyDisposable.NEVER
        // On error the failure is only logged and detail keeps its previous value.
        return api.photoApi.retrievePhoto(id, mode.rawValue).forApi().subscribe({ resource ->
            detail = Photo.fromResponse(resource)
            reloadData()
        }, { e ->
            Timber.d("Failed to retreive photo $e")
        })
    }

    /**
     * Returns the same fragment for chaining. It must run before the fragment is attached, because
     * onAttach reads the photo back from these arguments.
     */
    fun prepare(photo: Photo) = this.apply {
        arguments = Bundle().apply {
            putParcelable(PHOTO_KEY, photo)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        photo = arguments?.getParcelable(PHOTO_KEY)
        // A later onAttach on the same instance keeps any detail already fetched instead of
        // resetting it to the argument.
        if (detail == null) {
            detail = photo
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Without this the menu callbacks below are not called for this fragment.
        setHasOptionsMenu(true)

        // Inflate the layout for this fragment
        val binding: FragmentPhotoDetailBinding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_photo_detail,
            container,
            false
        )
        val store = this.store
        binding.colors = store?.state?.colors
        binding.strings = store?.state?.strings
        // Applies colors and strings right away, so the views are themed before the fields below
        // are bound and configured.
        binding.executePendingBindings()
        binding.root.also { view ->
            photoContainer = view.findViewById(R.id.photo_detail_photo_container)
            photoImageView = view.findViewById(R.id.photo_detail_photo)
            watermarkImageView = view.findViewById(R.id.photo_detail_watermark)
            infoButton = view.findViewById(R.id.photo_detail_info_button)
            downloadButton = view.findViewById(R.id.photo_detail_download_button)
            shareButton = view.findViewById(R.id.photo_detail_share_button)
            cartContainer = view.findViewById(R.id.photo_detail_cart_container)
            cartButton = view.findViewById(R.id.photo_detail_cart_button)
            infoButton.makeLinkText()
            // Returns from onCreateView itself, because also is inline.
            return view
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Drops any earlier subscription, so a recreated view doesn't receive render twice per
        // event.
        subscription?.unsubscribe()
        subscription = this.store?.subscribe(this::render)
        cartButton.setOnClickListener(this)
        downloadButton.setOnClickListener(this)
        shareButton.setOnClickListener(this)
        infoButton.setOnClickListener(this)
        // Draws the argument's photo at once; refresh then fetches fresh detail, which redraws it.
        reloadData()
        refresh()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        subscription?.unsubscribe()
        subscription = null
        disposable?.disposeIfNeeded()
        disposable = null
    }

    override fun onCreateOptionsMenu(menu: Menu, menuInflater: MenuInflater) {
        menuInflater.inflate(R.menu.actions, menu)
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        (0 until menu.size()).forEach {
            menu.getItem(it).setTintColor(requireContext(), "navigationBarTint")
        }
        menu.findItem(R.id.menu_user_account).isVisible = true
        menu.findItem(R.id.menu_cart).also {
            it.isVisible = true
            // The custom cart_icon view is set again on every prepare, so the badge always shows
            // the current badgeTitle.
            it.setActionView(R.layout.cart_icon)
            with(it.actionView) {
                val container = findViewById<RoundFrameLayout>(R.id.cart_icon_count_container)
                val image = findViewById<ImageView>(R.id.cart_icon_image).apply {
                    this@PhotoDetailFragment.context?.getColorByName("navigationBarTint")?.let {
                        ColorBindingAdapter.setTint(this, it)
                    }
                }
                val badgeTitle = this@PhotoDetailFragment.store?.state?.photo?.badgeTitle
                findViewById<TextView>(R.id.cart_icon_count_text).setTextOrNull(badgeTitle)
                if (badgeTitle != null) {
                    container.show()
                } else {
                    // INVISIBLE rather than gone keeps the badge's space in the icon layout when
                    // there is no count.
                    container.visibility = View.INVISIBLE
                }
                // Clicks on the custom action view go straight to goCart, which pops this fragment
                // before opening the cart.
                setOnClickListener {
                    goCart()
                }
            }
        }
    }


    /**
     * Needs the bound views and an attached context, so it may only run while the view exists. The
     * else branch leaves the buttons as they were. The share button is hidden in all three handled
     * states.
     */
    fun reloadData() {
        val context = requireContext()

        watermarkImageView.setImage(context.getImageByName("watermark"), scaleType = watermarkImageScaleType)

        when (status) {
            PhotoStatus.NORMAL -> {
                cartContainer.show()
                downloadButton.gone()
                shareButton.gone()
                cartButton.makePrimary()
                cartButton.setTextOrNull(getStringByName("photo_detail_add_to_cart"))
                watermarkImageView.show()
                infoButton.show()
            }
            PhotoStatus.CART -> {
                cartContainer.show()
                downloadButton.gone()
                shareButton.gone()
                cartButton.makePrimaryTextActive()
                cartButton.setTextOrNull(getStringByName("photo_detail_already_added_to_cart"))
                watermarkImageView.show()
                infoButton.show()
            }
            PhotoStatus.PURCHASED -> {
                cartContainer.gone()
                downloadButton.show()
                shareButton.gone()
                // Purchased photos show no watermark and no info button; only the download button
                // remains.
                watermarkImageView.gone()
                infoButton.gone()
            }
            else -> {
            }
        }

        (detail?.image ?: detail?.thumbnail)?.let { image ->
            val aspectRatio = image.size?.aspectRatio ?: 1f
            // Uses the full image, falling back to the thumbnail; with neither, the image and
            // container keep their old values. Example: screen width 1080 and aspect ratio 1.5
            // give a height of 720 px. A missing size gives ratio 1, so the photo is drawn square.
            val height = requireContext().screenWidth() / aspectRatio
            photoImageView.setImage(image)
            // The photo spans the full width at the height worked out above.
            photoContainer.layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height.toInt())
        }
    }

    /**
     * Reacts only to PhotoUpdated and ignores the passed state. It also refreshes the menu so the
     * cart badge count follows the change.
     */
    fun render(event: AppEvent, state: AppState) {
        if (event is AppEvent.PhotoUpdated) {
            reloadData()
            activity?.invalidateOptionsMenu()
        }
    }

    /**
     * Does nothing when there is no photo argument. Clicks on any other view id fall through
     * without effect.
     */
    override fun onClick(view: View?) {
        val photo = photo ?: return
        val context = requireContext()
        when (view?.id) {
            R.id.photo_detail_cart_button -> {
                when (status) {
                    PhotoStatus.NORMAL -> {
                        // When VelsaRix.canAddPhoto is false, the over-capacity message is shown
                        // as an error and VelsaRix.addPhoto is not called.
                        if (!VelsaRix.canAddPhoto) {
                            showError(context, null, Exception(VelsaRix.overCapacityAlertMessage(context)))
                            return
                        }
                        VelsaRix.addPhoto(photo)
                        // Example: with morePhotosCount 3 and a non-empty "more" format, the
                        // dialog text is that format filled with 3, then a newline, then the base
                        // message. With a count of 0 or a missing or empty format, only the base
                        // message remains, and a missing base message adds an empty string.
                        val morePhotosCount = VelsaRix.morePhotosCount ?: 0
                        val messages = mutableListOf<String>()
                        if (morePhotosCount > 0) {
                            getStringByName("added_to_photo_cart_message_more")?.let { message ->
                                if (message.isNotEmpty()) {
                                    messages.add(String.format(message, morePhotosCount))
                                }
                            }
                        }
                        messages.add(getStringByName("added_to_photo_cart_message") ?: "")

                        // Shown as a child dialog. The primary and secondary button callbacks
                        // below dismiss it, and the primary one continues to the cart.
                        SlideUpDialogFragment()
                            .prepare(
                                getStringByName("added_to_photo_cart_title"),
                                messages.joinToString("\n"),
                                getStringByName("added_to_photo_cart_cart_button"),
                                getStringByName("added_to_photo_cart_continue_button")
                            )
                            .show(childFragmentManager, "CART_MESSAGE")
                    }
                    PhotoStatus.CART -> {
                        // A bottom-aligned list with English fallback labels. Index 0 calls
                        // VelsaRix.removePhoto, and index 1 (Cancel) does nothing.
                        MaterialAlertDialogBuilder(context)
                            .setCancelable(true)
                            .setItems(
                                arrayOf(
                                    context.getStringByName("photo_detail_remove_from_cart")
                                        ?: "Remove from Cart",
                                    context.getStringByName("cancel_button") ?: "Cancel"
                                )
                            ) { _, index ->
                                if (index == 0) {
                                    VelsaRix.removePhoto(photo)
                                }
                            }.show().window?.setGravity(Gravity.BOTTOM)
                    }
                    else -> {
                    }
                }
            }
            R.id.photo_detail_info_button -> {
                ProductListDialogFragment().show(childFragmentManager, "PRODUCT_LIST")
            }
            R.id.photo_detail_download_button -> {
                // If the host is not MainActivity, the download click is ignored.
                val activity = (activity as? MainActivity)
                activity?.requestDownloadPurchasedPhotos(photo.id)
            }
        }
    }

    override fun onDialogCancelButtonClick(dialog: ProgressDialogFragment) {
        dialog.dismiss()
    }

    /**
     * dismissAllowingStateLoss avoids a failure if state was already saved. The isAdded check
     * after the 500 ms delay matters because goCart uses parentFragmentManager and requireContext,
     * which fail once the fragment is detached.
     */
    override fun onDialogPrimaryButtonClick(dialog: SlideUpDialogFragment) {
        dialog.dismissAllowingStateLoss()
        Handler(Looper.getMainLooper()).postDelayed({
            if (isAdded) {
                goCart()
            }
        }, 500)
    }

    override fun onDialogSecondaryButtonClick(dialog: SlideUpDialogFragment) {
        dialog.dismissAllowingStateLoss()
    }

    /**
     * Child fragments offered through OverlayFragment are ignored by this screen.
     */
    override fun addChildFragment(fragment: Fragment, tag: String) {
        // no op
    }
}
