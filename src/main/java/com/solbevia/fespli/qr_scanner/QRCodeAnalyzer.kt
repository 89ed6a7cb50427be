/*
 * Feeds each camera frame from CameraX image analysis to an ML Kit barcode scanner limited to QR
 * codes, and hands any non-empty result to the callback on the main thread. The frame is closed
 * only in the completion listener, after scanning finishes with success or failure, so it stays
 * open while ML Kit reads it.
 */
package com.solbevia.fespli.qr_scanner

import java.nio.ByteBuffer
import android.os.Handler
import android.os.Looper
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy
import com.google.mlkit.vision.barcode.BarcodeScannerOptions
import com.google.mlkit.vision.barcode.BarcodeScanning
import com.google.mlkit.vision.barcode.common.Barcode
import com.google.mlkit.vision.common.InputImage
import com.google.zxing.BarcodeFormat
import com.google.zxing.DecodeHintType
import com.google.zxing.MultiFormatReader

/**
 * Copies the whole buffer from position zero, not only the bytes after the current position, and
 * leaves the position at the limit.
 */
private fun ByteBuffer.toByteArray(): ByteArray {
    rewind()    // Rewind the buffer to zero
    val data = ByteArray(remaining())
    get(data)   // Copy the buffer into a byte array
    return data // Return the byte array
}

open class QrCodeAnalyzer(
    private val onBarcodesDetected: (barcodes: List<Barcode>) -> Unit,
) : ImageAnalysis.Analyzer {

    private val qrScanner = BarcodeScanning.getClient(getQrScannerOptions())
    private val reader = MultiFormatReader().apply {
        setHints(mapOf(DecodeHintType.POSSIBLE_FORMATS to arrayListOf(BarcodeFormat.QR_CODE)))
    }

    private fun getQrScannerOptions() = BarcodeScannerOptions.Builder()
        .setBarcodeFormats(Barcode.FORMAT_QR_CODE)
        .build()

    @androidx.annotation.OptIn(androidx.camera.core.ExperimentalGetImage::class)
    override fun analyze(image: ImageProxy) {
        val mediaImage = image.image ?: return

        // Passing the frame rotation lets ML Kit read the image upright whatever the sensor
        // orientation.
        val inputImage = InputImage.fromMediaImage(mediaImage, image.imageInfo.rotationDegrees)

        // Frames where no QR code is found are dropped without calling the callback.
        qrScanner.process(inputImage)
            .addOnSuccessListener { barcodes ->
                if (barcodes.isNotEmpty()) {
                    // Posting to the main looper runs the callback on the UI thread, after the
                    // current listener has returned.
                    Handler(Looper.getMainLooper()).post { onBarcodesDetected(barcodes) }
                }
            }
            .addOnCompleteListener { image.close() }
    }
}
