/*
 * Shows a back-camera preview with a framing overlay, takes one still when the shutter is tapped
 * and passes it, upright and cropped to the overlay, to the parent dialog. Each onResume runs
 * requestPermission, which goes either to setUpCamera and bindUsecases or to the system prompt,
 * whose answer arrives in onRequestPermissionsResult. onViewCreated must have set windowManager
 * and cameraExecutor before binding or capture use them. onGlobalLayout sizes the overlay once the
 * views are measured, and cropBitmap later maps that overlay from preview coordinates into
 * captured pixels. The capture callback runs on cameraExecutor, so UI work is posted back to the
 * main thread.
 */
package com.solbevia.fespli.questionnaire.image

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.BitmapFactory
import android.hardware.camera2.CameraCharacteristics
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
import androidx.camera.core.AspectRatio
import androidx.camera.core.Camera
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.camera.core.ImageProxy
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope

import com.google.android.material.button.MaterialButton
import com.solbevia.fespli.HasActionBar
import com.solbevia.fespli.R
import com.solbevia.fespli.databinding.FragmentQuestionnaireImageCameraBinding
import com.solbevia.fespli.extension.AlertDialogFragment
import com.solbevia.fespli.extension.store
import com.solbevia.fespli.extension.getStringByName
import com.solbevia.fespli.extension.hide
import com.solbevia.fespli.extension.show
import com.solbevia.fespli.extension.startApplicationSettings
import com.solbevia.fespli.flux.Subscription
import com.solbevia.fespli.reducer.AppEvent
import com.solbevia.fespli.reducer.AppState

import java.nio.ByteBuffer
import java.util.Date
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import timber.log.Timber

class QuestionnaireImageCameraFragment : Fragment(), View.OnClickListener, HasActionBar, ViewTreeObserver.OnGlobalLayoutListener, AlertDialogFragment {

    companion object {
        const val MESSAGE_KEY = "message"
        const val REQUEST_CODE_CAMERA = 10
        const val TAG = "camera"

        // Width to height ratio of the capture frame
        const val aspectRatio = 1.4291667f

        /**
         * Reference ratios for aspectRatio(width, height), which picks whichever of the two is
         * nearer the screen's long-to-short ratio.
         */
        private const val RATIO_4_3_VALUE = 4.0 / 3.0

        private const val RATIO_16_9_VALUE = 16.0 / 9.0
    }

    override var progressDialog: AlertDialog? = null

    private var subscription: Subscription? = null

    private lateinit var cameraExecutor: ExecutorService
    private var preview: Preview? = null
    private var imageCapture: ImageCapture? = null

    /**
     * Stays -1 until the post in onViewCreated runs, so display changes before then match no
     * display and are ignored.
     */
    private var displayId: Int = -1
    private lateinit var windowManager: WindowManager

    private val displayManager: DisplayManager by lazy { requireContext().getSystemService(Context.DISPLAY_SERVICE) as DisplayManager }
    private val cameraManager: CameraManager by lazy { requireContext().applicationContext.getSystemService(Context.CAMERA_SERVICE) as CameraManager }
    private var cameraProvider: ProcessCameraProvider? = null
    private var camera: Camera? = null


    lateinit var previewView: PreviewView
    lateinit var shutterButton: MaterialButton
    lateinit var messageTextView: TextView
    lateinit var frameView: View
    lateinit var frameImageView: ImageView
    lateinit var frameViewHorizontal: View
    lateinit var frameImageViewHorizontal: ImageView
    private var message: String? = null
    /**
     * Set in onRequestPermissionsResult and read in onResume, so a denied user is not prompted
     * again on every resume.
     */
    private var permissionDenied = false

    /** Id of the first back-facing camera, if any */
    private fun backCameraId(): String? = cameraManager.cameraIdList.firstOrNull {
        cameraManager.getCameraCharacteristics(it).get(CameraCharacteristics.LENS_FACING) == CameraCharacteristics.LENS_FACING_BACK
    }

    fun characteristics(cameraId: String): CameraCharacteristics = cameraManager.getCameraCharacteristics(cameraId)

    override fun actionBarTitle(): String? = getStringByName("questionnaire_image_camera_title")

