/*
 * Pairs a section number with an item number to locate a field.
 */
package com.solbevia.fespli.questionnaire.personal_info

data class QuestionnairePersonalInfoIndexPath(val section: Int, val item: Int)
