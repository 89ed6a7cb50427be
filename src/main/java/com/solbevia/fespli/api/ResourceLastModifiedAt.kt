/*
 * Holds one optional last-modified timestamp for each of a fixed set of resource categories, read
 * and written through kotlinx.serialization with every Date converted by DateSerializer. Every
 * property defaults to null, so a category missing from the input decodes as null instead of
 * causing an error.
 */
package com.solbevia.fespli.api

import java.util.Date
import kotlinx.serialization.Serializable
import com.solbevia.fespli.api.DateSerializer

/**
 * The generated serializer uses the property names as field keys, so renaming any of them,
 * including string, map or app, stops matching existing serialized data.
 */
@Serializable
data class ResourceLastModifiedAt(
    @Serializable(with = DateSerializer::class) val string: Date? = null,
    @Serializable(with = DateSerializer::class) val color: Date? = null,
    @Serializable(with = DateSerializer::class) val drawable: Date? = null,
    @Serializable(with = DateSerializer::class) val timetable: Date? = null,
    @Serializable(with = DateSerializer::class) val map: Date? = null,
    @Serializable(with = DateSerializer::class) val home: Date? = null,
    @Serializable(with = DateSerializer::class) val news: Date? = null,
    @Serializable(with = DateSerializer::class) val notification: Date? = null,
    @Serializable(with = DateSerializer::class) val notice: Date? = null,
    @Serializable(with = DateSerializer::class) val congestion: Date? = null,
    @Serializable(with = DateSerializer::class) val merch: Date? = null,
    @Serializable(with = DateSerializer::class) val media: Date? = null,
    @Serializable(with = DateSerializer::class) val information: Date? = null,
    @Serializable(with = DateSerializer::class) val help: Date? = null,
    @Serializable(with = DateSerializer::class) val questionnaire: Date? = null,
    @Serializable(with = DateSerializer::class) val shop: Date? = null,
    @Serializable(with = DateSerializer::class) val app : Date? = null,
    @Serializable(with = DateSerializer::class) val rally: Date? = null,
)
