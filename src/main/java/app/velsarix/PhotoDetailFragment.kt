/*
 * Shows one photo and switches its cart, info and download controls according to the photo's cart
 * status, read from the host's store state. The argument photo is read in onAttach; onViewCreated
 * then subscribes to store events and starts a cached and a normal request, and each successful
 * result replaces displayedPhoto and redraws the views. The cart button either uses up one
 * remaining count, dispatches an add-to-cart action and shows a slide-up dialog, or opens a bottom
 * list for removal. The options menu shows a tinted cart icon with a photo-count badge, and
 * onDestroyView ends the subscription and requests.
 */
package app.velsarix

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.format.DateFormat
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
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.q0_2
import bindings.bindText
import com.google.android.material.button.MaterialButton
import com.solbevia.fespli.api.RequestMode
import com.solbevia.fespli.model.Photo
import app.api2.Action
import app.api2.AppEvent
import app.api2.AppState
import com.solbevia.fespli.view.RoundFrameLayout
import com.galritro.app.R
import compat.colorFromRes
import app.binding3.FourButtonBinding
import dialogs.AlertDialogBuilder
import app.home.SlideUpDialogFragment
import app.home.ViewStateListener
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.internal.disposables.EmptyDisposable
import java.text.SimpleDateFormat
import java.util.Locale
import logging.Logger
import menu.applyNamedTint
import app.productlist.ProductListScreen
import reactive.disposeSafely
import screen.PhotoStatus
import app.binding.UrlLink
import store.Store
import titlebar.ToolbarHelper
import toolbar.MenuCallback
import app.ui2.Labeled
import app.ui2.MainActivity
import app.ui2.MenuHost
import app.ui3.DialogPresenter
import util.getColorByName
import util.getHostInterface
import util.getNamedImage
import util.getStringByName
import util.getStringResource
import util.makeGone
import util.makeVisible
import util.observeOnMainThread
import util.setImageOrDefault
import util.stylePrimaryTextButton
import util.styleTintedPrimaryButton
import viewstyle.applyRippleColor
import viewstyle.applyTint

// Logs failures to load a photo
private object LoadErrorLogger : (Throwable) -> Unit {
    /**
     * Serves as the error callback for both photo requests in fetchPhoto; it only logs, so the
     * views keep whatever photo they showed before.
     */
    override fun invoke(p1: Throwable) {
        Logger.log("Failed to retreive photo $p1")
    }
}

/**
 * Shows a single photo and lets the user add it to the photo cart,
 * download it or open the product list.
 */
class PhotoDetailFragment : Fragment(),
        Labeled,
        MenuHost,
        View.OnClickListener,
        DialogPresenter,
        ViewStateListener {

/**
 * The fragment-manager call on the first line always runs; the return that follows is skipped only
 * when both the host interface and the "photo_cart" link resolve, and then navigation to that link
 * is posted to the main looper 250 ms later.
 */
private fun navigateBackDelayed() {
    parentFragmentManager.I()
    // Open the photo cart after a short delay
    val store = getHostInterface(this) ?: return
    val home = UrlLink.fromPath(requireContext(), "photo_cart") ?: return
    Handler(Looper.getMainLooper()).postDelayed({
        store.navigate(home)
    }, 250L)
}

/**
 * Falls back to NORMAL when there is no argument photo, no host state or no cart state for the
 * photo, so the view code always has one of the three cases to handle.
 */
fun getVelsaRixState(): PhotoStatus {
    val photo = photo
    if (photo != null) {
        val status = getHostInterface(this)?.state?.photo?.cartState(photo)
        if (status != null) {
            return status
        }
    }
    return PhotoStatus.NORMAL
}

/**
 * Uses requireContext, so it must run only while attached; its callers are onViewCreated, the
 * store subscription and the photo requests, which onDestroyView ends.
 */
fun updateViews() {
    val context = requireContext()
    setImageOrDefault(
        watermarkImageView,
        getNamedImage(context, "watermark"),
        scaleType = PHOTO_SCALE_TYPE,
    )

    // The share button stays hidden in every branch; LOCKED hides the watermark, info button and
    // cart container and shows only the download button.
    when (getVelsaRixState()) {
        PhotoStatus.NORMAL -> {
            watermarkImageView.makeVisible()
            infoButton.makeVisible()
            cartContainer.makeVisible()
            cartButton.stylePrimaryTextButton()
            cartButton.bindText(getStringByName("photo_detail_add_to_cart"))
            downloadButton.makeGone()
            shareButton.makeGone()
        }
        PhotoStatus.IN_CART -> {
            watermarkImageView.makeVisible()
            infoButton.makeVisible()
            cartContainer.makeVisible()
            cartButton.styleTintedPrimaryButton()
            cartButton.bindText(getStringByName("photo_detail_already_added_to_cart"))
            downloadButton.makeGone()
            shareButton.makeGone()
        }
        PhotoStatus.LOCKED -> {
            watermarkImageView.makeGone()
            infoButton.makeGone()
            // Only the download button is shown
            cartContainer.makeGone()
            downloadButton.makeVisible()
            shareButton.makeGone()
        }
    }

    // Prefer the full image, falling back to the thumbnail
    val photo = displayedPhoto
    val image = photo?.image ?: photo?.thumbnail
    if (image != null) {
        val displayMetrics = requireContext().resources.displayMetrics
        val screenWidth = displayMetrics.widthPixels
        // The height keeps the photo's proportions across the full screen width: with a 1080 px
        // wide screen and a ratio of 1.5 from q0_2.h, the height is 1080 / 1.5 = 720 px, truncated
        // by toInt.
        val imageAspect = q0_2.h(image.aspectRatio())
        val imageHeight = screenWidth / imageAspect
        setImageOrDefault(photoImageView, image)
        photoContainer.layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                imageHeight.toInt(),
                )
    }
}

