/*
 * Row models for the admission summary list: an image with its capture time, a titled info line
 * with an ok flag, and a header of alert messages.
 */
package admission

import android.graphics.Bitmap
import java.util.Date

sealed class AdmissionCompletionItem {

    data class Image(val title: String?, val detail: String?, val bitmap: Bitmap, val takenAt: Date): AdmissionCompletionItem()

    data class Info(val title: String?, val detail: String?, val ok: Boolean): AdmissionCompletionItem()

    data class Header(val messages: List<String>): AdmissionCompletionItem() {
        companion object
    }
}
