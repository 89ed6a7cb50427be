/*
 * Receives the image, its original and the capture time once the user confirms the photo.
 */
package com.solbevia.fespli.questionnaire.image

import android.graphics.Bitmap

import java.util.Date

interface QuestionnaireImageCameraDialogListener {
    fun onBitmapCaptured(dialog: QuestionnaireImageCameraDialogFragment, bitmap: Bitmap?, original: Bitmap?, takenAt: Date?)
}
