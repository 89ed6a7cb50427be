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
import androidx.appcompat.app.b_2
import androidx.appcompat.widget.Toolbar
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.core.content.ContextCompat
import androidx.core.view.iterator
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import app.DialogHolder
import app.ui2.MenuHost
import com.google.common.util.concurrent.ListenableFuture
import app.api2.AppEvent
import app.api2.AppState
import com.galritro.app.R
import d0.g1_2
import databinding.FrameContainerBinding
import menu.MenuCallback
import store.Store
import toolbar.ToolbarHelper
import app.ui3.DialogPresenter
import util.appStore
import util.getStringResource
import java.util.Date
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * Full-screen QR scanner: binds a back-camera preview and image analysis to the view lifecycle,
 * asking for camera permission first when needed.
 */
class QRScannerFragment : Fragment(),
        DialogHolder,
        DialogPresenter,
        MenuHost {

    private val displayManager by lazy {
        requireContext().getSystemService(Context.DISPLAY_SERVICE) as DisplayManager
    }
    /**
     * Keeps the analysis target rotation in step with the display, since a 180-degree turn does
     * not recreate the fragment.
     */
    private val displayListener = object : DisplayManager.DisplayListener {
        // Returns Unit when the view is already gone, so a late display callback after the view is
        // destroyed does nothing.
        override fun onDisplayChanged(display: Int) = view?.let { view ->
            if (display == displayId) {
                cameraController?.targetRotation = view.display.rotation
            }
        } ?: Unit

        override fun onDisplayAdded(display: Int) {}
        override fun onDisplayRemoved(display: Int) {}
    }

    /**
     * Stays -1 until the preview view is laid out; until then no display id matches and rotation
     * updates are ignored.
     */
    private var displayId = -1
    private lateinit var cameraExecutor: ExecutorService

    private var useCase: g1_2? = null
    private var cameraController: ImageAnalysis? = null
    private lateinit var previewView: PreviewView
    private var windowManager: WindowManager? = null

    private val debounceIntervalMillis = 1000L
    /**
     * Starts at the epoch so the first scan is never inside the 1000 ms debounce window.
     */
    private var lastScanTime: Date = Date(0)

    /**
     * Registered as a field initializer because result launchers must be registered before the
     * fragment is started.
     */
    private val permissionLauncher: ActivityResultLauncher<String> = registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
        if (isGranted) {
            val cameraProviderFuture = ProcessCameraProvider.getInstance(requireContext())
            cameraProviderFuture.addListener(CameraUseCaseBinder(cameraProviderFuture, this), ContextCompat.getMainExecutor(requireContext()))
        }
    }

    private var renderSubscription: Store.Subscription2? = null

    private fun render(event: AppEvent, state: AppState) {}

    override val currentDialog: b_2?
        get() = toolbarController

    private var toolbarController: b_2? = null

    override fun getSortOrder(): Int? = null

    override fun getTitle() = getStringResource("qr_scanner_title")

    override fun initToolbar(toolbar: Toolbar, menuCallback: MenuCallback, inflater: LayoutInflater) {
        activity?.invalidateOptionsMenu()
        ToolbarHelper.setTitle(menuCallback, getStringResource("qr_scanner_title"))
    }

    override fun showDialog(dialog: b_2?) {
        toolbarController = dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // When hosted inside a MenuHost parent, the parent owns the options menu, so this fragment
        // only adds one when it stands alone.
        if (parentFragment !is MenuHost) setHasOptionsMenu(true)
        val binding = DataBindingUtil.inflate<FrameContainerBinding>(inflater, R.layout.fragment_qr_scanner, container, false)
        val colors = appStore?.state?.colors
        binding.setColors(colors)
        val root = binding.root
        val currentFrame = root.findViewById<View>(R.id.qr_scanner_frame)
        val frameImage = root.findViewById<ImageView>(R.id.qr_scanner_frame_image)
        previewView = root.findViewById(R.id.qr_scanner_preview_view)
        return root
    }

    /**
     * Hides every inherited menu item so the scanner screen shows only its title.
     */
    override fun onPrepareOptionsMenu(menu: Menu) {
        for (i in menu) {
            i.isVisible = false
        }
    }

    /**
     * Binding in onStart rebinds the camera each time the fragment becomes visible again after the
     * camera was released.
     */
    override fun onStart() {
        super.onStart()
        if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            val cameraProviderFuture = ProcessCameraProvider.getInstance(requireContext())
            cameraProviderFuture.addListener(CameraUseCaseBinder(cameraProviderFuture, this), ContextCompat.getMainExecutor(requireContext()))
        } else {
            val context = requireContext()
            val message = context.getStringResource("permission_prerequest_message_camera") ?: ""
            // With no pre-request text configured, the system prompt is shown straight away;
            // otherwise the explanation dialog comes first and its OK button triggers the prompt.
            if (message.isEmpty()) {
                permissionLauncher.launch(Manifest.permission.CAMERA)
            } else {
                val okButtonText = context.getStringResource("ok_button") ?: "OK"
                createSingleButtonDialog(context, "", message, okButtonText)
                    .subscribe({ permissionLauncher.launch(Manifest.permission.CAMERA) }, { })
            }
        }
    }

    /**
     * Runs on the main executor once the camera provider future has completed, so get() does not
     * block.
     */
    class CameraUseCaseBinder(private val cameraProviderFuture: ListenableFuture<ProcessCameraProvider>, private val viewHolder: QRScannerFragment) : Runnable {

        override fun run() {
            val cameraProvider = cameraProviderFuture.get()
            // Needs the preview view to be attached; display is null before attachment.
            val rotation = viewHolder.previewView.display.rotation
            // Build and bind the camera use cases
            val preview = Preview.Builder().setTargetRotation(rotation).build()
            val imageAnalysis = ImageAnalysis.Builder()
                .setTargetRotation(rotation)
                .setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST)
                .build()
            viewHolder.cameraController = imageAnalysis
            try {
                // Unbinds earlier use cases first, because repeated onStart calls would otherwise
                // try to bind the same camera twice.
                cameraProvider.unbindAll()
                // Tied to the view lifecycle, so the camera stops when the view is destroyed, not
                // when the fragment is.
                cameraProvider.bindToLifecycle(viewHolder.viewLifecycleOwner, CameraSelector.DEFAULT_BACK_CAMERA, preview, imageAnalysis)
                // Attach the viewfinder's surface provider to preview use case
                preview.setSurfaceProvider(viewHolder.previewView.surfaceProvider)
            } catch (e: Exception) {
            }
        }
    }

    /**
     * The display listener gets a null handler, so callbacks arrive on the looper of the calling
     * thread.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        displayManager.registerDisplayListener(displayListener, null)
        // Without a hosting activity, setup stops here and the executor and store subscription are
        // never created.
        windowManager = activity?.windowManager ?: return
        cameraExecutor = Executors.newSingleThreadExecutor()
        // Drops any subscription left over from an earlier view before subscribing again.
        renderSubscription?.dispose()
        renderSubscription = appStore?.subscribe(::render)
        // Posted so the display id is read after the view is attached to a display.
        previewView.post {
            displayId = previewView.display.displayId
        }
    }

    override fun onTagSelected(fragment: Fragment?, tag: String) = Unit

    override fun onAttach(context: Context) {
        super.onAttach(context)
        arguments?.getString("message")?.let {

        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Assumes onViewCreated reached executor creation; the lateinit would throw if it returned
        // early.
        cameraExecutor.shutdown()
        renderSubscription?.dispose()
        renderSubscription = null
    }

    companion object {

    }
}
