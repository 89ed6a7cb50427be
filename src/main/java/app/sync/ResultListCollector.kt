/*
 * Keeps only the l_2 elements of the values, in order, and returns v_2.b0 applied to that list.
 */
package app.sync

import ul.l_2
import vl.v_2

object ResultListCollector : Function1<Array<Any?>, Any?> {
    override fun invoke(values: Array<Any?>): Any? {
        return v_2.b0(values.mapNotNull {
            it as? l_2
        })
    }
}
