/*
 * Lets a questionnaire page supply its header title, an optional right-hand action and that
 * action's click handling.
 */
package com.solbevia.fespli.questionnaire

interface QuestionnaireContentFragment {
    fun questionnaireContentTitle(): String?
    fun questionnaireContentRightItem(): Pair<String, Int>?
    fun questionnaireContentRightButtonOnClick() {}
}
