/*
 * Runnable that either packages a decoded barcode into an intent result or forwards a Uri, with
 * kind deciding how target and data are cast. For kind 0, a flag read from the outer scanner
 * object decides whether the preview frame is first saved as a temporary JPEG, whose path then
 * rides along in the intent. The intent's action and SCAN_RESULT extras are the keys that readers
 * of a zxing scan result look up.
 */
package app.scan

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.graphics.Rect
import android.graphics.YuvImage
import android.net.Uri
import android.util.Log
import app.ui2.MainActivity
import com.google.zxing.ResultMetadataType
import com.journeyapps.barcodescanner.b_2
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

// Kind 0 hands a scan result back to the calling activity; any other kind opens a deep link.
class ScanResultTask(
    val target: Any?,
    val kind: Int,
    val data: Any?
) : Runnable {

    override fun run() {
        when(kind){
            0 -> {
                // These casts throw ClassCastException if kind does not match the target and data
                // passed in.
                val holder = target as b_2.a
                val result = data as DecodedFrame

                val outer = holder.`this$0`
                val logImage = outer.d
                val parentActivity = outer.a
                var filePath: String? = null
                if (logImage) {
                    val preview = result.preview
                    val frame = preview.frame
                    // The rectangle covers the full frame, so nothing is cropped before JPEG
                    // compression at quality 90.
                    val rect = Rect(0, 0, frame.width, frame.height)
                    val yuvImage = YuvImage(frame.pixels, preview.format, frame.width, frame.height, null)
                    val output = ByteArrayOutputStream()
                    yuvImage.compressToJpeg(rect, 90, output)
                    val pixels = output.toByteArray()
                    val options = BitmapFactory.Options()
                    // inSampleSize 2 halves each side: a 1280×720 frame decodes to 640×360, a
                    // quarter of the pixels.
                    options.inSampleSize = 2
                    var bitmap = BitmapFactory.decodeByteArray(pixels, 0, pixels.size, options)
                    val rotation = preview.rotation
                    // Rotation is in degrees; at 90 the 640×360 bitmap becomes 360×640. At 0 the
                    // copy is skipped.
                    if (rotation != 0) {
                        val matrix = Matrix()
                        matrix.postRotate(rotation.toFloat())
                        bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, false)
                    }
                    try {
                        // createTempFile inserts a generated part between prefix and suffix, so
                        // repeated scans don't overwrite each other.
                        val file = File.createTempFile("barcodeimage", ".jpg", parentActivity.cacheDir)
                        val fos = FileOutputStream(file)
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos)
                        fos.close()
                        filePath = file.getAbsolutePath()
                    } catch (e: IOException) {
                        // On failure filePath stays null and SCAN_RESULT_IMAGE_PATH is left out;
                        // the scan result is still returned.
                        Log.w("b", "Unable to create temporary file and store bitmap! $e")
                    }
                }
                val intent = Intent("com.google.zxing.client.android.SCAN")
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET)
                val rawResult = result.result
                val barcodeFormat = rawResult.getBarcodeFormat()
                intent.putExtra("SCAN_RESULT", rawResult.getText())
                intent.putExtra("SCAN_RESULT_FORMAT", barcodeFormat.toString())
                // Append ResultMetadata potentially present in rawResult
                val rawBytes = rawResult.getRawBytes()
                // Null or empty raw bytes add no extra.
                if (rawBytes != null && rawBytes.isNotEmpty()) {
                    intent.putExtra("SCAN_RESULT_BYTES", rawBytes)
                }
                val metadata = rawResult.getResultMetadata()
                if (metadata != null) {
                    if (metadata.containsKey(ResultMetadataType.UPC_EAN_EXTENSION)) {
                        intent.putExtra("SCAN_RESULT_UPC_EAN_EXTENSION", metadata[ResultMetadataType.UPC_EAN_EXTENSION].toString())
                    }
                    // Accepting any Number lets the value be sent as an Int, whatever numeric type
                    // the metadata holds.
                    val orientation = metadata[ResultMetadataType.ORIENTATION] as Number?
                    orientation?.let { intent.putExtra("SCAN_RESULT_ORIENTATION", it.toInt()) }
                    val ecLevel = metadata[ResultMetadataType.ERROR_CORRECTION_LEVEL] as String?
                    ecLevel?.let { intent.putExtra("SCAN_RESULT_ERROR_CORRECTION_LEVEL", ecLevel) }
                    @Suppress("UNCHECKED_CAST")
                    val byteSegments = metadata[ResultMetadataType.BYTE_SEGMENTS] as Iterable<ByteArray>?
                    byteSegments?.let {
                        // Each segment gets its own indexed key: two segments give
                        // SCAN_RESULT_BYTE_SEGMENTS_0 and SCAN_RESULT_BYTE_SEGMENTS_1.
                        for ((i, segment) in it.withIndex()) {
                            intent.putExtra("SCAN_RESULT_BYTE_SEGMENTS_$i", segment)
                        }
                    }
                }
                filePath?.let{
                    intent.putExtra("SCAN_RESULT_IMAGE_PATH", it)
                }
                // The result is set before outer.a() runs, so it is already in place when that
                // call executes.
                parentActivity.setResult(Activity.RESULT_OK, intent)
                outer.a()

            }
            else -> {
                val outer = target as MainActivity
                // A null data value fails the Uri cast.
                outer.handleDeeplink(data as Uri)
            }
        }

    }
}
