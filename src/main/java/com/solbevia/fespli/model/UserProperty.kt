/*
 * Turns a user property into a questionnaire choice built from its value and group.
 */
package com.solbevia.fespli.model

import kotlinx.serialization.Serializable

@Serializable
data class UserProperty(val name: String, val value: String, val group: String?) {
    fun toChoice(): QuestionnaireChoice = QuestionnaireChoice(value, group)
}
