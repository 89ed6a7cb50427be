/*
 * Adapts one Any-to-Any function to the Mapper and Consumer interfaces.
 */
package app.binding

import functions.Consumer
import functions.Mapper
import maps.CachedImage
import reactive.MappedItem

class FunctionAdapter(private val kind: Int, private val transform: (Any?) -> Any?)
    : Mapper<Any, Any>, Consumer<Any> {
    /**
     * Kind 0 casts the result to CachedImage and any other kind casts it to MappedItem, so a
     * result of a different type throws ClassCastException.
     */
    override fun apply(t: Any?) = when (kind) {
        0 ->
            transform(t) as CachedImage
        else ->
            transform(t) as MappedItem
    }

    override fun accept(t: Any?) {
        when (kind) {
            2, 4 ->
                transform(t)
            else -> transform(t)
        }
    }
}
