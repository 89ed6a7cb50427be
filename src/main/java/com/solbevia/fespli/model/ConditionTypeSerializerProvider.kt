/*
 * Supplies the generated serializer for ConditionType when invoked as a function.
 */
package com.solbevia.fespli.model

import kotlinx.serialization.KSerializer

object ConditionTypeSerializerProvider : Function0<KSerializer<ConditionType>>{
    override operator fun invoke() = ConditionType.serializer()
}
