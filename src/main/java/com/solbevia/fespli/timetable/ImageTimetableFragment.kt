/*
 * Shows one day's timetable as a zoomable image, with an optional horizontal banner carousel above
 * it. The day is picked by the date index passed in the fragment arguments, which selects a sheet
 * from the store's timetable state. The view subscribes to the store in onViewCreated and stops in
 * onDestroyView. Each TimetableLoaded event re-runs reloadData, which sizes the banner carousel,
 * loads the day's bitmap into the scale image view, and drives the progress bar.
 */
package com.solbevia.fespli.timetable

import android.graphics.Bitmap
import android.graphics.PointF
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.davemorrissey.labs.subscaleview.ImageSource
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView
import com.solbevia.fespli.R
import com.solbevia.fespli.extension.BannerUrlOpenEvent
import com.solbevia.fespli.extension.aspectRatio
import com.solbevia.fespli.extension.dpToPx
import com.solbevia.fespli.extension.forApi
import com.solbevia.fespli.extension.getImageByName
import com.solbevia.fespli.extension.getStore
import com.solbevia.fespli.extension.gone
import com.solbevia.fespli.extension.hide
import com.solbevia.fespli.extension.logEvent
import com.solbevia.fespli.extension.screenHeight
import com.solbevia.fespli.extension.screenWidth
import com.solbevia.fespli.extension.show
import com.solbevia.fespli.flux.Subscription
import com.solbevia.fespli.model.Banner
import com.solbevia.fespli.model.Image
import com.solbevia.fespli.model.PicassoDecoder
import com.solbevia.fespli.model.PicassoDecoderFactory
import com.solbevia.fespli.model.PicassoRegionDecoder
import com.solbevia.fespli.model.PicassoRegionDecoderFactory
import com.solbevia.fespli.model.TimetableSheet
import com.solbevia.fespli.model.URLLink
import com.solbevia.fespli.reducer.AppAction
import com.solbevia.fespli.reducer.AppEvent
import com.solbevia.fespli.reducer.AppState
import com.solbevia.fespli.view.timetable.TimetableView
import com.squareup.picasso.Picasso

