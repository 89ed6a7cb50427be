/*
 * Callback contract for receiving one detected barcode from a scanner.
 */
package com.solbevia.fespli.qr_scanner

import com.google.mlkit.vision.barcode.common.Barcode

interface QRScannerListener {
    fun onBarcodeDetect(barcode: Barcode)
}
