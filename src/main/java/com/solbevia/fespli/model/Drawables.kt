/*
 * Keeps drawables sent by the server, keyed by name, and lets data binding watch them for changes.
 * An instance starts either empty, from a map, or from an API response; the response constructor
 * turns each entry's id into a key and each optional attribute into an Image. merge copies another
 * set's entries into the map and then notifies observers. findImage turns a name into an Image. It
 * prefers the server's default variant, then a bundled drawable with the tenant prefix, then a
 * bundled drawable under the plain name.
 */
package com.solbevia.fespli.model

import android.content.Context
import androidx.databinding.Observable
import androidx.databinding.PropertyChangeRegistry
import com.solbevia.fespli.api.APIResource
import com.solbevia.fespli.api.APIResourceData
import com.solbevia.fespli.api.APIResourceMeta
import com.solbevia.fespli.api.DrawableAttributes
import com.solbevia.fespli.api.Nothing
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient
import com.solbevia.fespli.extension.getDrawableByName
import com.solbevia.fespli.extension.store

@Serializable
class Drawables(val values: HashMap<String, Drawable>) : Observable {

    /**
     * Entries are read in order, so a later entry with a repeated id overwrites an earlier one.
     */
    constructor(response: APIResource<List<APIResourceData<DrawableAttributes, Nothing>>, Nothing, APIResourceMeta>) : this(hashMapOf()) {
        response.data.forEach {
            values[it.id] = Drawable(
                it.attributes.default?.let { Image(it) },
                it.attributes.light?.let { Image(it) },
                it.attributes.dark?.let { Image(it) }
            )
        }
    }

    /**
     * Left out of serialization, so a decoded instance starts with a new registry and no
     * observers.
     */
    @Transient
    private val observers = PropertyChangeRegistry()

    override fun addOnPropertyChangedCallback(callback: Observable.OnPropertyChangedCallback?) {
        observers.add(callback)
    }

    override fun removeOnPropertyChangedCallback(callback: Observable.OnPropertyChangedCallback?) {
        observers.remove(callback)
    }

    /**
     * Takes over the other drawables' entries, replacing those with the same name, and tells the
     * bindings observing this object.
     */
    fun merge(drawables: Drawables) {
        values.putAll(drawables.values)
        // Field id 0 is the data-binding "all properties" id, so every binding to this object
        // refreshes.
        observers.notifyCallbacks(this, 0, null)
    }

    companion object {
        /** A new set with no drawables, so the bundled drawables apply until the server's arrive. */
        val empty: Drawables
            get() = Drawables(hashMapOf())
    }

    fun findImage(context: Context, name: String): Image {
        // With no store, state or tenant, only the server default or the bundled drawable under
        // the plain name is used.
        val tenant = context.store?.state?.tenant ?: return values[name]?.default ?: Image(ImageType.NAMED, name).also {
            it.prepare(context)
        }

        // A server-supplied default always wins over any bundled drawable.
        values[name]?.default?.let { return it }

        // Tenant-specific bundled drawables are named "<prefix>_<name>"
        val tenantName = tenant.prefix?.replace("-", "_")
        // Example: prefix "my-fest" and name "logo" give "my_fest_logo".
        val namedImageIdRaw = "${tenantName}_${name}"

        // The tenant variant is used only if a bundled drawable with that name exists; otherwise
        // this falls back to the plain name.
        return if (context.getDrawableByName(namedImageIdRaw) != null) {
            Image(ImageType.NAMED, namedImageIdRaw).also {
                it.prepare(context)
            }
        } else values[name]?.default ?: Image(ImageType.NAMED, name).also {
            it.prepare(context)
        }
    }
}
