/*
 * Retrofit request converter that hands each outgoing value, with the configured media type and
 * serialization strategy, to the shared Serializer to build a RequestBody.
 */
package app.network.serialization

import kotlinx.serialization.SerializationStrategy
import okhttp3.MediaType
import okhttp3.RequestBody
import retrofit2.Converter

class RequestBodyConverter<T>(
    private val contentType: MediaType,
    private val saver: SerializationStrategy<T>,
    private val serializer: Serializer
) : Converter<T, RequestBody> {
    override fun convert(value: T): RequestBody {
        return serializer.serialize(contentType, saver, value)
    }
}
