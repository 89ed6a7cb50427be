/*
 * Adapts one Kotlin lambda to both RxJava's Consumer and Function interfaces. accept calls the
 * lambda in every branch whatever kind holds, and apply casts the lambda's result to Unit.
 */
package help

import io.reactivex.functions.Consumer
import io.reactivex.functions.Function

class CallbackWrapper(val kind: Int, val function: (Any?) -> Any?) : Consumer<Any?>, Function<Any?, Unit> {

    override fun apply(t: Any?): Unit = function(t) as Unit

    override fun accept(t: Any?) {
        when (kind) {
            0 -> {
                function(t)
                return
            }
            1 -> {
                function(t)
                return
            }
            2 -> {
                function(t)
                return
            }
            3 -> {
                function(t)
                return
            }
            else -> {
                function(t)
                return
            }
        }
    }
}
