package app.lineup

import callbacks.Consumer
import callbacks.Mapper

/**
 * Passes every value on to [block]; [kind] only tells apart the places that create it.
 */
class CallbackAdapter(
  private val kind: Int,
  private val block: (Any?) -> Any?
) : Consumer<Any?>, Mapper<Any?, Any?> {

    /**
     * Mapper and Consumer paths both run the same block; accept throws away its result.
     */
    override fun apply(t: Any?): Any? {
        return block(t)
    }

    override fun accept(t: Any?) {
        block(t)
    }

}
