/*
 * Retrofit converter factory that builds request and response converters for any declared type by
 * looking up a kotlinx serializer for that type in the format's serializers module. Both
 * converters share the one Serializer, and only request converters receive the configured content
 * type.
 */
package app.network.serialization

import java.lang.reflect.Type
import kotlinx.serialization.serializer
import okhttp3.MediaType
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit

class SerializationConverterFactory(
    private val contentType: MediaType, private val serializer: Serializer.FormatSerializer
) : Converter.Factory() {
    override fun responseBodyConverter(
        type: Type, annotations: Array<out Annotation>,
        retrofit: Retrofit
    ): Converter<ResponseBody, *> {
        // The lookup uses the reflective Type, so generic types such as List<Foo> resolve with
        // their type arguments; it throws if the type has no serializer.
        val deserializer = this.serializer.format.serializersModule.serializer(type)
        return ResponseBodyConverter(
            deserializer,
            this.serializer
        )
    }


    override fun requestBodyConverter(
        type: Type,
        annotations: Array<out Annotation>?,
        methodAnnotations: Array<out Annotation>,
        retrofit: Retrofit
    ): Converter<*, RequestBody> {
        // This local name shadows the field, which is why the Serializer instance is passed below
        // as this.serializer.
        val serializer = this.serializer.format.serializersModule.serializer(type)
        return RequestBodyConverter(
            contentType,
            serializer,
            this.serializer
        )
    }

}
