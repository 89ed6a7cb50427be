/*
 * Shows one image full screen in a zoomable subsampling view and lets a long press save it.
 * onAttach reads either an Image with a URL or a Bitmap from the arguments. onCreateView inflates
 * the layout and wires the toolbar. onViewCreated turns the arguments into an ImageSource,
 * configures the decoders and starts the load, and onImageLoaded then hides the progress bar. The
 * save flow chains confirmation, progress dialog and the save itself as one Rx stream, and the
 * dialog field set through DialogPresenter lets the result handler dismiss whichever dialog was
 * shown last.
 */
package app.image

import app.api2.AppState
import app.binding.OkHttpRegionDecoder
import app.binding.OkHttpRegionDecoderFactory
import app.binding.PicassoBitmapDecoderFactory
import app.binding.PicassoImageDecoder
import app.binding3.ImageViewerBindingBase
import app.rx.ErrorConsumer
import app.ui3.DialogPresenter
import app.ui3.StaticLayoutFactory
import app.ui3.findAppState
import app.ui3.getStringByName
import app.ui3.getStringResource
import app.ui3.makeGone
import app.ui3.parseUri
import com.davemorrissey.labs.subscaleview.ImageSource
import com.galritro.app.R

class ImageViewerFragment : j.f0_2(), DialogPresenter, com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView.OnImageEventListener, android.view.View.OnLongClickListener {
    /**
     * Last dialog handed to showDialog, which the save result handler dismisses whether the save
     * was confirmed or declined.
     */
    private var dialog: androidx.appcompat.app.b_2? = null
    private var image: com.solbevia.fespli.model.Image? = null
    private var bitmap: android.graphics.Bitmap? = null
    private lateinit var scaleImageView: com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView
    private lateinit var progressBar: android.widget.ProgressBar
    private lateinit var toolbar: androidx.appcompat.widget.Toolbar

    override fun getCurrentDialog(): androidx.appcompat.app.b_2? {
        return dialog
    }

    fun getScaleImageView(): com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView {
        return scaleImageView
    }

    override fun createDialogSession(context: android.content.Context, title: String, message: String?, positiveButton: String?, negativeButton: String?, cancelable: Boolean): jl.c_2<Boolean> {
        return DialogPresenter.DialogFactory.createDialogWithDefaults(context, title, message, positiveButton, negativeButton, cancelable)
    }

    override fun showDialog(dialog: androidx.appcompat.app.b_2?) {
        this.dialog = dialog
    }

    override fun onAttach(context: android.content.Context) {
        super.onAttach(context)
        // When arguments are missing, both fields stay null and onViewCreated returns without
        // loading anything.
        image = arguments?.getParcelable("image")
        bitmap = arguments?.getParcelable("bitmap")
    }

    override fun onCreate(savedInstanceState: android.os.Bundle?) {
        super.onCreate(savedInstanceState)
        C4(R.style.FespliTheme_FullScreenSlideDialog)
    }

    override fun onCreateView(inflater: android.view.LayoutInflater, container: android.view.ViewGroup?, savedInstanceState: android.os.Bundle?): android.view.View {
        val binding: ImageViewerBindingBase = r4.e_2.b(inflater, R.layout.fragment_image_viewer, container, false)

        // When no app state is found, null colors are passed to the binding.
        val appState = findAppState(this)?.state as AppState?

        binding.setColors(appState?.colors)
        val view = binding.e

        val viewImageViewerScaleImage = view.findViewById<com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView>(R.id.image_viewer_scale_image)

        scaleImageView = viewImageViewerScaleImage
        val viewImageViewerProgressBar = view.findViewById<android.widget.ProgressBar>(R.id.image_viewer_progress_bar)
        progressBar = viewImageViewerProgressBar
        val viewImageViewerToolbar = view.findViewById<androidx.appcompat.widget.Toolbar>(R.id.image_viewer_toolbar)
        toolbar = viewImageViewerToolbar
        toolbar.n(R.menu.dialog)
        toolbar.setOnMenuItemClickListener(MenuItemClickListener(this))
        // Caps how far the user can zoom in at a scale factor of 32.
        getScaleImageView().setMaxScale(32.0f)
        return view
    }

    override fun onImageLoadError(error: java.lang.Exception) {
    }

    override fun onImageLoaded() {
        // Only this callback hides the bar, and the error callbacks below leave it as it is.
        progressBar.clearAnimation()
        makeGone(progressBar)
    }

