package app.binding

import cl.Consumer
import cl.Mapper

// kind tells which of the wrapped callbacks this instance stands for
class RxCallbackAdapter(val kind: Int, val callback: (Any) -> Any) : Mapper<Any, Any>, Consumer<Any> {
    /**
     * Both the mapping and the consuming path run the same callback; accept drops its result.
     */
    override fun apply(t: Any): Any {
        return callback(t)
    }

    override fun accept(t: Any) {
        callback(t)
    }

}