class ImageTimetableFragment : TimetablePageFragment(),
    BannerCarouselListener,
    SubsamplingScaleImageView.OnImageEventListener {
    private var bitmap: Bitmap? = null
    lateinit var bannerCarousel: RecyclerView
    lateinit var scaleImageView: SubsamplingScaleImageView
    lateinit var progressBar: ProgressBar
    /**
     * Stays -1 only when the fragment has no arguments, because Bundle.getInt returns 0 for a
     * missing key; -1 makes sheet null through getOrNull.
     */
    private var dateIndex = -1

    private var subscription: Subscription? = null
    /**
     * Measured in dp and converted with dpToPx before it is used as a pixel margin.
     */
    private val marginUnit = 8f  // 8dp


    override lateinit var timetableView: TimetableView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        dateIndex = arguments?.getInt("TIMETABLE_DATE_INDEX") ?: -1
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(
            R.layout.fragment_image_timetable,
            container,
            false
        )
        bannerCarousel =
            view.findViewById(R.id.image_timetable_banner_carousel)
        scaleImageView =
            view.findViewById(R.id.image_timetable_scale_image)
        progressBar = view.findViewById(R.id.image_timetable_progress_bar)

        timetableView = TimetableView(requireContext())

        // Read from the shared companion value, so every instance uses the same zoom limit.
        scaleImageView.maxScale = maxZoomScale


        return view
    }

    /**
     * Looked up again from the store on each access; null when there is no store, no timetable, or
     * dateIndex is out of range.
     */
    override val sheet: TimetableSheet? get() = this.getStore()?.state?.timetable?.sheets?.getOrNull(dateIndex)
    private var image: Image? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Dropping any earlier subscription first keeps a recreated view from rendering twice for
        // each event.
        subscription?.unsubscribe()
        subscription = this.getStore()?.subscribe { event, state ->
            render(event, state)
        }
        // setImage must be called before this point for its URL to reach the decoder factory;
        // otherwise the factory gets the "raw_bitmap" key.
        val imageUrl = image?.value ?: "raw_bitmap"

        scaleImageView.setBitmapDecoderClass(PicassoDecoder::class.java)
        scaleImageView.setRegionDecoderClass(PicassoRegionDecoder::class.java)
        scaleImageView.setBitmapDecoderFactory(PicassoDecoderFactory(imageUrl, Picasso.get()))
        scaleImageView.setRegionDecoderFactory(PicassoRegionDecoderFactory())

        scaleImageView.setOnImageEventListener(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // render touches views, so the subscription has to end together with the view.
        subscription?.unsubscribe()
        subscription = null
    }

    private fun render(event: AppEvent, state: AppState) {
        // Only TimetableLoaded reloads; every other event is ignored.
        when (event) {
            is AppEvent.Timetable -> {
            }
            is AppEvent.TimetableLoaded -> {
                reloadData()
            }
            else -> {}
        }
    }

    override fun reloadData() {
        reloadBanners()
        // Without a sheet the banners are still refreshed, but no image is loaded.
        val date = sheet?.date?.id ?: return
        // The image is looked up by name, for example "timetable_3" for date id 3.
        val image = requireContext().getImageByName("timetable_${date}").realize(requireContext())
        image.retrieveBitmap(requireContext())
            .forApi()
            .subscribe({
                it.ifPresent {
                    scaleImageView.setImage(ImageSource.bitmap(it))
                    // Set again after the new bitmap, so the shared limit is applied to this
                    // image.
                    scaleImageView.maxScale = maxZoomScale
                    // Scales the bitmap so its full width fits the view; for example, a 1080 px
                    // view and a 2160 px bitmap give a scale of 0.5.
                    scaleImageView.setScaleAndCenter(scaleImageView.width / scaleImageView.sWidth.toFloat(), PointF(0f, 0f))
                    progressBar.hide()
                }
            }, {
                // On failure only the spinner is hidden, and the previous image stays in place.
                progressBar.hide()
            })
        progressBar.show()
        progressBar.animate()
    }

    fun reloadBanners() {
        val dpAsPixels1 = requireContext().dpToPx(17f)
        val dpAsPixels2 = requireContext().dpToPx(8f)
        val availableWidth = requireContext().screenWidth() - dpAsPixels1 - dpAsPixels2
        val availableHeight = requireContext().screenHeight()
        val timetableBanners = this.getStore()?.state?.timetableBanners ?: emptyList()
        // The first banner's background size sets the height for the whole carousel.
        val bgImage = timetableBanners.firstOrNull()?.bgImage?.size
        // Collapse the carousel when there is no banner or it would take too much of the screen height
        if (bgImage == null || availableWidth / bgImage.aspectRatio / availableHeight >= 0.35) {
            // A height of zero collapses the carousel without removing it from the layout.
            bannerCarousel.layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0)
        } else {
            // Left margin 16 dp, top and right 8 dp, bottom 0; these same insets are passed to the
            // adapter.
            val rect = Rect(
                requireContext().dpToPx(2 * marginUnit).toInt(),
                requireContext().dpToPx(marginUnit).toInt(),
                requireContext().dpToPx(marginUnit).toInt(),
                0
            )
            // Uses the full screen width minus the left and right insets, not the narrower
            // availableWidth used in the check above.
            val bannerHeight =
                (requireContext().screenWidth() - rect.left - rect.right) / bgImage.aspectRatio
            val layoutManager = LinearLayoutManager(
                requireContext(),
                LinearLayoutManager.HORIZONTAL,
                false
            )
            val adapter = BannerCarouselAdapter(
                bannerHeight,
                rect,
                timetableBanners,
                this
            )
            bannerCarousel.setHasFixedSize(true)
            bannerCarousel.layoutManager = layoutManager
            bannerCarousel.adapter = adapter
            // The top and bottom insets are added so the carousel fits the banner and its margins.
            bannerCarousel.layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                (bannerHeight + rect.top + rect.bottom).toInt()
            )
        }
    }

    override fun onBannerClick(banner: Banner) {
        // A banner without a URL dispatches an empty link.
        this.getStore()?.dispatch(AppAction.OpenUrl(URLLink(banner.url ?: "", URLLink.Opener.SYSTEM)))
        context?.logEvent(BannerUrlOpenEvent(banner))
    }

    fun setImage(image: Image?) {
        this.image = image
    }

    fun setBitmap(bitmap: Bitmap?) {
        this.bitmap = bitmap
    }

    fun getImage(): Image? {
        return image
    }

    fun getBitmap(): Bitmap? {
        return bitmap
    }

    override fun onReady() {

    }

    override fun onImageLoaded() {
        // gone removes the bar from the layout, while the hide used in reloadData is a separate
        // extension call.
        progressBar.clearAnimation()
        progressBar.gone()
    }

    override fun onPreviewLoadError(e: Exception?) {

    }

    override fun onImageLoadError(e: Exception?) {

    }

    override fun onTileLoadError(e: Exception?) {

    }

    override fun onPreviewReleased() {

    }

    override fun updateCurrentTimeLine() {
    }

    companion object {
        /**
         * Shared by every instance of this fragment; a change applies to views created later and
         * to the next reloadData.
         */
        var maxZoomScale = 4f
    }

}
