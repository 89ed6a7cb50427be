package com.solbevia.fespli.model

import android.content.Context
import androidx.databinding.Observable
import androidx.databinding.PropertyChangeRegistry
import com.solbevia.fespli.api.APIResource
import com.solbevia.fespli.api.APIResourceData
import com.solbevia.fespli.api.APIResourceMeta
import com.solbevia.fespli.api.LocalizableStringsAttributes
import com.solbevia.fespli.api.Nothing
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient
import java.util.Locale

/**
 * The strings screens read by name, as downloaded into strings.json. locale is the language they
 * were fetched in; an empty locale (the empty set) matches any language.
 */
@Serializable
class LocalizableStrings(
    var values: HashMap<String, String>,
    var locale: String,
) : Observable {

    /**
     * A repeated key keeps the later value. The strings are fetched in the device language.
     */
    constructor(response: APIResource<APIResourceData<LocalizableStringsAttributes, Nothing>, Nothing, APIResourceMeta>) : this(
        HashMap(response.data.attributes.values.associate { it.key to it.value }),
        Locale.getDefault().language
    )

    @Transient
    private val observers = PropertyChangeRegistry()

    override fun addOnPropertyChangedCallback(callback: Observable.OnPropertyChangedCallback?) {
        observers.add(callback)
    }

    override fun removeOnPropertyChangedCallback(callback: Observable.OnPropertyChangedCallback?) {
        observers.remove(callback)
    }

    fun value(key: String): String? = values[key]

    /**
     * The downloaded string, else the bundled string resource of that name, else the key itself.
     */
    fun getString(key: String, context: Context): String {
        value(key)?.let { return it }
        val id = context.resources.getIdentifier(key, "string", context.packageName)
        return if (id != 0) context.getString(id) else key
    }

    /**
     * Takes over the other strings in place, so bindings observing this object redraw.
     */
    fun update(strings: LocalizableStrings) {
        values = strings.values
        locale = strings.locale
        observers.notifyCallbacks(this, 0, null)
    }

    companion object {
        val empty: LocalizableStrings
            get() = LocalizableStrings(hashMapOf(), "")
    }
}
