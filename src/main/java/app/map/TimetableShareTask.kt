/*
 * Backs two callbacks that cast the held fragment to different types: a handles a picked image for
 * UserSpotEditFragment, and run shares a timetable PNG from MyTimetableFragment. An instance
 * therefore works only for the entry point matching its fragment; the other throws
 * ClassCastException at its first line.
 */
package app.map

import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.net.Uri
import android.util.Size
import androidx.fragment.app.Fragment
import app.timetable.MyTimetableFragment
import app.ui3.ShareTimetableEvent
import app.ui3.correctOrientation
import app.ui3.getFileUri
import app.ui3.getStringByName
import app.ui3.hostInterface
import app.ui3.loadBitmap
import app.ui3.logAnalyticsEvent
import app.ui3.scaleToFit
import app.api2.AppState
import java.io.File

class TimetableShareTask(private val activity: Context, private val fragment: Fragment) : g.b_2, cl.a_2 {
    override fun a(result: Any?) {
        fragment as UserSpotEditFragment
        // Results that are null or not a Uri, and images loadBitmap cannot read, are ignored.
        val imageUri = result as? Uri ?: return
        loadBitmap(activity, imageUri)?.let { bitmap ->
            val shrunken = scaleToFit(
                bitmap,
                Size(
                    1536, 1536
                )
            )
            val corrected = correctOrientation(
                shrunken,
                imageUri,
                activity
            )
            (fragment.hostInterface?.state as AppState?)?.stores?.userSpotStore?.saveUserSpotImage(
                activity,
                corrected,
                fragment.userSpot?.name.orEmpty()
            )
            // The image is saved under the spot's name, or an empty name when there is no spot,
            // before the view is refreshed with it.
            fragment.selectedBitmap = corrected
            fragment.updateViewState()
        }
    }

    override fun run() {
        val fragment = fragment as MyTimetableFragment
        val context = activity
        // The shared URI points at my_timetable.png in a my_timetable folder of the cache dir;
        // mkdirs creates that folder when absent.
        val imagePath = File(context.cacheDir, "my_timetable")
        imagePath.mkdirs()
        val file = File(imagePath, "my_timetable.png")
        val contentUri = activity.getFileUri(file)
        fragment.activity?.also {
            val shareIntent = Intent()
                .setAction(Intent.ACTION_SEND)
            // The calling package is stored under both the androidx key and the older
            // support-library key so either reader finds it.
            shareIntent.putExtra(
                "androidx.core.app.EXTRA_CALLING_PACKAGE",
                it.getPackageName()
            )
            shareIntent.putExtra(
                "android.support.v4.app.EXTRA_CALLING_PACKAGE",
                it.getPackageName()
            )
            shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT)
            var callingActivity: Context = it
            // Unwraps context wrappers until an Activity is reached; if none is, the
            // calling-activity extras are left out.
            while (callingActivity is ContextWrapper) {
                if (callingActivity is Activity) {
                    break
                }
                callingActivity = (callingActivity as ContextWrapper).baseContext
            }
            if (callingActivity is Activity) {
                val componentName: ComponentName = callingActivity.componentName
                shareIntent.putExtra("androidx.core.app.EXTRA_CALLING_ACTIVITY", componentName)
                shareIntent.putExtra("android.support.v4.app.EXTRA_CALLING_ACTIVITY", componentName)
            }
            val appName = fragment.getStringByName("app_name").orEmpty()
            val subject: String? = fragment.getStringByName("my_timetable_title")

            shareIntent.putExtra(Intent.EXTRA_SUBJECT, subject)
            val text = fragment.getStringByName(
                    "share_my_timetable_text"
                )
                .orEmpty()
            shareIntent.putExtra(Intent.EXTRA_TEXT, text as CharSequence)
            shareIntent.setType("image/png")
            // The list holds one URI, so size 1 selects ACTION_SEND with EXTRA_STREAM set to that
            // URI.
            val items = arrayListOf<Uri?>(contentUri)
            if (items.size > 1) {
                shareIntent.setAction(Intent.ACTION_SEND_MULTIPLE)
                shareIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, items)
                t3.x_2.b(shareIntent, items)
            } else {
                shareIntent.setAction(Intent.ACTION_SEND)
                if (items.isEmpty()) {
                    shareIntent.removeExtra(Intent.EXTRA_STREAM)
                    t3.x_2.c(shareIntent)
                } else {
                    shareIntent.putExtra(Intent.EXTRA_STREAM, items[0])
                    t3.x_2.b(shareIntent, items)
                }
            }
            // The read grant lets the chosen app open the content URI.
            val chooser = Intent.createChooser(shareIntent, appName)
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            // Starts only if some activity resolves the chooser; otherwise nothing is shown.
            if (chooser.resolveActivity(context.packageManager) != null) {
                fragment.startActivityForResult(chooser, 0)
            }
        }
        // Logged, and the timetable view updated, even when the fragment has no activity or no
        // chooser was started.
        logAnalyticsEvent(activity, ShareTimetableEvent)
        fragment.getTimetableView().update(fragment.getTimetableView().current())
    }
}