    /**
     * Stores the message in the arguments bundle, not a field, so it survives re-creation;
     * onAttach reads it back, getting null when prepare was never called.
     */
    fun prepare(message: String?): QuestionnaireImageCameraFragment = this.apply {
        val args = Bundle()
        args.putString(MESSAGE_KEY, message)
        arguments = args
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        message = arguments?.getString(MESSAGE_KEY)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // With no store or state, colors is bound as null.
        val binding: FragmentQuestionnaireImageCameraBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_questionnaire_image_camera, container, false)

        binding.colors = store?.state?.colors
        val view = binding.root
        frameView = view.findViewById(R.id.questionnaire_image_camera_frame)
        frameImageView =  view.findViewById(R.id.camera_dialog_frame_image)
        frameViewHorizontal = view.findViewById(R.id.questionnaire_image_camera_frame_horizontal)
        frameImageViewHorizontal = view.findViewById(R.id.camera_dialog_frame_image_horizontal)
        messageTextView = view.findViewById(R.id.questionnaire_image_camera_message)
        shutterButton = view.findViewById(R.id.questionnaire_image_camera_shutter)
        previewView = view.findViewById(R.id.questionnaire_image_camera_preview_view)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Paired with the unregister in onDestroyView, so a listener exists only while the view
        // does.
        displayManager.registerDisplayListener(displayListener, null)

        windowManager = activity?.windowManager ?: return
        cameraExecutor = Executors.newSingleThreadExecutor()

        // Dropping any old subscription first keeps a re-created view from rendering twice per
        // event.
        subscription?.unsubscribe()
        subscription = store?.subscribe(::render)

        shutterButton.setOnClickListener(this)
        // The frame sizes depend on measured view sizes, which exist only after layout;
        // onGlobalLayout removes this listener on its first call.
        view.viewTreeObserver.addOnGlobalLayoutListener(this)

        frameImageView.hide()
        frameImageViewHorizontal.hide()

