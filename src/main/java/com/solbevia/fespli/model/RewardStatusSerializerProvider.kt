/*
 * Returns RewardStatus's generated serializer from a no-argument factory function.
 */
package com.solbevia.fespli.model

import kotlinx.serialization.KSerializer

object RewardStatusSerializerProvider: Function0<KSerializer<RewardStatus>> {

    override fun invoke(): KSerializer<RewardStatus> {
        return RewardStatus.serializer()
    }
}
