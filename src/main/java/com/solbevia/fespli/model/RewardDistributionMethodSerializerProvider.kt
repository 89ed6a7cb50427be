/*
 * Returns RewardDistributionMethod's generated serializer from a no-argument function, usable
 * wherever a serializer factory is expected.
 */
package com.solbevia.fespli.model

import kotlinx.serialization.KSerializer

object RewardDistributionMethodSerializerProvider: Function0<KSerializer<RewardDistributionMethod>> {

    override fun invoke(): KSerializer<RewardDistributionMethod> {
        return RewardDistributionMethod.serializer()
    }
}
