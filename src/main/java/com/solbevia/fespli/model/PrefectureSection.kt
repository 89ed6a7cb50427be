/*
 * Holds a serializable group of prefectures under an optional section name.
 */
package com.solbevia.fespli.model

import kotlinx.serialization.Serializable

@Serializable
data class PrefectureSection(var name: String?, var choices: List<Prefecture>)
