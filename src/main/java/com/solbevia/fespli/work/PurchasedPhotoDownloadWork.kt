/*
 * Runs as a background job that downloads either one photo, when a non-zero "ID" is in the input
 * data, or every purchased photo, and saves each into shared picture storage. doWork gets the API
 * from the store, loads photo metadata, then for each photo posts a progress notification and
 * saves it through MediaStore on Android 10 and later or as a plain file in the public Pictures
 * folder on older versions. A photo that fails is logged and skipped. A final notification opens
 * the last saved image.
 */
package com.solbevia.fespli.work

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.ContentResolver
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import androidx.core.app.NotificationCompat
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.solbevia.fespli.extension.getNotificationIconRes
import com.solbevia.fespli.extension.getStringByName
import com.solbevia.fespli.extension.store
import com.solbevia.fespli.model.Photo
import timber.log.Timber
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.net.URL
import java.nio.channels.Channels

class PurchasedPhotoDownloadWork(
    appContext: Context,
    workerParams: WorkerParameters
) : Worker(appContext, workerParams) {
    private val context: Context = appContext
    private val contentResolver: ContentResolver = appContext.contentResolver
    private val notificationManager =
            appContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    init {
        // Notifications posted to the "photo_download" channel id need this channel to exist on
        // Android 8 and later, so it is registered whenever the worker is built.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(
                    "photo_download",
                    appContext.getStringByName("channel_photo_download") ?: "Photo Download",
                    NotificationManager.IMPORTANCE_DEFAULT
            )
            notificationManager.createNotificationChannel(channel)
        }
    }

    override fun doWork(): Result {
        // Without an API client there is nothing to download
        val photoApi = context.store?.state?.api?.photoApi ?: return Result.success()
        // getInt returns the default 0 when no ID was passed, so 0 selects the whole purchased
        // list.
        val photoId = inputData.getInt("ID", 0)
        val photos = if (photoId != 0) {
            // blockingFirst waits on the worker thread, and an API error thrown here is outside
            // the per-photo try, so it propagates out of doWork.
            listOf(Photo(photoApi.retrievePhoto(photoId, "normal").blockingFirst().data))
        } else {
            Photo.fromCollectionResponse(photoApi.retrievePurchasedPhotos().blockingFirst())
        }
        val savedFiles = mutableListOf<Uri?>()
        photos.forEachIndexed { index, photo ->
            try {
                // index is zero-based and counts photos handled before this one, so three photos
                // show 0/3, 1/3 and 2/3.
                val notificationText = if (photos.size > 1) {
                    "${context.getStringByName("downloading")}: $index/${photos.size}"
                } else {
                    context.getStringByName("downloading") ?: "Downloading"
                }
                showNotification(null, notificationText)
                val fileUri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    saveToMediaStore(photo)
                } else {
                    saveToPictures(photo)
                }
                savedFiles.add(fileUri)
            } catch (e: Exception) {
                Timber.e("Failed to download photo: ${e.message}")
            }
        }
        val notificationText = context.getStringByName("downloaded_message") ?: "Download complete"
        // If no photo was saved, lastOrNull gives null and the notification's intent carries no
        // image.
        showNotification(savedFiles.lastOrNull(), notificationText)
        return Result.success()
    }

    @Throws(IOException::class)
    private fun saveToMediaStore(photo: Photo): Uri {
        val values = ContentValues().also {
            it.put(MediaStore.Images.Media.DISPLAY_NAME, photo.buildFileName(context))
            it.put(MediaStore.Images.Media.MIME_TYPE, "image/png")
            // IS_PENDING 1 keeps other apps from seeing the entry while bytes are still being
            // written; the update below sets it back to 0.
            it.put(MediaStore.Images.Media.IS_PENDING, 1)
        }
        val collection = MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY)
        // A null from insert becomes a NullPointerException here, which doWork's catch logs before
        // moving to the next photo.
        val uri = contentResolver.insert(collection, values)!!
        // The file descriptor, the HTTP stream and both channels are each closed by use, even when
        // the copy throws.
        contentResolver.openFileDescriptor(uri, "w", null).use { descriptor ->
            URL(photo.image?.value).openStream().use { connection ->
                Channels.newChannel(connection).use { inputChannel ->
                    FileOutputStream(descriptor!!.fileDescriptor).use { output ->
                        output.channel.transferFrom(inputChannel, 0, Long.MAX_VALUE)
                    }
                }
            }
        }
        values.clear()
        values.put(MediaStore.Images.Media.IS_PENDING, 0)
        contentResolver.update(uri, values, null, null)
        return uri
    }

    @Throws(IOException::class)
    private fun saveToPictures(photo: Photo): Uri {
        val file = File(
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                photo.buildFileName(context)
        )
        URL(photo.image?.value).openStream().use { connection ->
            Channels.newChannel(connection).use { inputChannel ->
                FileOutputStream(file).use { output ->
                    output.channel.transferFrom(inputChannel, 0, Long.MAX_VALUE)
                }
            }
        }
        // A file written directly is not indexed by the media database until it is scanned, so
        // galleries would not list it without this call.
        MediaScannerConnection.scanFile(context, arrayOf(file.path), arrayOf("image/png"), null)
        return Uri.fromFile(file)
    }

    fun showNotification(fileUri: Uri?, contentText: String) {
        val builder = NotificationCompat.Builder(context, "photo_download")
                .apply {
                    setContentText(contentText)
                    setSmallIcon(context.getNotificationIconRes())
                    val intent = Intent(Intent.ACTION_VIEW).apply {
                        // file scheme URIs are dropped because sending them in an intent fails on
                        // Android 7 and later; the intent then carries only the MIME type.
                        setDataAndType(fileUri?.takeIf { it.scheme != ContentResolver.SCHEME_FILE }, "image/*")
                        flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    }
                    setContentIntent(PendingIntent.getActivity(
                            context,
                            0,
                            intent,
                            PendingIntent.FLAG_IMMUTABLE
                    ))
                }
        val notification = builder.build().apply {
            // Assigning flags replaces any the builder set, leaving only auto-cancel, so a tap
            // dismisses the notification.
            flags = Notification.FLAG_AUTO_CANCEL
        }
        // The fixed id 1 makes each progress update and the final message replace the previous
        // notification instead of stacking.
        notificationManager.notify(1, notification)
    }

    companion object
}
