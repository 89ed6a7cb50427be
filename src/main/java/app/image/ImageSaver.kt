/*
 * Either downloads an image by url into shared pictures storage and reports its uri, or emits a
 * removal event for a user spot; the called method picks the role and casts the two held values,
 * throwing on other types. On Android Q and later the image goes through MediaStore as a pending
 * entry; before Q it is written as a file and handed to the media scanner.
 */
package app.image

import android.content.ContentValues
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import app.api2.Action
import app.api2.MapAction
import app.api2.MapEvent
import app.dialog.ModalDialog
import app.functions.JsonReadable
import app.tasks.Producer
import com.solbevia.fespli.model.Image
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.net.URL
import java.nio.channels.Channels
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

// Holds either the fragment and the image to save, or the emitter and the action whose removed spot is reported.
class ImageSaver(@JvmField val first: Any, @JvmField val second: Any) : Producer, JsonReadable {

    @Throws(IOException::class)
    override fun produce(callback: ModalDialog.Callback) {
        val fragment = first as ImageViewerFragment
        val image = second as Image
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val contentResolver = fragment.requireContext().contentResolver
            val values = ContentValues().apply {
                // Display names are timestamped to the second, so saves within one second share a
                // name.
                val format = SimpleDateFormat("yyyyMMddHHmmss", Locale.ENGLISH)
                val datename = format.format(Date())
                put(MediaStore.MediaColumns.DISPLAY_NAME, "donwloaded_image_$datename")
                put(MediaStore.MediaColumns.MIME_TYPE, "image/png")
                // IS_PENDING of 1 hides the entry from other apps until the write ends and it is
                // reset to 0.
                put(MediaStore.MediaColumns.IS_PENDING, 1)
            }

            val collection = MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY)
            val item = contentResolver.insert(collection, values)!!

            contentResolver.openFileDescriptor(item, "w", null).use { pdf ->
                val url = URL(image.url)
                // A count of Long.MAX_VALUE copies the whole stream, starting at offset 0 of the
                // new entry.
                url.openStream().use { input ->
                    Channels.newChannel(input).use { inputChannel ->
                        FileOutputStream(pdf!!.fileDescriptor).use { fos ->
                            fos.channel.transferFrom(inputChannel, 0, Long.MAX_VALUE)
                        }
                    }
                }
            }

            // Clearing first makes the update change only the pending flag, publishing the image.
            values.clear()
            values.put(MediaStore.MediaColumns.IS_PENDING, 0)
            contentResolver.update(item, values, null, null)
            callback.onSuccess(item)
            callback.onComplete()
        } else {
            val directory =
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
            val file = File(directory, "donwloaded_image_" + SimpleDateFormat("yyyyMMddHHmmss", Locale.ENGLISH).format(Date()))
            val inputStream = URL(image.url).openStream()
            inputStream.use { input ->
                Channels.newChannel(input).use { inputChannel ->
                    FileOutputStream(file).use { output ->
                        output.channel.transferFrom(inputChannel, 0, Long.MAX_VALUE)
                    }
                }
            }
            // Registers the file for gallery apps; with no listener, success is reported without
            // waiting for the scan.
            MediaScannerConnection.scanFile(
                fragment.requireContext(),
                arrayOf(file.path),
                arrayOf("image/png"),
                null
            )
            // A file uri here, unlike the content uri returned on Q and later.
            callback.onSuccess(Uri.fromFile(file))
            callback.onComplete()
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun run() {
        // Only the function type is checked at runtime; a wrong parameter type fails when emit is
        // called.
        val emit = first as (MapEvent) -> Unit
        val action = second as Action
        val userSpot = ((action as Action.Map2).mapAction as MapAction.RemoveUserSpot).userSpot
        emit(MapEvent.UserSpotRemoved(userSpot))
    }
}