/**
 * Returns EmptyDisposable.NEVER when the host has no API, so the caller can add the result to its
 * composite either way; results are observed on the main thread because updateViews touches views.
 */
private fun fetchPhoto(photoId: Int, mode: RequestMode): Disposable {
    val api = getHostInterface(this)?.state?.api ?: return EmptyDisposable.NEVER
    return api.photoService.photo(photoId, mode.value).observeOnMainThread()
            .subscribe({ resource ->
                displayedPhoto = Photo(resource.data)
                updateViews()
            }, LoadErrorLogger)
}

/**
 * Only PhotoUpdated events matter; invalidating the menu makes onPrepareOptionsMenu recount the
 * cart badge.
 */
private fun render(event: AppEvent, state: AppState) {
    if (event is AppEvent.PhotoUpdated) {
        updateViews()
        activity?.invalidateOptionsMenu()
    }
}

/**
 * Returns whatever showDialog last stored, or null before any call.
 */
override fun getCurrentDialog(): androidx.appcompat.app.b_2? {
    return actionBar
}

override fun getSortOrder(): Int? = null

/**
 * Navigation waits 500 ms here and another 250 ms inside navigateBackDelayed; the isAdded check
 * stops requireContext from throwing if the fragment was detached during the wait.
 */
override fun onShow(dialog: SlideUpDialogFragment) {
    dialog.dismiss()
    Handler(Looper.getMainLooper()).postDelayed({
        if (isAdded) {
            navigateBackDelayed()
        }
    }, 500L)
}

/**
 * Returns null when there is no photo or no creation date; the skeleton is turned into a pattern
 * that suits the default locale, so field order and separators follow it.
 */
override fun getTitle(): String? {
    val photo = photo ?: return null
    val date = photo.createdAt ?: return null
    val locale = Locale.getDefault()
    val template = DateFormat.getBestDateTimePattern(locale, "EEEMMMd HH:mm")
    return SimpleDateFormat(template, locale).format(date)
}

/**
 * Invalidating the menu makes onPrepareOptionsMenu rebuild the cart icon, and the title comes from
 * getTitle, so it is null without a dated photo.
 */
override fun initToolbar(
    toolbar: Toolbar?,
    menu: MenuCallback,
    inflater: LayoutInflater
) {
    activity?.invalidateOptionsMenu()
    ToolbarHelper.applyTitle(menu, getTitle())
}

override fun showDialog(dialog: androidx.appcompat.app.b_2) {
    actionBar = dialog
}

/**
 * displayedPhoto is seeded only when it is empty, so a photo already loaded by an earlier request
 * is not replaced by the argument copy on reattach.
 */
override fun onAttach(context: Context) {
    super.onAttach(context)
    photo = arguments?.getParcelable("photo")
    if (displayedPhoto == null) {
        displayedPhoto = photo
    }
}

