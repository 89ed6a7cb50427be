/*
 * Row models for the questionnaire image list. They are sealed, so a when over the item kinds can
 * be exhaustive. Each kind with data overrides toString with a short label. ConfirmItem carries no
 * data.
 */
package questionnaire.image

import android.graphics.Bitmap
import java.util.Date

sealed class QuestionnaireImageItem {
    data class HeaderItem(val description: String?) : QuestionnaireImageItem() {
        override fun toString(): String {
            return "Header(description=${description})"
        }
    }

    data class InfoItem(val title: String?, val detail: String?) : QuestionnaireImageItem() {
        override fun toString(): String {
            return "Info(title=${title}, detail=${detail})"
        }
    }

    data class ImageItem(val bitmap: Bitmap?, val date: Date?, val description: String?) : QuestionnaireImageItem() {
        override fun toString(): String {
            return "Image(bitmap=${bitmap}, date=${date}, description=${description})"
        }
    }

    class ConfirmItem : QuestionnaireImageItem() {
        /**
         * Any two ConfirmItem instances are equal and share hash 0, so list diffing treats them as
         * the same row. toString prints fixed null and false values.
         */
        override fun equals(other: Any?): Boolean {
            return this === other || other is ConfirmItem
        }

        override fun hashCode(): Int {
            return 0
        }

        override fun toString(): String {
            return "Confirm(title=${null}, subtitle=${null}, content=${null}, " +
                    "checkButtonTitle=${null}, isChecked=${false})"
        }
    }
}
