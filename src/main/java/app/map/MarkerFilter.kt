/*
 * Combiner that keeps only the MarkerData values from its inputs and passes them to
 * ListUtils.combine.
 */
package app.map

import app.markers.MarkerData
import unnamed.ListUtils

object MarkerFilter : (Array<Any>) -> Any {
    override fun invoke(values: Array<Any>): Any {
        val results = ArrayList<MarkerData>()
        values.forEach {
            if (it is MarkerData) {
                results.add(it)
            }
        }
        return ListUtils.combine(results)
    }
}
