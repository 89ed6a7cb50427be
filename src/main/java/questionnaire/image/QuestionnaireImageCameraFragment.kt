/*
 * Shows a camera preview under a frame overlay and, on a shutter tap, turns the captured still
 * into an upright, size-limited bitmap cropped to the area under the frame. Both the crop and the
 * full image go to the parent QuestionnaireImageCameraDialog, which then shows a confirm fragment.
 * Each resume checks the camera permission and hands binding to CameraBindRunnable once the camera
 * provider is ready. If the user denies it, a dialog offers the app settings or pops the back
 * stack. onViewCreated sets up the executor, display listener, store subscription and a one-time
 * layout pass that sizes the frame, and onDestroyView undoes the first three.
 */
package questionnaire.image

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.hardware.camera2.CameraManager
import android.hardware.display.DisplayManager
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.camera.core.ImageProxy
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.binding3.FrameOnlyBinding
import app.dispatch2.ErrorPostAction
import app.tasks2.CameraBindRunnable
import app.tasks2.PreviewHost
import app.ui2.Labeled
import app.ui3.DialogPresenter
import app.ui3.getHostInterface
import app.ui3.getStringByName
import app.ui3.getStringResource
import app.ui3.makeInvisible
import app.ui3.makeVisible
import app.ui3.openAppSettings
import camera.PreviewStartAction
import com.google.android.material.button.MaterialButton
import app.api2.AppEvent
import app.api2.AppState
import com.galritro.app.R
import dialog.ModalDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import logging.Logger
import store.Store
import text.MessageUtils
import java.util.Date
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class QuestionnaireImageCameraFragment : Fragment(), View.OnClickListener, Labeled, ViewTreeObserver.OnGlobalLayoutListener, DialogPresenter {
    override var currentDialog: AlertDialog? = null
    /**
     * Builds a two-button dialog through the shared factory, passing title, texts and
     * cancelability straight through.
     */
    override fun createDialogSession(context: Context, title: String, message: String, positiveText: String, negativeText: String, cancelable: Boolean): ModalDialog {
        return DialogPresenter.DialogFactory.createDoubleButtonDialog(
            context,
            title, message, positiveText, negativeText,
            cancelable
        )
    }

    override val sortOrder: Int?
        get() = null

    /**
     * Looked up by resource name at each read, so it follows the current locale.
     */
    override val title: String?
        get() = getStringByName(this, "questionnaire_image_camera_title")

    companion object {
        // Despite the name, this is an upper bound: the longer side of a capture is scaled down to
        // at most this many pixels.
        const val MIN_DIM = 2048
    }

    /**
     * Stays -1 until assigned; the display listener only acts on changes to the display with this
     * id.
     */
    var displayId: Int = -1
    /**
     * Lazy, so the first access, in onViewCreated, needs the fragment to be attached.
     */
    private val displayManager: DisplayManager by lazy { requireContext().getSystemService(Context.DISPLAY_SERVICE) as DisplayManager }
    private lateinit var frameView: View
    private lateinit var frameViewHorizontal: View
    private lateinit var frameImageView: ImageView
    private lateinit var frameImageViewHorizontal: ImageView
    private lateinit var shutterButton: MaterialButton
    lateinit var previewView: PreviewView

    private var windowManager: WindowManager? = null
    var captureSession: PreviewHost? = null
    private lateinit var cameraExecutor: ExecutorService
    /**
     * Public and nullable; the shutter handler and the display listener only reach it through safe
     * calls.
     */
    var imageCapture: ImageCapture? = null
    private var subscription: Store.Subscription? = null
    /**
     * Set once the user declines, so later resumes stop asking for the permission again.
     */
    private var permissionDenied = false

    private val cameraManager: CameraManager by lazy {
        requireContext().applicationContext.getSystemService(Context.CAMERA_SERVICE)
                as CameraManager
    }

    private val displayListener = object : DisplayManager.DisplayListener {
        override fun onDisplayAdded(displayId: Int) = Unit
        override fun onDisplayRemoved(displayId: Int) = Unit
        // Keeps the capture target rotation in step with the display, so rotationDegrees on a
        // later capture matches how the device is held; returns Unit when there is no view.
        override fun onDisplayChanged(displayId: Int) = view?.let { view ->
            if (displayId == this@QuestionnaireImageCameraFragment.displayId) {
                imageCapture?.targetRotation = view.display.rotation
            }
        } ?: Unit
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        arguments?.getString("message")
    }

    override fun onClick(v: View?) {
        if (v != null) {
            when (v.id) {
                R.id.questionnaire_image_camera_shutter -> {
                    // Disabled at once so a second tap cannot start another capture while this one
                    // runs.
                    v.isEnabled = false
                    imageCapture?.takePicture(
                        cameraExecutor,
                        object : ImageCapture.OnImageCapturedCallback() {
                            @SuppressLint("UnsafeOptInUsageError")
                            override fun onCaptureSuccess(image: ImageProxy) {
                                // The callback runs on cameraExecutor, so work on the button is
                                // posted to its UI thread.
                                v.post(ShutterPostAction(v))

                                val matrix = Matrix().apply {
                                    postRotate(image.imageInfo.rotationDegrees.toFloat())
                                }
                                val planes = image.getImage()?.planes ?: return
                                // ImageCapture delivers a JPEG here, so plane 0 holds the whole
                                // compressed stream, which BitmapFactory decodes in one call.
                                val buffer = planes[0].buffer
                                val bytes = ByteArray(buffer.remaining())
                                buffer.get(bytes)
                                val bitmap =
                                    BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
                                Logger.log("Original capture size " + bitmap.width + " " + bitmap.height)
                                // Rotates by the sensor-reported degrees so the bitmap is upright;
                                // for example, 4000x3000 at 90 degrees becomes 3000x4000.
                                var rotated = Bitmap.createBitmap(
                                    bitmap, 0, 0,
                                    bitmap.width,
                                    bitmap.height, Matrix().apply {
                                        postRotate(
                                            image.imageInfo.rotationDegrees
                                                .toFloat()
                                        )
                                    }, true
                                )
                                Logger.log("Rotated capture size " + rotated.width + " " + rotated.height)
                                // Scale down so that the longer side is at most MIN_DIM pixels
                                var maxDim = Math.max(rotated.width, rotated.height)
                                // Clamping maxDim up to MIN_DIM keeps ratio at 1 or below, so
                                // small images are never enlarged: 1600x1200 keeps ratio 1, while
                                // 4000x3000 gets 2048/4000 = 0.512 and becomes 2048x1536.
                                maxDim = Math.max(maxDim, MIN_DIM)
                                val ratio = MIN_DIM.toFloat() / maxDim
                                rotated = Bitmap.createScaledBitmap(
                                    rotated,
                                    (rotated.width * ratio).toInt(),
                                    (rotated.height * ratio).toInt(), true
                                )
                                // ratioX ends up as the single scale from preview pixels to image
                                // pixels.
                                var ratioX = rotated.width.toFloat() / previewView.width
                                val ratioY = rotated.height.toFloat() / previewView.height
                                val imageMathRatio = rotated.width.toFloat() / rotated.height
                                val viewRatio = previewView.width.toFloat() / previewView.height
                                // if the image's ratio is wider than the viewfinder's ratio, scale by height
                                if (imageMathRatio > viewRatio) {
                                    // Using the height ratio means the image's sides fall outside
                                    // the view. Example: a 2048x1536 image (1.33) in a 1080x1920
                                    // view (0.5625) gives ratioX = 1536/1920 = 0.8.
                                    ratioX = ratioY
                                }

                                // Same orientation choice as onGlobalLayout, so the frame used
                                // here is the one that was sized and shown.
                                val frameResource = if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) frameViewHorizontal else frameView
                                // The preview centre-crops the image, so the part cut off on
                                // each side is added back to the frame position.
                                val offsetX = (rotated.width - previewView.width * ratioX) / 2
                                // Both axes use ratioX because the scale is uniform. Continuing
                                // the example: offsetX = (2048 - 1080*0.8)/2 = 592 and offsetY =
                                // (1536 - 1920*0.8)/2 = 0.
                                val offsetY = (rotated.height - previewView.height * ratioX) / 2
                                // Maps the frame's view position into image pixels. A frame at (0,
                                // 582), sized 1080x755, gives a crop at (592, 465), sized 864x604.
                                val cropX = (offsetX + frameResource.x * ratioX).toInt()
                                val cropY = (offsetY + frameResource.y * ratioX).toInt()
                                val cropWidth = (frameResource.width * ratioX).toInt()
                                val cropHeight = (frameResource.height * ratioX).toInt()
                                // createBitmap throws if the region reaches past the image, so a
                                // failure is caught here and the uncropped image is used instead.
                                val crop = runCatching {
                                    Bitmap.createBitmap(
                                        rotated,
                                        cropX, cropY,
                                        cropWidth,
                                        cropHeight
                                    )
                                }
                                val result = crop.getOrNull() ?: rotated
                                // Moves to the main thread, because the parent fragment's fields
                                // and its fragment transaction are touched there. If the parent is
                                // not a QuestionnaireImageCameraDialog, nothing is handed over.
                                lifecycleScope.launch(Dispatchers.Main) {
                                    (parentFragment as? QuestionnaireImageCameraDialog)?.let { qid ->
                                        val date = Date()
                                        result.let {
                                            qid.bitmap = it
                                            // The parent keeps both the crop and the full rotated,
                                            // scaled image, along with the capture time.
                                            qid.originalBitmap = rotated
                                            qid.takenAt = date
                                            qid.questionnaire?.let { q ->
                                                val fragment =
                                                    QuestionnaireImageConfirmFragment().apply {
                                                        arguments = Bundle().apply {
                                                            putParcelable("QUESTIONNAIRE", q)
                                                        }
                                                    }
                                                // The confirm screen gets the parent's questionnaire
                                                // under the "QUESTIONNAIRE" key; with no
                                                // questionnaire, no screen is pushed.
                                                qid.pushFragment(fragment, "CONFIRM")
                                            }
                                        }
                                    }
                                }
                                // The ImageProxy must be closed to free its buffer for later
                                // captures; the bitmaps are already decoded, so closing before the
                                // coroutine runs is fine.
                                image.close()
                            }

                            override fun onError(exception: ImageCaptureException) {
                                // Like the success path, the action on the button is posted to its
                                // UI thread.
                                v.post(ErrorPostAction(2, v))
                            }
                        })
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflates the layout through its binding and applies the host's colors; with no host,
        // null colors are passed.
        val binding = DataBindingUtil.inflate<FrameOnlyBinding>(
            inflater, R.layout.fragment_qr_scanner,
            container, false
        )
        val appState: AppState? = getHostInterface(this)?.getState() as AppState?
        binding.bindColors(appState?.colors)
        val v = binding.root
        // Portrait and landscape each have their own frame and frame image; onGlobalLayout and the
        // capture handler choose between them by orientation.
        frameView = v.findViewById(R.id.questionnaire_image_camera_frame)
        frameImageView = v.findViewById(R.id.camera_dialog_frame_image)
        frameViewHorizontal = v.findViewById(R.id.questionnaire_image_camera_frame_horizontal)
        frameImageViewHorizontal = v.findViewById(R.id.camera_dialog_frame_image_horizontal)
        val cameraMessage = v.findViewById<TextView>(R.id.questionnaire_image_camera_message)
        shutterButton = v.findViewById(R.id.questionnaire_image_camera_shutter)
        previewView = v.findViewById(R.id.questionnaire_image_camera_preview_view)
        return v
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Undoes the registrations made in onViewCreated. shutdown still runs tasks already queued
        // but accepts no new ones.
        displayManager.unregisterDisplayListener(displayListener)
        cameraExecutor.shutdown()
        subscription?.unsubscribe()
        subscription = null
    }

    override fun onGlobalLayout() {
        val view = view ?: return
        // Removed first because changing layout params below causes another layout pass, which
        // would otherwise call this again.
        view.viewTreeObserver?.removeOnGlobalLayoutListener(this)
        val frameResource = if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) frameViewHorizontal else frameView
        val frameImage = if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) frameImageViewHorizontal else frameImageView
        if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // In landscape the frame keeps its measured height and takes 1.4291667 times that as
            // width, so a height of 700 gives a width of 1000.
            val my_height = frameResource.height
            val my_width = (1.4291667f * my_height).toInt()
            val frameParams = FrameLayout.LayoutParams(my_width, my_height, Gravity.CENTER)
            frameResource.layoutParams = frameParams

            // The frame image is a centred square whose side equals the frame height.
            val frameImageParams =
                FrameLayout.LayoutParams(
                    my_height,
                    my_height,
                    Gravity.CENTER
                )
            frameImage.layoutParams = frameImageParams
        } else {
            // In portrait the frame spans the full view width and its height is that width divided
            // by the same factor, so a width of 1080 gives a height of 755.
            val my_width = view.width
            val my_height = (my_width / 1.4291667f).toInt()
            val frameParams = FrameLayout.LayoutParams(my_width, my_height, Gravity.CENTER)
            frameResource.layoutParams = frameParams

            val frameImageParams =
                FrameLayout.LayoutParams(
                    my_height,
                    my_height,
                    Gravity.CENTER
                )
            frameImage.layoutParams = frameImageParams
        }
        // Shown only now, after being hidden in onViewCreated, so it never appears before it has
        // been sized.
        frameImage.makeVisible()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(
            requestCode,
            permissions, grantResults
        )
        // 10 is the request code passed to requestPermissions in onResume.
        if (requestCode == 10) {
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // Camera permission granted by the user, bind the camera once the provider is ready
                val providerFuture = ProcessCameraProvider.getInstance(requireContext())
                // Binding waits on the provider future; the listener runs on the main executor
                // once the provider is available.
                val listener: Runnable = CameraBindRunnable(
                    providerFuture,
                    1, this@QuestionnaireImageCameraFragment
                )
                providerFuture.addListener(
                    listener,
                    ContextCompat.getMainExecutor(requireContext())
                )
            } else {
                permissionDenied = true
                val context = requireContext()
                val permissionDeniedMessage =
                    getStringResource(context, "error_message_permission_denied")
                val permissionRequestMessage =
                    getStringResource(
                        context,
                        "permission_request_message_camera"
                    )
                val message = MessageUtils.join(permissionDeniedMessage, permissionRequestMessage)
                // Falls back to fixed English labels when a resource lookup returns null.
                val buttonPositive = getStringResource(context, "goto_settings_button") ?: "Settings"
                val buttonNegative = getStringResource(context, "cancel_button") ?: "Cancel"
                createDialogWithDefaults(
                    context,
                    "",
                    message,
                    buttonPositive,
                    buttonNegative
                )
                    .subscribe({ openSettings ->
                        if (openSettings!!) {
                            openAppSettings(requireContext())
                        } else {
                            parentFragmentManager.popBackStack()
                        }
                    }, NoOpErrorHandler)
            }
        }
    }

    override fun onResume() {
        super.onResume()

        // Checked on every resume, so a permission granted in the app settings is used when the
        // user returns.
        if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            val providerFuture = ProcessCameraProvider.getInstance(requireContext())
            val listener = CameraBindRunnable(providerFuture, 1, this@QuestionnaireImageCameraFragment)
            providerFuture.addListener(listener, ContextCompat.getMainExecutor(requireContext()))
        } else if (!permissionDenied) requestPermissions(arrayOf(Manifest.permission.CAMERA), 10)
    }

    override fun onStop() {
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With a null handler, callbacks arrive on the looper of the thread that registers, here
        // the main thread.
        displayManager.registerDisplayListener(displayListener, null)
        // Without an activity, the rest of setup, including the executor and the click listener,
        // is skipped.
        windowManager = activity?.windowManager ?: return

        // A single thread runs capture callbacks one at a time, away from the main thread.
        cameraExecutor = Executors.newSingleThreadExecutor()
        // Dropping any earlier subscription first keeps the host from holding two subscriptions to
        // this fragment.
        subscription?.unsubscribe()
        subscription = getHostInterface(this)?.subscribe(::render)
        shutterButton.setOnClickListener(this)
        // Frame sizing needs measured view sizes, so it waits for the first global layout.
        view.viewTreeObserver.addOnGlobalLayoutListener(this)
        frameImageView.makeInvisible()
        frameImageViewHorizontal.makeInvisible()
        // Posted so it runs after previewView has been attached and laid out.
        previewView.post(PreviewStartAction(1, this))
    }

    /**
     * Ignores every event and state; the subscription is held only until onDestroyView.
     */
    private fun render(event: AppEvent, state: AppState) = Unit
}
