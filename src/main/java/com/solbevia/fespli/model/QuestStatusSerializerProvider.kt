/*
 * Supplies the generated kotlinx.serialization serializer for QuestStatus as a function object.
 */
package com.solbevia.fespli.model

import kotlinx.serialization.KSerializer

object QuestStatusSerializerProvider : () -> KSerializer<QuestStatus> {
  override fun invoke(): KSerializer<QuestStatus> {
    return QuestStatus.serializer()
  }
}
