/*
 * A true argument opens the app's system settings, which needs an attached fragment because
 * requireContext throws otherwise; false makes the same parentFragmentManager.I() call that
 * BarcodeListHandler makes.
 */
package app.qrscan.analyzer

import com.solbevia.fespli.qr_scanner.QRScannerFragment
import kotlin.jvm.internal.Lambda
import util.openAppSettings

/**
 * Opens the app settings when invoked with true.
 */
class PermissionResultNavigator(@JvmField val fragment: QRScannerFragment) : Lambda<Unit>(1), Function1<Boolean, Unit> {
    override fun invoke(permissionGranted: Boolean) {
        if (permissionGranted) {
            val context = fragment.requireContext()
            context.openAppSettings()
        } else {
            fragment.parentFragmentManager.I()
        }
    }
}
