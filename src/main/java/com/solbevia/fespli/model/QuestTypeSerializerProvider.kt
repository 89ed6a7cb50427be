/*
 * Supplies the generated kotlinx.serialization serializer for QuestType as a function object.
 */
package com.solbevia.fespli.model

import kotlinx.serialization.KSerializer

object QuestTypeSerializerProvider : () -> KSerializer<QuestType> {
  override fun invoke(): KSerializer<QuestType> {
    return QuestType.serializer()
  }
}
