package com.solbevia.fespli.model

import android.content.Context
import android.content.res.ColorStateList
import androidx.core.content.ContextCompat
import com.solbevia.fespli.api.APIResource
import com.solbevia.fespli.api.APIResourceData
import com.solbevia.fespli.api.APIResourceMeta
import com.solbevia.fespli.api.ColorAttributes
import com.solbevia.fespli.api.Nothing
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient
import androidx.databinding.Observable
import androidx.databinding.PropertyChangeRegistry
import com.solbevia.fespli.extension.getColorResourceByName

@Serializable
class Colors(
    val values: HashMap<String, Color>,
) : Observable {
    /**
     * Listeners are kept out of serialization and start empty on every new or deserialized
     * instance.
     */
    @Transient
    private val listeners: PropertyChangeRegistry = PropertyChangeRegistry()

    override fun addOnPropertyChangedCallback(listener: Observable.OnPropertyChangedCallback?) {
        listeners.add(listener)
    }

    override fun removeOnPropertyChangedCallback(listener: Observable.OnPropertyChangedCallback?) {
        listeners.remove(listener)
    }

    /**
     * Each resource id becomes a map key; a repeated id overwrites the earlier entry.
     */
    constructor(response: APIResource<List<APIResourceData<ColorAttributes, Nothing>>, Nothing, APIResourceMeta>) : this(hashMapOf()) {
        response.data.forEach { data ->
            data.attributes.let {
                values[data.id] = Color(
                    hex = it.default,
                    hexLight = it.light,
                    hexDark = it.dark,
                )
            }
        }
    }

    /**
     * Takes over the other colors' entries, replacing those with the same name, and tells the
     * bindings observing this object.
     */
    fun merge(colors: Colors) {
        values.putAll(colors.values)
        listeners.notifyCallbacks(this, 0, null)
    }

    // Prefers the hex value from the server, then a color resource with the same name
    fun getColor(context: Context, key: String): Int {
        // Falls back to 0, a fully transparent color int, when neither the server value nor the
        // resource resolves.
        return parseHexColor(key) ?: context.getColorResourceByName(key) ?: 0
    }

    /**
     * The server color as a single-color list, else the color (or color selector) resource of the
     * same name; null when neither exists.
     */
    fun stateList(name: String, context: Context): ColorStateList? {
        parseHexColor(name)?.let { return ColorStateList.valueOf(it) }
        return try {
            ContextCompat.getColorStateList(context, context.resources.getIdentifier(name, "color", context.packageName))
        } catch (e: Throwable) {
            null
        }
    }

    companion object {
        /** A new set with no colors, so the resources' colors apply until the server's arrive. */
        val empty: Colors
            get() = Colors(hashMapOf())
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
