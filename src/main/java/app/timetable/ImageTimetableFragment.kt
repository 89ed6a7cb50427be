/*
 * Displays one day of a timetable as a zoomable image, with an optional horizontal banner carousel
 * above it. The TIMETABLE_DATE_INDEX argument picks a sheet from the host state. refreshContent
 * loads that sheet's named image and passes the bitmap to ImageBitmapHandler. onDataChanged sizes
 * or collapses the carousel from the host's timetable banners, then refreshes the image. A store
 * subscription held from onViewCreated to onDestroyView refreshes the image again on each Reloaded
 * event. Banner taps open their link through a dispatched action.
 */
package app.timetable

import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.fragment.app.q0_2
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView.OnImageEventListener
import com.solbevia.fespli.model.Banner
import com.solbevia.fespli.view.timetable.TimetableView
import com.squareup.picasso.Picasso
import com.galritro.app.R
import app.api2.Action
import app.api2.AppEvent
import app.api2.AppState
import app.binding.OkHttpRegionDecoder
import app.binding.OkHttpRegionDecoderFactory
import app.binding.PicassoBitmapDecoderFactory
import app.binding.PicassoImageDecoder
import app.binding.TimetableSheet
import app.binding.UrlLink
import app.store.Store
import app.ui3.BannerUrlOpenEvent
import app.ui3.dpToPx
import app.ui3.getHostInterface
import app.ui3.getNamedImage
import app.ui3.logAnalyticsEvent
import app.ui3.makeGone
import app.ui3.makeInvisible
import app.ui3.makeVisible
import app.ui3.observeOnMainThread

