/*
 * kotlinx.serialization adapter for java.util.Date that uses Double's descriptor.
 */
package com.solbevia.fespli.api

import java.util.Date
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.serializer

// Dates are encoded as seconds since the epoch.
object DateSerializer : KSerializer<Date> {
    override val descriptor = serializer<Double>().descriptor
    /**
     * toLong drops the fractional second before scaling, so 1.5 decodes to 1000 ms.
     */
    override fun deserialize(decoder: Decoder): Date = Date(decoder.decodeDouble().toLong() * 1000)
    /**
     * Milliseconds are kept as a fraction, so 1500 ms encodes as 1.5 and is lost on decode.
     */
    override fun serialize(encoder: Encoder, value: Date) = encoder.encodeDouble(value.time.toDouble() / 1000)
}
