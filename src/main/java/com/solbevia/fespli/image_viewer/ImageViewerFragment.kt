/*
 * Shows a single image full screen in a zoomable, tiled view, taken from either a URI-backed Image
 * or an in-memory Bitmap. A caller picks one through a prepare overload, which stores it in the
 * fragment arguments. onAttach reads both keys back, and onViewCreated turns whichever is present
 * into an ImageSource, with the Image winning when both exist. Decoding goes through Picasso-based
 * decoder classes and factories, which are set on the scale view before the image is handed over.
 * The progress bar runs until the view reports the image loaded.
 */
package com.solbevia.fespli.image_viewer

import android.content.Context
import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar

import androidx.appcompat.app.AppCompatDialogFragment
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil

import com.davemorrissey.labs.subscaleview.ImageSource
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView
import com.solbevia.fespli.R
import com.solbevia.fespli.databinding.FragmentImageViewerBinding
import com.solbevia.fespli.extension.asUri
import com.solbevia.fespli.extension.getStore
import com.solbevia.fespli.extension.gone
import com.solbevia.fespli.model.Image
import com.solbevia.fespli.model.ImageOrBitmap
import com.solbevia.fespli.model.PicassoDecoder
import com.solbevia.fespli.model.PicassoDecoderFactory
import com.solbevia.fespli.model.PicassoRegionDecoder
import com.solbevia.fespli.model.PicassoRegionDecoderFactory
import com.squareup.picasso.Picasso

class ImageViewerFragment : AppCompatDialogFragment(), SubsamplingScaleImageView.OnImageEventListener {
    var image: Image? = null
    var bitmap: Bitmap? = null
    private lateinit var toolbar: Toolbar
    lateinit var scaleImageView: SubsamplingScaleImageView
    lateinit var progressBar: ProgressBar

    /**
     * Dispatches on the wrapper case to the matching overload, so callers holding either kind get
     * the fragment back for chaining.
     */
    fun prepare(imageOrBitmap: ImageOrBitmap) = when (imageOrBitmap) {
        is ImageOrBitmap.I -> prepare(imageOrBitmap.image)
        is ImageOrBitmap.B -> prepare(imageOrBitmap.bitmap)
    }

    fun prepare(image: Image): ImageViewerFragment {
        val args = Bundle().apply {
            this.putParcelable(IMAGE_KEY, image)
        }
        // Replaces any earlier arguments, so calling the other overload afterwards drops the value
        // stored first.
        this.arguments = args
        return this
    }

    fun prepare(bitmap: Bitmap): ImageViewerFragment {
        val args = Bundle().apply {
            this.putParcelable(BITMAP_KEY, bitmap)
        }
        this.arguments = args
        return this
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Both keys are read, and a missing key leaves its field null, so after a single prepare
        // call only the chosen field is non-null.
        this.image = arguments?.getParcelable(IMAGE_KEY)
        this.bitmap = arguments?.getParcelable(BITMAP_KEY)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.setStyle(STYLE_NORMAL, R.style.FespliTheme_FullScreenSlideDialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val binding: FragmentImageViewerBinding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_image_viewer,
            container,
            false
        )
        binding.colors = this.getStore()?.state?.colors
        val view = binding.root

        this.scaleImageView = view.findViewById(R.id.image_viewer_scale_image)
        this.progressBar = view.findViewById(R.id.image_viewer_progress_bar)
        this.toolbar = view.findViewById(R.id.image_viewer_toolbar)
        this.toolbar.inflateMenu(R.menu.dialog)
        // Every item of the dialog menu dismisses the viewer, because the clicked item is never
        // checked.
        this.toolbar.setOnMenuItemClickListener {
            dismiss()
            true
        }
        // maxZoomScale lives in the companion object, so changing it affects every viewer whose
        // view is created afterwards.
        this.scaleImageView.setMaxScale(maxZoomScale)

        return view
    }

    // An image whose value is not a valid URI yields no source, even if a bitmap is set
    private fun imageSource(): ImageSource? {
        image?.let {
            return it.value.asUri()?.let { uri ->
                ImageSource.uri(uri)
            }
        }
        return bitmap?.let {
            ImageSource.bitmap(it)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Without a source, the decoders, listener and image are never set, and the view stays
        // empty.
        val source = this.imageSource() ?: return
        // This key goes to the bitmap decoder factory. Images use their own value, while every
        // bitmap-only viewer shares the same fixed key.
        val key = this.image?.value ?: "raw_bitmap"

        scaleImageView.setBitmapDecoderClass(PicassoDecoder::class.java)
        scaleImageView.setRegionDecoderClass(PicassoRegionDecoder::class.java)
        scaleImageView.setBitmapDecoderFactory(PicassoDecoderFactory(key, Picasso.get()))
        scaleImageView.setRegionDecoderFactory(PicassoRegionDecoderFactory())

        // The listener is registered before setImage so that the loaded callback is not missed.
        scaleImageView.setOnImageEventListener(this)
        scaleImageView.setImage(source)
        progressBar.animate()
    }

    // Callback
    override fun onReady() {}
    override fun onImageLoaded() {
        progressBar.clearAnimation()
        // Runs once the full image is loaded, after onReady, which leaves the bar visible.
        progressBar.gone()
    }

    override fun onPreviewLoadError(e: Exception?) {}
    override fun onImageLoadError(e: Exception?) {}
    override fun onTileLoadError(e: Exception?) {}
    override fun onPreviewReleased() {}

    companion object {
        const val IMAGE_KEY = "image"
        const val BITMAP_KEY = "bitmap"
        const val TAG = "image_viewer"

        var maxZoomScale: Float = 32F
    }
}