class ImageTimetableFragment : BaseTimetableFragment(),
                               BannerClickListener,
                               OnImageEventListener {

  private val cardPaddingDp: Float = 8f
  /**
   * Stays -1 until onCreate reads the argument; with -1 or an index past the sheet list,
   * getScrollController returns null and nothing loads.
   */
  private var timetableDateIndex: Int = -1

  private var subscription: Store.Subscription? = null

  lateinit var bannerCarousel: RecyclerView
  lateinit var scaleImageView: SubsamplingScaleImageView
  lateinit var progressBar: ProgressBar
  override lateinit var timetableView: TimetableView

  override fun refreshContent() {
    // The progress bar is shown right after subscribing. A load error hides it again, and a loaded
    // bitmap hides it through ImageBitmapHandler and then onImageLoaded.
    getScrollController()?.date?.let { date ->
      val drawable = getNamedImage(requireContext(), "timetable_" + date.code)
      drawable.preload(requireContext())
      drawable.loadBitmap(requireContext())
          .observeOnMainThread()
          .subscribe(
              { result ->
                result.bitmap?.let { ImageBitmapHandler(this)(it) }
              },
              { progressBar.makeInvisible() }
          )
      progressBar.makeVisible()
      progressBar.animate()
    }
  }

  override fun onDataChanged() {
    run {
      val context = requireContext()
      val bannerCarouselMargin = dpToPx(17f, context)
      val cardMargin = dpToPx(cardPaddingDp, context)
      // Card width is the screen width minus 17 dp and 8 dp of margin; rowHeight is the full
      // screen height.
      val cardWidth = context.resources.displayMetrics.widthPixels - bannerCarouselMargin - cardMargin
      val rowHeight = context.resources.displayMetrics.heightPixels

      val banners = getHostInterface()?.state?.timetableBanners ?: emptyList()
      val firstBanner = banners.firstOrNull()
      val firstBannerImage = firstBanner?.let { it.wideImage ?: it.image }?.size
      // Only the first banner's image size is checked, and it sets the card height shared by all
      // cards; BannerAdapter then sets each card's width per banner. The carousel is built only
      // when that size exists and cardWidth divided by q0_2.h of it, taken as a fraction of the
      // screen height, is under 0.35.
      if (firstBannerImage != null &&
          (cardWidth / q0_2.h(firstBannerImage)) / rowHeight < 0.35) {
        val margin = Rect(
          /* left = */ dpToPx(cardPaddingDp * 2, context).toInt(),
          /* top = */ dpToPx(cardPaddingDp, context).toInt(),
          /* right = */ dpToPx(cardPaddingDp, context).toInt(),
          /* bottom = */ 0
        )
        // The card height uses the full screen width minus the 16 dp left and 8 dp right margins,
        // divided by the same q0_2.h value.
        val cardHeight = ((context.resources.displayMetrics.widthPixels
            - margin.left - margin.right) / q0_2.h(firstBannerImage)).toFloat()

        val layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        val adapter = BannerAdapter(cardHeight, margin, banners, this)
        bannerCarousel.setHasFixedSize(true)
        bannerCarousel.layoutManager = layoutManager
        bannerCarousel.adapter = adapter
        // The carousel is exactly one card tall plus its 8 dp top margin, since the bottom margin
        // is 0.
        bannerCarousel.layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            (cardHeight + margin.top + margin.bottom).toInt()
        )
      } else {
        // A zero height collapses the carousel when there are no banners, the first has no image
        // size, or the ratio check fails.
        bannerCarousel.layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0)
      }
    }

    refreshContent()
  }

  override fun onSlotsRefreshed() {
  }

  override fun initViews() {
  }

  override fun getDelayFactor() = 0

  /**
   * getOrNull turns a missing or out-of-range index into null instead of throwing.
   */
  override fun getScrollController(): TimetableSheet? {
    return getHostInterface()
        ?.state
        ?.timetable
        ?.sheets
        ?.getOrNull(timetableDateIndex)
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    timetableDateIndex = arguments?.getInt(TIMETABLE_DATE_INDEX) ?: -1
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
    val view = inflater.inflate(R.layout.fragment_image_timetable, container, false)

    bannerCarousel = view.findViewById(R.id.image_timetable_banner_carousel)

    scaleImageView = view.findViewById(R.id.image_timetable_scale_image)
    progressBar = view.findViewById(R.id.image_timetable_progress_bar)

    timetableView = TimetableView(requireContext())
    // ImageBitmapHandler sets this again after each setImage.
    scaleImageView.maxScale = 4f

    return view
  }

  override fun onDestroyView() {
    super.onDestroyView()
    // Disposing here stops RenderEventHandler from calling refreshContent once the views are gone.
    subscription?.dispose()
    subscription = null
  }

  override fun onImageLoadError(e: Exception) {

  }

  override fun onImageLoaded() {
    // Clears the animation started in refreshContent before hiding the bar.
    progressBar.clearAnimation()
    progressBar.makeGone()
  }

  override fun onPreviewLoadError(e: Exception?) {

  }

  override fun onPreviewReleased() {

  }

  override fun onReady() {

  }

  override fun onTileLoadError(e: Exception?) {

  }

  override fun onBannerClick(banner: Banner) {
    getHostInterface()?.apply {
      dispatch(
        Action.OpenUrl(
          UrlLink(
            url = banner.linkUrl,
            linkType = UrlLink.LinkType.SYSTEM
          )
        )
      )
    }
    // The URL opens as a system link through the host's dispatch, and analytics is logged only
    // while a context is attached.
    context?.let { logAnalyticsEvent(it, BannerUrlOpenEvent(banner)) }
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // Drops any leftover subscription so that only one handler is registered for this view.
    subscription?.dispose()
    subscription = getHostInterface()?.subscribe(RenderEventHandler(this))

    // Decoders and the event listener are set here, before refreshContent can call setImage on
    // this view.
    scaleImageView.setBitmapDecoderClass(PicassoImageDecoder::class.java)
    scaleImageView.setRegionDecoderClass(OkHttpRegionDecoder::class.java)
    scaleImageView.setBitmapDecoderFactory(PicassoBitmapDecoderFactory("raw_bitmap", Picasso.get()))
    scaleImageView.setRegionDecoderFactory(OkHttpRegionDecoderFactory())
    scaleImageView.setOnImageEventListener(this)
  }

  internal class RenderEventHandler(
    private val receiver: ImageTimetableFragment
  ) : (AppEvent, AppState) -> Unit {

    override fun invoke(event: AppEvent, state: AppState) {
      // Only Reloaded reloads the image; Timetable and all other events are ignored.
      when (event) {
        is AppEvent.Timetable -> Unit
        is AppEvent.Reloaded -> receiver.refreshContent()
        else -> Unit
      }
    }
  }

  companion object {
    const val TIMETABLE_DATE_INDEX = "TIMETABLE_DATE_INDEX"
  }
}
