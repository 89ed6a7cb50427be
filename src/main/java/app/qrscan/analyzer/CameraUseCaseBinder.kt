/*
 * Runs once the camera provider is ready and builds a preview use case and an image-analysis use
 * case. It stores both on the fragment and hands them, with a camera selector, to the provider.
 * Analysis frames go to a BarcodeAnalyzer that feeds BarcodeListHandler on the fragment's camera
 * executor. A failure while binding or attaching the surface is logged and not rethrown, so the
 * fragment keeps its use case fields.
 */
package app.qrscan.analyzer

import com.solbevia.fespli.qr_scanner.QRScannerFragment
import d0.d0_2
import d0.e0_2
import d0.g1_2
import d0.o_2
import d0.q_2
import g0.b1_2
import g0.e1_2
import g0.i1_2
import g0.s1_2
import g0.u1_2
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

/**
 * Binds the camera use cases (preview and image analysis) to the camera.
 */
class CameraUseCaseBinder(
    cameraProviderFuture: j0.b_2,
    fragment: QRScannerFragment,
) : Runnable {

    @JvmField
    val cameraProviderFuture: vc.b_2 = cameraProviderFuture

    @JvmField
    val fragment: QRScannerFragment = fragment

    override fun run() {
        val fragment = fragment
        val cameraProvider: s0.h_2 = cameraProviderFuture.get() as s0.h_2

        // Calculate aspect ratio for preview
        val display = fragment.windowManager.defaultDisplay
        val width = display.width
        val height = display.height
        // Dividing the larger side by the smaller makes the ratio independent of orientation and
        // never below 1.
        val largerDimen = max(width.toDouble(), height.toDouble())
        val smallerDimen = min(width.toDouble(), height.toDouble())
        val previewRatio = largerDimen / smallerDimen
        val typicalAspectRatio = 4.0 / 3.0
        val wideAspectRatio = 16.0 / 9.0
        // 0 selects the 4:3 ratio, 1 the 16:9 ratio
        val targetAspectRatio = (if (abs(previewRatio - typicalAspectRatio) <= abs(previewRatio - wideAspectRatio)) {
            0
        } else {
            1
        }).also { nr.a_2.a("Preview aspect ratio: $it") }
        val rotation = fragment.previewView.display.rotation

        val previewBuilder = g1_2.a_2()
        previewBuilder.e(targetAspectRatio)
        previewBuilder.f(rotation)
        val previewConfig = u1_2(s1_2.K(previewBuilder.a))
        e1_2.e(previewConfig)
        val preview = g1_2(previewConfig)
        preview.o = g1_2.u
        // The binding call below reads the preview back from this field, so the field must be set
        // first.
        fragment.previewOnlyUseCase = preview

        // Bind preview and analysis use case to the camera
        val lensFilters = LinkedHashSet<o_2>()
        lensFilters.add(i1_2(1))
        val cameraSelector = q_2(0)
        cameraSelector.a = lensFilters
        val analysisBuilder = e0_2.c_2()
        analysisBuilder.a.O(b1_2.F, 0)
        val analysisConfig = b1_2(s1_2.K(analysisBuilder.a))
        e1_2.e(analysisConfig)
        val analysisUseCase = e0_2(analysisConfig)
        fragment.analysisUseCase = analysisUseCase
        val executor = fragment.cameraExecutor
        val analyzer = BarcodeAnalyzer(BarcodeListHandler(fragment))
        // Installs the barcode analyzer on the camera executor
        synchronized(analysisUseCase.o) {
            analysisUseCase.n.i(executor, d0_2(analyzer))
            // n() is called only when no analyzer was installed before; the new analyzer then
            // replaces p either way.
            if (analysisUseCase.p == null) {
                analysisUseCase.n()
            }
            analysisUseCase.p = analyzer
        }

        cameraProvider.d()
        try {
            cameraProvider.a(fragment, cameraSelector, fragment.previewOnlyUseCase, fragment.analysisUseCase)
            // The surface provider is attached only after binding returns; if previewOnlyUseCase
            // is null the call is skipped.
            fragment.previewOnlyUseCase?.F(fragment.previewView.surfaceProvider)
        } catch (@Suppress("TooGenericExceptionCaught") exc: Exception) {
            nr.a_2.a("Use case binding failed ${exc.message}")
        }
    }
}
