/*
 * Runs one of two camera jobs chosen by kind. Kind 0 wraps a Surface in a request and hands it to
 * target. Any other kind waits for a provider, picks a 4:3 or 16:9 aspect ratio from the display
 * size, builds preview and image-capture configurations with that ratio and the display rotation,
 * stores them on the fragment, then rebinds them through the provider.
 */
package app.tasks2

import android.view.Surface
import nr.Logger
import questionnaire.image.QuestionnaireImageCameraFragment
import java.util.concurrent.Future
import kotlin.math.abs

class CameraBindRunnable(val target: Any, val kind: Int, val extra: Any) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                val presenter = target as h4.a_2
                val data = extra as Surface
                val request = d0.h_2(4, data)
                presenter.c(request)
            }
            else -> {
                // get() blocks this thread until the provider is ready and throws
                // ExecutionException on failure, outside the try below.
                val future = target as Future<*>
                val provider = future.get() as s0.h_2
                val fragment = extra as QuestionnaireImageCameraFragment
                val dm = fragment.windowManager.defaultDisplay
                // Long side over short makes portrait and landscape give one value, e.g. 1080x2340
                // gives about 2.17.
                val ms = Math.max(dm.width, dm.height)
                val mi = Math.min(dm.width, dm.height)
                val previewRatio = ms.toDouble() / mi

                val previewRatioWide = 4.0 / 3.0
                val previewRatioFull = 16.0 / 9.0
                // 0: 4:3, 1: 16:9
                var aspectRatio = 1
                // Ties go to 4:3. Example: 2.17 is 0.83 from 1.33 but 0.39 from 1.78, so 1 stays;
                // 1.5 is 0.17 versus 0.28, picking 0.
                if (abs(previewRatio - previewRatioWide) <= abs(previewRatio - previewRatioFull)) {
                    aspectRatio = 0
                }
                Logger.a("Preview aspect ratio: " + aspectRatio)

                // Get the display rotation
                val rotation = fragment.previewView.display.rotation

                val builder = d0.g1_2.a_2()
                builder.e(aspectRatio);
                builder.f(rotation);
                val config = g0.u1_2(g0.s1_2.K(builder.a))
                g0.e1_2.e(config)

                val preview = d0.g1_2(config)
                preview.o = d0.g1_2.u
                fragment.captureSession = preview
                // Camera selector filtered by lens facing
                val filters = LinkedHashSet<d0.o_2>()
                filters.add(g0.i1_2(1))
                val cameraSelector = d0.q_2(0)
                cameraSelector.a = filters

                // Configuration of the image capture use case
                val imageCaptureBuilder = d0.o0_2.b_2()
                val configuration1b = imageCaptureBuilder.a
                val key = g0.c1_2.F
                val captureMode = 1
                configuration1b.O(key, captureMode)
                val key1 = g0.f1_2.f
                var i3 = aspectRatio
                if (aspectRatio == -1) {
                    i3 = 0
                }
                configuration1b.O(key1, i3)

                val key3 = g0.f1_2.g
                i3 = rotation
                configuration1b.O(key3, i3)

                fragment.imageCapture = imageCaptureBuilder.e()
                // Unbind use cases before rebinding
                provider.d()
                // Binding comes before the surface provider is attached, so a failed bind skips
                // the attach.
                try {
                    // Bind use cases to camera
                    provider.a(fragment, cameraSelector, fragment.captureSession, fragment.imageCapture)
                    fragment.captureSession?.F(fragment.previewView.surfaceProvider)

                } catch (exception: Exception) {
                    // Only the message is logged; provider.d() has already run.
                    Logger.a("Use case binding failed " + exception.message)
                }
            }
        }
    }
}