/**
 * Does nothing without an argument photo; actions use that photo, not the loaded displayedPhoto.
 */
override fun onClick(v: View?) {
    val photo = photo ?: return
    val context = requireContext()
    when (v?.id) {
        R.id.photo_detail_cart_button -> {
            when (getVelsaRixState()) {
                PhotoStatus.NORMAL -> {
                    // Stop when no more photos may be added
                    val uses = ProductRepository.remainingCount()
                    if (uses != null && uses <= 0) {
                        showErrorDialog(
                                context,
                                null,
                                Exception(ProductRepository.limitMessage(context))
                        )
                        return
                    }
                    // The count is consumed and the photo added to the cart as the confirmation
                    // dialog is shown.
                    ProductRepository.consume()
                    getHostInterface(this)?.dispatch(Action.AddPhotoToCart(photo))
                    val message = ArrayList<String>()
                    message.add(getStringByName("added_to_photo_cart_message") ?: "")
                    val dialog = SlideUpDialogFragment()
                    dialog.initArguments(
                            getStringByName("added_to_photo_cart_title"),
                            message.joinToString("\n"),
                            getStringByName("added_to_photo_cart_cart_button"),
                            getStringByName("added_to_photo_cart_continue_button")
                    )
                    dialog.show(childFragmentManager, "CART_MESSAGE")
                }
                PhotoStatus.IN_CART -> {
                    val builder = AlertDialogBuilder(context)
                    builder.params.cancelable = true
                    // The English labels are used when the named string resources return null;
                    // PhotoOptionListener receives the tapped item for this photo.
                    builder.setItems(
                            arrayOf<CharSequence>(
                                    getStringResource(context, "photo_detail_remove_from_cart") ?: "Remove from Cart",
                                    getStringResource(context, "cancel_button") ?: "Cancel"
                            ),
                            PhotoOptionListener(photo)
                    )
                    // The gravity is set after show, because the builder returns the shown dialog
                    // whose window can then be moved to the bottom.
                    builder.show().window?.setGravity(Gravity.BOTTOM)
                }
                else -> {
                    // No action for LOCKED state
                }
            }
        }
        R.id.photo_detail_info_button -> {
            ProductListScreen().show(childFragmentManager, "PRODUCT_LIST")
        }
        // Nothing happens when the activity is not a MainActivity.
        R.id.photo_detail_download_button -> {
            (activity as? MainActivity)?.requestPhotoDownload(this.photo?.id)
        }
    }
}

override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
    inflater.inflate(R.menu.actions, menu)
}

/**
 * setHasOptionsMenu makes the framework call onCreateOptionsMenu and onPrepareOptionsMenu for this
 * fragment. executePendingBindings applies the colors and strings at once, before the root is
 * returned.
 */
override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
    setHasOptionsMenu(true)
    // Init data binding for language / colors
    val binding = DataBindingUtil.inflate<FourButtonBinding>(inflater, R.layout.fragment_photo_detail, container, false)
    // Hookup data binding values
    val colors = getHostInterface(this)?.state?.colors
    binding.setColors(colors)
    val strings = getHostInterface(this)?.state?.strings
    binding.setStrings(strings)
    binding.executePendingBindings()
    val root = binding.root
    // View Hookups
    photoContainer = root.findViewById(R.id.photo_detail_photo_container)
    photoImageView = root.findViewById(R.id.photo_detail_photo)
    watermarkImageView = root.findViewById(R.id.photo_detail_watermark)
    infoButton = root.findViewById(R.id.photo_detail_info_button)
    downloadButton = root.findViewById(R.id.photo_detail_download_button)
    shareButton = root.findViewById(R.id.photo_detail_share_button)
    cartContainer = root.findViewById(R.id.photo_detail_cart_container)
    cartButton = root.findViewById(R.id.photo_detail_cart_button)
    // Style the info button as a link
    val infoButton = infoButton
    infoButton.setBackgroundColor(Color.TRANSPARENT)
    // The link color falls back to colorPrimary when no color named "colorLink" exists.
    val color = getColorByName(infoButton.context, "colorLink")
            ?: infoButton.context.colorFromRes(R.color.colorPrimary)
    infoButton.setTextColor(color)
    val linkColor = getColorByName(infoButton.context, "colorLink")
            ?: infoButton.context.colorFromRes(R.color.colorPrimary)
    infoButton.applyRippleColor(linkColor)
    return root
}

