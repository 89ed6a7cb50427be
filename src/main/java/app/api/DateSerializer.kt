/*
 * Converts a Date to and from a JSON number of seconds, keeping milliseconds as a fraction on
 * output but not on input.
 */
package app.api

import java.util.Date
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.serializer

// Dates travel as epoch seconds.
object DateSerializer : KSerializer<Date> {
    override val descriptor: SerialDescriptor = serializer<Double>().descriptor
    override fun serialize(encoder: Encoder, obj: Date) {
        val epochSeconds = obj.time.toDouble() / 1000.0
        encoder.encodeDouble(epochSeconds)
    }
    override fun deserialize(decoder: Decoder): Date {
        val epochSeconds = decoder.decodeDouble()
        // toLong truncates toward zero, so 1.5 becomes 1000 ms and -1.5 becomes -1000 ms.
        return Date(epochSeconds.toLong() * 1000)
    }
}
