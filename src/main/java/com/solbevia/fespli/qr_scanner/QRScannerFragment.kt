/*
 * Shows a camera preview and runs barcode analysis on its frames. The first code found goes either
 * to a parent fragment that takes scan results or out as a URL to open. onStart checks the camera
 * permission, shows an optional explanation and asks for it if needed. Once the permission is
 * held, CameraUseCaseBinder runs on the main thread when the camera provider is ready and binds a
 * Preview and an ImageAnalysis use case to the view lifecycle. The binder relies on state prepared
 * earlier: onCreateView sets previewView and onViewCreated creates the analysis executor, and both
 * run before onStart. onDestroyView releases the executor, the display listener and the store
 * subscription.
 */
package com.solbevia.fespli.qr_scanner

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.hardware.display.DisplayManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.core.content.ContextCompat
import androidx.core.view.iterator
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.common.util.concurrent.ListenableFuture
import com.google.mlkit.vision.barcode.common.Barcode
import com.solbevia.fespli.BR
import com.solbevia.fespli.HasActionBar
import com.solbevia.fespli.R
import com.solbevia.fespli.extension.AlertDialogFragment
import com.solbevia.fespli.extension.asUri
import com.solbevia.fespli.extension.getStringByName
import com.solbevia.fespli.extension.store
import com.solbevia.fespli.flux.Subscription
import com.solbevia.fespli.model.URLLink
import com.solbevia.fespli.reducer.AppAction
import com.solbevia.fespli.reducer.AppEvent
import com.solbevia.fespli.reducer.AppState
import java.util.Date
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class QRScannerFragment : Fragment(),
        AlertDialogFragment,
        HasActionBar {

    /**
     * Lazy, so the context is only needed on first use, which is in onViewCreated and
     * onDestroyView.
     */
    private val displayManager by lazy {
        requireContext().getSystemService(Context.DISPLAY_SERVICE) as DisplayManager
    }
    /**
     * Events for other displays are ignored, and with no view the callback does nothing; a
     * rotation change on the preview's display is passed to the analysis use case.
     */
    private val displayListener = object : DisplayManager.DisplayListener {
        override fun onDisplayChanged(display: Int) = view?.let { view ->
            if (display == displayId) {
                cameraController?.targetRotation = view.display.rotation
            }
        } ?: Unit

        override fun onDisplayAdded(display: Int) {}
        override fun onDisplayRemoved(display: Int) {}
    }

    /**
     * Stays -1 until the post in onViewCreated reads the real id after layout, so no display event
     * matches before then.
     */
    private var displayId = -1
    /**
     * Analyzer callbacks, and so onBarcodesDetected, run on this single thread.
     */
    private lateinit var cameraExecutor: ExecutorService

    /**
     * Both use cases are set by CameraUseCaseBinder and stay null until the camera is bound.
     */
    private var useCase: Preview? = null
    private var cameraController: ImageAnalysis? = null
    private lateinit var previewView: PreviewView
    private var windowManager: WindowManager? = null

    private val debounceIntervalMillis = 1000L
    /**
     * The epoch start means the first scan always passes the debounce check.
     */
    private var lastScanTime: Date = Date(0)

    /**
     * Registered while the fragment is constructed, as the Activity Result API requires. A denial
     * does nothing here, so the next onStart asks again.
     */
    private val permissionLauncher: ActivityResultLauncher<String> = registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
        if (isGranted) {
            val cameraProviderFuture = ProcessCameraProvider.getInstance(requireContext())
            // The main executor is used because CameraX binding must happen on the main thread.
            cameraProviderFuture.addListener(CameraUseCaseBinder(cameraProviderFuture, this), ContextCompat.getMainExecutor(requireContext()))
        }
    }

    private var renderSubscription: Subscription? = null

    private fun render(event: AppEvent, state: AppState) {}

    override var progressDialog: AlertDialog? = null

    /**
     * The title is empty when the named string cannot be found.
     */
    override fun actionBarTitle() = getStringByName("qr_scanner_title") ?: ""

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // When hosted inside a parent with an action bar, the parent owns the options menu, so this
        // fragment only adds one when it stands alone.
        if (parentFragment !is HasActionBar) setHasOptionsMenu(true)
        val binding = DataBindingUtil.inflate<ViewDataBinding>(inflater, R.layout.fragment_qr_scanner, container, false)
        val colors = store?.state?.colors
        // The colors may be null when there is no store or state.
        binding.setVariable(BR.colors, colors)
        val root = binding.root
        val currentFrame = root.findViewById<View>(R.id.qr_scanner_frame)
        val frameImage = root.findViewById<ImageView>(R.id.qr_scanner_frame_image)
        previewView = root.findViewById(R.id.qr_scanner_preview_view)
        return root
    }

    /**
     * Every menu item is hidden while the scanner is shown.
     */
    override fun onPrepareOptionsMenu(menu: Menu) {
        for (i in menu) {
            i.isVisible = false
        }
    }

    override fun onStart() {
        super.onStart()
        if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            val cameraProviderFuture = ProcessCameraProvider.getInstance(requireContext())
            cameraProviderFuture.addListener(CameraUseCaseBinder(cameraProviderFuture, this), ContextCompat.getMainExecutor(requireContext()))
        } else {
            val context = requireContext()
            val message = context.getStringByName("permission_prerequest_message_camera") ?: ""
            // An empty or missing explanation skips the dialog and asks for the permission at
            // once.
            if (message.isEmpty()) {
                permissionLauncher.launch(Manifest.permission.CAMERA)
            } else {
                val okButtonText = context.getStringByName("ok_button") ?: "OK"
                // The dialog's only button starts the system permission request.
                MaterialAlertDialogBuilder(context).setTitle("").setMessage(message)
                    .setPositiveButton(okButtonText) { _, _ -> permissionLauncher.launch(Manifest.permission.CAMERA) }.show()
            }
        }
    }

    /**
     * Runs once the provider future completes and reaches into the fragment for its view, executor
     * and lifecycle owner.
     */
    class CameraUseCaseBinder(private val cameraProviderFuture: ListenableFuture<ProcessCameraProvider>, private val viewHolder: QRScannerFragment) : Runnable {

        override fun run() {
            // Does not block, because the listener only runs after the future has completed.
            val cameraProvider = cameraProviderFuture.get()
            // Needs previewView to be attached, since its display supplies the starting rotation.
            val rotation = viewHolder.previewView.display.rotation
            // Build and bind the camera use cases
            val preview = Preview.Builder().setTargetRotation(rotation).build()
            val imageAnalysis = ImageAnalysis.Builder()
                .setTargetRotation(rotation)
                .setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST)
                .build()
            viewHolder.cameraController = imageAnalysis
            viewHolder.useCase = preview
            imageAnalysis.setAnalyzer(viewHolder.cameraExecutor, QrCodeAnalyzer(viewHolder::onBarcodesDetected))
            try {
                // Clears use cases bound by an earlier onStart before the new pair is bound.
                cameraProvider.unbindAll()
                // Binding to the view lifecycle stops the camera when the view is destroyed.
                cameraProvider.bindToLifecycle(viewHolder.viewLifecycleOwner, CameraSelector.DEFAULT_BACK_CAMERA, preview, imageAnalysis)
                // Attach the viewfinder's surface provider to preview use case
                preview.setSurfaceProvider(viewHolder.previewView.surfaceProvider)
            } catch (e: Exception) {
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A null handler delivers the callbacks on the calling thread's looper.
        displayManager.registerDisplayListener(displayListener, null)
        windowManager = activity?.windowManager ?: return
        cameraExecutor = Executors.newSingleThreadExecutor()
        // Drops any earlier subscription before subscribing again.
        renderSubscription?.unsubscribe()
        renderSubscription = store?.subscribe(::render)
        // Deferred until the view is attached, when previewView.display can be read.
        previewView.post {
            displayId = previewView.display.displayId
        }
    }

    /**
     * Scans inside the debounce interval of the last accepted one are dropped. A parent that takes
     * scan results gets the first code; otherwise the scanner closes and the code opens as a URL.
     */
    private fun onBarcodesDetected(barcodes: List<Barcode>) {
        val scanTime = Date()
        // Example: after an accepted scan at t, scans at t+800 and t+1000 are dropped and one at
        // t+1001 is accepted.
        if (scanTime.time - lastScanTime.time <= debounceIntervalMillis) return
        lastScanTime = scanTime
        // The time is recorded before the list is checked, so an empty result also starts a new
        // window.
        val barcode = barcodes.firstOrNull() ?: return
        (parentFragment as? QRScannerListener)?.let { it.onBarcodeDetect(barcode); return }
        // Codes with no raw value or an unparsable URI are ignored, leaving the scanner open.
        val link = barcode.rawValue?.asUri()?.toString() ?: return
        // The scanner is popped before the URL is opened through the system opener.
        parentFragmentManager.popBackStack()
        store?.dispatch(AppAction.OpenUrl(URLLink(link, URLLink.Opener.SYSTEM)))
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        arguments?.getString("message")?.let {

        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        displayManager.unregisterDisplayListener(displayListener)
        // No new analysis tasks are accepted after this, and tasks already queued may still
        // finish.
        cameraExecutor.shutdown()
        renderSubscription?.unsubscribe()
        renderSubscription = null
    }

    companion object {

    }
}
