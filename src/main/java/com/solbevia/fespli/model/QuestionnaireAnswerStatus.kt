/*
 * Maps the two answer statuses to the serialized names ok and ng.
 */
package com.solbevia.fespli.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class QuestionnaireAnswerStatus {
  @SerialName("ok")
  OK,

  @SerialName("ng")
  NG
}
