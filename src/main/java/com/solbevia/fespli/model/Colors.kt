package com.solbevia.fespli.model

import android.content.Context
import com.solbevia.fespli.api.APIResource
import com.solbevia.fespli.api.APIResourceData
import com.solbevia.fespli.api.APIResourceMeta
import com.solbevia.fespli.api.ColorAttributes
import com.solbevia.fespli.api.Nothing
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient
import r4.f_2
import r4.h_2
import ui.getColorResource

@Serializable
class Colors(
    val values: HashMap<String, Color>,
) : f_2 {
    /**
     * Listeners are kept out of serialization and start empty on every new or deserialized
     * instance.
     */
    @Transient
    private val listeners: h_2 = h_2()

    override fun a(listener: f_2.a_2) {
        listeners.h(listener)
    }

    override fun b(listener: f_2.a_2) {
        listeners.b(listener)
    }

    /**
     * Each resource id becomes a map key; a repeated id overwrites the earlier entry.
     */
    constructor(response: APIResource<List<APIResourceData<ColorAttributes, Nothing>>, Nothing, APIResourceMeta>) : this(hashMapOf()) {
        response.data.forEach { data ->
            data.attributes.let {
                values[data.id] = Color(
                    hex = it.hex,
                    hexLight = it.hexLight,
                    hexDark = it.hexDark,
                )
            }
        }
    }

    // Prefers the hex value from the server, then a color resource with the same name
    fun getColor(context: Context, key: String): Int {
        // Falls back to 0, a fully transparent color int, when neither the server value nor the
        // resource resolves.
        return parseHexColor(key) ?: getColorResource(context, key) ?: 0
    }

    // Returns null when the key is missing or the hex value cannot be parsed
    fun parseHexColor(key: String): Int? {
        return runCatching {
            values[key]?.hex?.let {
                android.graphics.Color.parseColor(it)
            }
        }.getOrNull()
    }
}
