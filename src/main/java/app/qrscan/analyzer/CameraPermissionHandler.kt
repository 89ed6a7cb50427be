/*
 * Ignores its Boolean argument, even null, and on every call asks the fragment's permission
 * launcher for camera access.
 */
package app.qrscan.analyzer

import android.Manifest
import com.solbevia.fespli.qr_scanner.QRScannerFragment
import kotlin.jvm.internal.Lambda

/**
 * Requests camera usage from user.
 */
class CameraPermissionHandler(@JvmField val fragment: QRScannerFragment) : Lambda<Unit>(1), Function1<Boolean?, Unit> {
    override fun invoke(underQRScan: Boolean?) {
        fragment.cameraPermissionRequest.a(Manifest.permission.CAMERA)
    }
}