/**
 * Nulling both fields lets onViewCreated start fresh, and ending them stops late results from
 * calling updateViews on a destroyed view.
 */
override fun onDestroyView() {
    super.onDestroyView()
    stateSubscription?.unsubscribe()
    stateSubscription = null
    disposables?.disposeSafely()
    disposables = null
}

override fun onPrepareOptionsMenu(menu: Menu) {
    for (i in 0 until menu.size()) {
        val item = menu.getItem(i)
        item.applyNamedTint(requireContext(), "navigationBarTint")
    }

    // The action view is inflated again on each prepare, so its tint, badge and click listener are
    // set up each time.
    menu.findItem(R.id.menu_user_account).setVisible(true)
    val cartMenu = menu.findItem(R.id.menu_cart)
    cartMenu.setVisible(true)
    cartMenu.setActionView(R.layout.cart_icon)
    val actionView = cartMenu.getActionView()
    val roundFrameLayout = actionView?.findViewById<RoundFrameLayout>(R.id.cart_icon_count_container)
    val imageView = actionView?.findViewById<ImageView>(R.id.cart_icon_image)
    // Tint cart icon
    val navTint = getContext()?.let { context ->
        getColorByName(context, "navigationBarTint")
    }
    if (navTint != null) {
        if (imageView != null) {
            imageView.applyTint(navTint)
        }
    }
    val textView = actionView?.findViewById<TextView>(R.id.cart_icon_count_text)

    // Number of photos in the cart, or null when it is empty
    val cartPhotos = getHostInterface(this)?.state?.photo?.cartPhotoIds
    // With three cart ids the badge text is "3"; an empty or missing list gives null, and the
    // badge is set INVISIBLE, which keeps its space.
    val text = if (!cartPhotos.isNullOrEmpty()) cartPhotos.size.toString() else null

    if (textView != null) {
        textView.bindText(text)
    }

    // Makes cart count visible
    if (text != null) {
        if (roundFrameLayout != null) {
            roundFrameLayout.makeVisible()
        }
    } else {
        roundFrameLayout?.setVisibility(View.INVISIBLE)
    }

    actionView?.setOnClickListener {
        navigateBackDelayed()
    }
}

override fun onHide(dialog: SlideUpDialogFragment) {
    dialog.dismiss()
}

override fun onTagSelected(fragment: Fragment?, tag: String) {}

/**
 * Any earlier store subscription is ended first so events are not delivered twice. updateViews
 * runs at once with the argument photo, then the cached and normal requests both start, and
 * whichever succeeds last sets the shown image.
 */
override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    stateSubscription?.unsubscribe()
    stateSubscription = getHostInterface(this)?.subscribe(::render)
    cartButton.setOnClickListener(this)
    downloadButton.setOnClickListener(this)
    shareButton.setOnClickListener(this)
    infoButton.setOnClickListener(this)
    updateViews()
    val photo = photo
    if (photo != null) {
        disposables = CompositeDisposable()
        val id = photo.id
        // Load the cached photo first, then request it normally
        disposables?.add(fetchPhoto(id, RequestMode.CACHE))
        disposables?.add(fetchPhoto(id, RequestMode.NORMAL))
    }
}

companion object {
  /**
   * Scale type for the watermark image in updateViews.
   */
  val PHOTO_SCALE_TYPE: ImageView.ScaleType = ImageView.ScaleType.CENTER_CROP

}


    /**
     * Holds the dialog passed to showDialog and is returned by getCurrentDialog.
     */
    var actionBar: androidx.appcompat.app.b_2? = null
    private lateinit var shareButton: MaterialButton
    private lateinit var cartContainer: LinearLayout
    lateinit var cartButton: MaterialButton
    private lateinit var photoContainer: FrameLayout
    private lateinit var photoImageView: ImageView
    private lateinit var watermarkImageView: ImageView
    lateinit var infoButton: MaterialButton
    private lateinit var downloadButton: MaterialButton
    /**
     * The argument photo drives status, title and click actions, while displayedPhoto holds the
     * latest loaded copy used only for the image.
     */
    private var photo: Photo? = null
    private var displayedPhoto: Photo? = null
    /**
     * Created only when there is a photo to load, and cleared in onDestroyView.
     */
    private var disposables: CompositeDisposable? = null
    private var stateSubscription: Store.Subscription? = null

}
