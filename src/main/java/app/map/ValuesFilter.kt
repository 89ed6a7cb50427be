/*
 * Combiner that keeps only the Pair values from its inputs, whatever their types, and passes them
 * to ListUtils.combine.
 */
package app.map

import unnamed.ListUtils

object ValuesFilter : (Array<Any>) -> Any {
    override fun invoke(values: Array<Any>): Any {
        val results = ArrayList<Pair<*, *>>()
        values.forEach {
            if (it is Pair<*, *>) {
                results.add(it)
            }
        }
        return ListUtils.combine(results)
    }
}
