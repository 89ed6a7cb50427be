/*
 * Handles each batch of scanned barcodes and drops any batch that arrives within
 * debounceIntervalMillis of the last accepted one. If the parent fragment is a ScanResultHandler,
 * the picked barcode goes to it. Otherwise, inside MainActivity, the barcode's raw value is parsed
 * as a URI and dispatched as a system URL link.
 */
package app.qrscan.analyzer

import app.api2.Action
import com.solbevia.fespli.qr_scanner.QRScannerFragment
import kotlin.jvm.internal.Lambda
import app.binding.UrlLink
import app.ui2.MainActivity
import util.parseUri
import java.util.Date

class BarcodeListHandler(@JvmField val fragment: QRScannerFragment) : Lambda<Unit>(1), Function1<List<ve.a_2>, Unit> {
    override fun invoke(barcodes: List<ve.a_2>) {
        val scanTime = Date()
        val scanDelta = scanTime.time - fragment.lastScanTime.time
        // The comparison is strict, so a batch exactly one interval later is dropped; lastScanTime
        // moves even when no barcode is picked.
        if (scanDelta > fragment.debounceIntervalMillis) {
            fragment.lastScanTime = scanTime
            val barcode = vl.v_2.K(barcodes)
            if (barcode != null) {
                val handler = fragment.parentFragment as? ScanResultHandler
                if (handler != null) {
                    handler.deliverResult(barcode, fragment)
                    return
                }
                val mainActivity = fragment.activity as? MainActivity ?: return
                val link = barcode.a.b()?.parseUri()?.toString() ?: return
                fragment.parentFragmentManager.I()
                mainActivity.api?.dispatch(Action.OpenUrl(UrlLink(link, UrlLink.LinkType.SYSTEM)))
            }
        }
    }
}
