/*
 * Callbacks that report which questionnaire image row item the user tapped.
 */
package com.solbevia.fespli.questionnaire.image

interface QuestionnaireImageRecyclerViewListener {
    fun onInfoClick(info: QuestionnaireImageItem.Info)
    fun onImageClick(image: QuestionnaireImageItem.Image)
    fun onConfirmClick(confirm: QuestionnaireImageItem.Confirm)
}