    // Asks for confirmation, saves the image in the background and reports the outcome.
    @Suppress("UNCHECKED_CAST")
    override fun onLongClick(view: android.view.View): Boolean {
        // With no Image, as when only a Bitmap was passed, the long press is not consumed and no
        // save is offered. The same holds while there is no context.
        val localImage = image ?: return false;
        val localContext = context ?: return false;
        val title = getStringByName(this, "image_save_confirm");
        val positiveButton = getStringByName(this, "image_save_button") ?: "Save";
        val dialogObservable = DialogPresenter.DialogFactory.showConfirmDialog(this, localContext, null, title, positiveButton, null, 48);
        // A decline emits FALSE at once. A confirm shows a progress dialog and switches to the
        // stream built from ImageSaver, observed on the main thread and passed through
        // UriFilter.FILTER. The subscriber below casts each result to Boolean.
        val saveObservable = dialogObservable.k(RxLambdaAdapter(0) { confirmed ->
            val bool = confirmed as Boolean;
            if (!bool) {
                yk.f_2.l(java.lang.Boolean.FALSE)
            } else {
                val saveTitle = getStringResource(localContext, "progress_title");
                DialogPresenter.DialogFactory.showMessageDialog(this, localContext, saveTitle, "");
                val saveTask = ImageSaver(this, localImage)
                val backgroundSave = StaticLayoutFactory.observeOnMainThread(jl.c_2(saveTask))
                jl.o_2(backgroundSave, RxFunctionAdapter(0, UriFilter.FILTER))
            }
        } as cl.e_2<Any?, yk.i_2<Any?>>);
        val onSuccess = RxConsumerAdapter(0) { resultObj ->
            val bool = resultObj as Boolean
            dialog?.dismiss()
            // Only true leads to the completion dialog, and false, as from a declined
            // confirmation, just closes the current dialog.
            if (bool) {
                val completedMessage = getStringResource(localContext, "image_save_completed");
                val okLabel = getStringResource(localContext, "ok_button") ?: "Ok";
                val successDialog = DialogPresenter.DialogFactory.createSingleButtonDialog(localContext, "", completedMessage, okLabel);
                successDialog.b(gl.f_2(el.a_2.d, el.a_2.e, el.a_2.c))
            }
            Unit
        }
        val onError = ErrorConsumer(1) { throwable ->
            val error = throwable as Throwable
            DialogPresenter.DialogFactory.showErrorDialog(this, localContext, null, error)
            Unit
        }
        val onComplete = el.a_2.c
        // Nothing runs until this subscription, and confirmation, save and result dialogs all
        // follow from it.
        saveObservable.b(gl.f_2(onSuccess, onError, onComplete))
        // Returning true consumes the long press so the view does not also handle it as a click.
        return true;
    }

    override fun onPreviewLoadError(error: java.lang.Exception) {
    }

    override fun onPreviewReleased() {
    }

    override fun onReady() {
    }

    override fun onTileLoadError(error: java.lang.Exception) {
    }

    override fun onViewCreated(view: android.view.View, savedInstanceState: android.os.Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val currentImage = image
        val currentBitmap = bitmap
        // A non-null Image wins even when a Bitmap is also present. An Image whose URL parseUri
        // turns into null yields no source rather than falling back to the Bitmap.
        val imageSource = if (currentImage != null) {
            parseUri(currentImage.url)?.let { ImageSource.uri(it) }
        } else if (currentBitmap != null) {
            ImageSource.bitmap(currentBitmap)
        } else {
            null
        }

        // With no source, the view gets no decoders or listeners, so long presses never reach
        // onLongClick.
        if (imageSource == null) {
            return
        }

        // For a Bitmap-only viewer the fixed key raw_bitmap goes to the bitmap decoder factory in
        // place of a URL.
        val currentImageUrl = image?.url ?: "raw_bitmap"

        // Decoders and listeners are all set before setImage, which starts the load with whatever
        // is configured at that point.
        getScaleImageView().setBitmapDecoderClass(PicassoImageDecoder::class.java)
        getScaleImageView().setRegionDecoderClass(OkHttpRegionDecoder::class.java)
        getScaleImageView().setBitmapDecoderFactory(PicassoBitmapDecoderFactory(currentImageUrl, uk.t_2.d()))
        getScaleImageView().setRegionDecoderFactory(OkHttpRegionDecoderFactory())
        getScaleImageView().setOnImageEventListener(this)
        getScaleImageView().setOnLongClickListener(this)
        getScaleImageView().setImage(imageSource)
        progressBar.animate()
    }

    companion object {
    }
}