        // Posting waits until the view is attached, when display is no longer null.
        previewView.post {
            // Keep track of the display in which this view is attached
            displayId = previewView.display.displayId
        }
    }


    override fun onDestroyView() {
        super.onDestroyView()
        displayManager.unregisterDisplayListener(displayListener)
        cameraExecutor.shutdown()

        subscription?.unsubscribe()
        subscription = null
    }

    override fun onResume() {
        super.onResume()

        // Runs on every resume, so returning from the settings screen after granting access starts
        // the camera. After a denial the prompt is not shown again on resume.
        if (!permissionDenied || ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            requestPermission()
        }
    }

    override fun onStop() {
        super.onStop()
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    internal fun render(event: AppEvent, state: AppState) {
    }

    private val displayListener = object : DisplayManager.DisplayListener {
        override fun onDisplayAdded(displayId: Int) = Unit
        override fun onDisplayRemoved(displayId: Int) = Unit
        // Keeps the capture rotation in step when the device turns without the fragment being
        // re-created, so rotationDegrees in onCaptureSuccess stays correct; other displays and a
        // missing view are ignored.
        override fun onDisplayChanged(displayId: Int) = view?.let { view ->
            if (displayId == this@QuestionnaireImageCameraFragment.displayId) {
                imageCapture?.setTargetRotation(view.display.rotation)
            }
        } ?: Unit
    }

    /**
     *  Picks the [AspectRatio] value (4:3 or 16:9) closest to the ratio of the given dimensions.
     *
     *  @param width - preview width
     *  @param height - preview height
     *  @return suitable aspect ratio
     */
    private fun aspectRatio(width: Int, height: Int): Int {
        // Using max over min makes the result the same in either orientation. Example: 1080x2340
        // gives 2.167, which is 0.833 from 4:3 and 0.389 from 16:9, so 16:9 is chosen; a tie goes
        // to 4:3.
        val previewRatio = max(width, height).toDouble() / min(width, height)
        if (abs(previewRatio - RATIO_4_3_VALUE) <= abs(previewRatio - RATIO_16_9_VALUE))
            return AspectRatio.RATIO_4_3
        return AspectRatio.RATIO_16_9
    }

    /** Initialize CameraX, and prepare to bind the camera use cases  */
    private fun setUpCamera() {
        val cameraProviderFuture = ProcessCameraProvider.getInstance(requireContext())
        // The listener runs on the main executor, so bindUsecases can read previewView and bind to
        // the lifecycle on the main thread.
        cameraProviderFuture.addListener(Runnable {
            cameraProvider = cameraProviderFuture.get()

            // Build and bind the camera use cases
            bindUsecases(cameraProvider!!)
        }, ContextCompat.getMainExecutor(requireContext()))
    }

    /**
     * Declare and bind preview and image capture use cases
     */
    fun bindUsecases(cameraProvider: ProcessCameraProvider) {
        // The ratio comes from the whole screen, not from previewView.
        val metrics = windowManager.getDefaultDisplay()
        val screenAspectRatio = aspectRatio(metrics.width, metrics.height)
        Timber.d("Preview aspect ratio: $screenAspectRatio")

        // Preview and capture get the same rotation and aspect ratio, so the captured still has
        // the framing cropBitmap assumes from the preview.
        val rotation: Int = previewView.display.rotation

        // Preview
        preview = Preview.Builder()
            .setTargetAspectRatio(screenAspectRatio)
            .setTargetRotation(rotation)
            .build()

        // Select back camera
        val cameraSelector = CameraSelector.Builder()
            .requireLensFacing(CameraSelector.LENS_FACING_BACK)
            .build()

        imageCapture = ImageCapture.Builder()
            .setCaptureMode(ImageCapture.CAPTURE_MODE_MINIMIZE_LATENCY)
            .setTargetAspectRatio(screenAspectRatio)
            .setTargetRotation(rotation)
            .build()

        // Must unbind the use-cases before rebinding them
        cameraProvider.unbindAll()

        // A binding failure is only logged: no preview appears, no message is shown, and camera
        // keeps its previous value.
        try {
            // A variable number of use-cases can be passed here
            // - camera provides access to CameraControl & CameraInfo
            camera = cameraProvider.bindToLifecycle(
                this, cameraSelector, preview, imageCapture
            )

            // Attach the viewfinder's surface provider to preview use case
            preview?.setSurfaceProvider(previewView.surfaceProvider)

        } catch (e: Exception) {
            Timber.d("Use case binding failed ${e.message}")
        }
    }

    /**
     * Treats the overlay's x and y, which are relative to its parent, as preview coordinates, and
     * picks the portrait or landscape frame to match the orientation that onGlobalLayout sized.
     */
    fun cropBitmap(bitmap: Bitmap): Bitmap {
        val v = bitmap.width.toFloat() / previewView.width
        val overlay = if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            frameViewHorizontal
        } else {
            frameView
        }
        val bitmapRatio = bitmap.width.toFloat() / bitmap.height
        val previewRatio = previewView.width.toFloat() / previewView.height
        // The preview fills its view, so the bitmap is scaled by whichever side fits: a wider
        // bitmap is matched by height, otherwise by width. The overlay position and size are then
        // mapped into bitmap pixels with that single factor, shifted by the center-crop offset.
        val ratio = if (bitmapRatio > previewRatio) {
            bitmap.height.toFloat() / previewView.height
        } else {
            v
        }
        // Example: a 1536x2048 bitmap in a 1080x2160 preview has ratio 0.75 > 0.5, so ratio = 2048
        // / 2160 = 0.948 and offsets are x = (1536 - 1024) / 2 = 256, y = 0; a 1080x755 overlay at
        // y 702 maps to left 256, top 665, size 1024x715.
        val offsetX = (bitmap.width - previewView.width * ratio) / 2
        val offsetY = (bitmap.height - previewView.height * ratio) / 2
        // If the mapped rectangle leaves the bitmap, createBitmap throws and the uncropped bitmap
        // is returned instead.
        return runCatching {
            Bitmap.createBitmap(bitmap,
                (overlay.x * ratio + offsetX).toInt(), (overlay.y * ratio + offsetY).toInt(),
                (overlay.width * ratio).toInt(), (overlay.height * ratio).toInt(),
            )
        }.getOrNull() ?: bitmap
    }

    /**
     * With access granted the camera starts at once; otherwise the system dialog is shown and the
     * answer comes back through onRequestPermissionsResult with REQUEST_CODE_CAMERA.
     */
    fun requestPermission() {
        // Request camera permissions
        if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            setUpCamera()
        } else {
            requestPermissions(arrayOf(Manifest.permission.CAMERA), REQUEST_CODE_CAMERA)
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        when (requestCode) {
            REQUEST_CODE_CAMERA -> {
                // An empty result, as from an interrupted request, counts as a denial.
                if(grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    permissionDenied = false
                    setUpCamera()
                } else {
                    permissionDenied = true
                    showPermssionDenied()
                }
            }
            else -> {
            }
        }
    }

    /**
     * Choosing settings opens the app's settings page, and on return onResume checks the
     * permission again; cancelling pops this fragment off the back stack. Errors from the dialog
     * are ignored.
     */
    private fun showPermssionDenied() {
        val context = requireContext()
        val message =
            context.getStringByName("error_message_permission_denied") + context.getStringByName("permission_request_message_camera")
        showConfirm(
            context,
            "",
            message,
            context.getStringByName("goto_settings_button") ?: "Settings",
            context.getStringByName("cancel_button") ?: "Cancel"
        ).subscribe({ open ->
            if (open) {
                context.startApplicationSettings()
            } else {
                parentFragmentManager.popBackStack()
            }
        }) {
        }
    }

    override fun onClick(view: View?) {
        if (view != null && view.id == R.id.questionnaire_image_camera_shutter) {
            // Disabling the button stops a second capture while one is in flight. Both callbacks
            // run on cameraExecutor, so they re-enable it by posting to the view.
            view.isEnabled = false
            imageCapture?.takePicture(cameraExecutor, object: ImageCapture.OnImageCapturedCallback() {
                override fun onCaptureSuccess(image: ImageProxy) {
                    // Re-enable the shutter button
                    view.post { view.isEnabled = true }

                    // The rotation the camera reports is applied to the decoded bitmap, so the
                    // result is upright.
                    val rotationDegrees = Matrix().apply { postRotate(image.imageInfo.rotationDegrees.toFloat()) }
                    val planes = image.image?.planes ?: return
                    // The first plane's buffer is copied out whole and decoded as compressed image
                    // bytes.
                    val buffer: ByteBuffer = planes[0].buffer
                    val bytes = ByteArray(buffer.remaining())
                    buffer.get(bytes)
                    val capture = BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
                    Timber.d("Original capture size ${capture.width} ${capture.height}")
                    val rotatedCapture = Bitmap.createBitmap(capture, 0, 0, capture.width, capture.height, rotationDegrees, true)
                    Timber.d("Rotated capture size ${rotatedCapture.width} ${rotatedCapture.height}")
                    // maxSize is at least 2048, so scaleBase never exceeds 1 and images are only
                    // shrunk. Example: 3024x4032 gives 2048 / 4032 = 0.508 and becomes 1536x2048;
                    // 1200x1600 keeps scale 1.
                    val maxSize = max(max(rotatedCapture.width, rotatedCapture.height), 2048)
                    val scaleBase = 2048f / maxSize
                    val resized = Bitmap.createScaledBitmap(rotatedCapture, (rotatedCapture.width * scaleBase).toInt(), (rotatedCapture.height * scaleBase).toInt(), true)
                    val cropped = cropBitmap(resized)
                    // confirmImage runs on the main thread with both the cropped and the full
                    // resized image; if the parent is not a
                    // QuestionnaireImageCameraDialogFragment, nothing happens.
                    lifecycleScope.launch(Dispatchers.Main) {
                        (parentFragment as? QuestionnaireImageCameraDialogFragment)?.confirmImage(this@QuestionnaireImageCameraFragment, cropped, resized, Date())
                    }
                    // Closing the frame returns its buffer to the camera; the bytes were already
                    // copied, so later bitmap work does not need it.
                    image.close()
                }
                override fun onError(exception: ImageCaptureException) {
                    view.post { view.isEnabled = true }
                }
            })
        }
    }

    override fun onGlobalLayout() {
        val view = view ?: return
        // Removing the listener first means the layout passes triggered by the new layoutParams
        // below do not run this again.
        view.viewTreeObserver?.removeOnGlobalLayoutListener(this)
        if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            val height: Int = frameViewHorizontal.height
            // Landscape keeps the frame's measured height and widens it: height 700 gives width
            // 1000. The image view is a square of that height.
            frameViewHorizontal.layoutParams = FrameLayout.LayoutParams((height * aspectRatio).toInt(), height, Gravity.CENTER)
            frameImageViewHorizontal.layoutParams = FrameLayout.LayoutParams(height, height, Gravity.CENTER)
            frameImageViewHorizontal.show()
        } else {
            val previewWidth: Int = view.width
            // Portrait uses the full view width and derives the height, so the frame image is a
            // square of that height.
            val square: Int = (previewWidth / aspectRatio).toInt()
            frameView.layoutParams = FrameLayout.LayoutParams(previewWidth, square, Gravity.CENTER)
            frameImageView.layoutParams = FrameLayout.LayoutParams(square, square, Gravity.CENTER)
            frameImageView.show()
        }
    }

    private fun finish() {
    }
}
