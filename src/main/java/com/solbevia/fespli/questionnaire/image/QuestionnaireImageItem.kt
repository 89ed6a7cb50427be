/*
 * Defines the row kinds of a questionnaire image list: a header, a title and detail info row, a
 * captured bitmap with date and description, and a confirm row with a checked state.
 */
package com.solbevia.fespli.questionnaire.image

import android.graphics.Bitmap
import java.util.Date

sealed class QuestionnaireImageItem {
    data class Header(val description: String?): QuestionnaireImageItem()
    data class Info(val title: String?, val detail: String?): QuestionnaireImageItem()
    data class Image(val bitmap: Bitmap?, val date: Date?, val description: String?): QuestionnaireImageItem()
    data class Confirm(val title: String?, val subtitle: String?, val content: String?, val checkButtonTitle: String?, val isChecked: Boolean): QuestionnaireImageItem()
}
