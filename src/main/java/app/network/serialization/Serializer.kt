/*
 * Sealed wrapper over a kotlinx StringFormat that turns response bodies into values and values
 * into request bodies. FormatSerializer holds a Json format and does both through text strings.
 */
package app.network.serialization

import java.nio.charset.StandardCharsets
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.StringFormat
import kotlinx.serialization.json.Json
import okhttp3.MediaType
import okhttp3.RequestBody
import okhttp3.ResponseBody

sealed class Serializer {
    abstract fun <T> deserialize(loader: DeserializationStrategy<T>, body: ResponseBody): T
    abstract fun <T> serialize(
        contentType: MediaType,
        saver: SerializationStrategy<T>,
        value: T
    ): RequestBody

    abstract val format: StringFormat
    class FormatSerializer(format: Json) : Serializer() {
        override val format: StringFormat = format

        /**
         * body.string() reads the whole body into memory and closes it before decoding.
         */
        override fun <T> deserialize(loader: DeserializationStrategy<T>, body: ResponseBody): T {
            return format.decodeFromString(loader, body.string())
        }

        override fun <T> serialize(contentType: MediaType, saver: SerializationStrategy<T>, value: T): RequestBody {
            val body = format.encodeToString(saver, value)
            // UTF-8 is the default. If contentType names a charset, that charset encodes the bytes
            // and the media type is kept as is. Otherwise charset=utf-8 is appended, so
            // application/json becomes application/json; charset=utf-8. If the appended string
            // fails to parse, the body is sent with a null media type.
            var charset = StandardCharsets.UTF_8
            var mediaType: MediaType? = contentType
            val contentCharset = contentType.charset(null)
            if (contentCharset == null) {
                val mediaTypeStr = "$contentType; charset=utf-8"
                mediaType = try {
                    MediaType.get(mediaTypeStr)
                } catch (e: IllegalArgumentException) {
                    null
                }
            } else {
                charset = contentCharset
            }
            return RequestBody.create(mediaType, body.toByteArray(charset))
        }
    }


}
