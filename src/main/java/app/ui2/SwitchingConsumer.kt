package app.ui2

// kind only tells the creating call sites apart; every kind forwards to block.
class SwitchingConsumer(val kind: Int, val block: (Any?) -> Any?) : cl.d_2<Any?>, cl.e_2<Any?, Any?> {

    /**
     * Same block serves as a mapping function and as a consumer.
     */
    override fun apply(value: Any?): Any? {
        return block(value)
    }

    override fun c(value: Any?) {
        block(value)
    }
}
