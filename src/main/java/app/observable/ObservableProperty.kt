package app.observable

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * ## Implements the responsive property.
 *
 * @param initialValue The initial value.
 */
abstract class ObservableProperty<V>(initialValue: V) : ReadWriteProperty<Any?, V> {
    /**
     * The value of Property.
     */
    private var value: V = initialValue

    /**
     * Called before the value to be set to Property.
     *
     * @param property The Property.
     * @param oldValue The old value before set.
     * @param newValue The value to be set to Property.
     */
    open fun beforeChange(property: KProperty<*>, oldValue: V, newValue: V): Boolean = true

    /**
     * Called after the value set to Property.
     *
     * @param property The Property.
     * @param oldValue The old value.
     * @param newValue The value set to Property.
     */
    open fun afterChange(property: KProperty<*>, oldValue: V, newValue: V) {
    }

    override fun getValue(thisRef: Any?, property: KProperty<*>): V {
        return value
    }

    /**
     * A false return from beforeChange keeps the old value and skips afterChange. Equal values are
     * not filtered, so both hooks run even when nothing changes.
     */
    override fun setValue(thisRef: Any?, property: KProperty<*>, value: V) {
        val oldValue = this.value
        if(!beforeChange(property, oldValue, value)) {
            return
        }
        // The value is stored before afterChange runs, so reading the property inside that hook
        // returns the new value.
        this.value = value
        afterChange(property, oldValue, value)
    }

    override fun toString(): String = "ObservableProperty(value=$value)"
}
