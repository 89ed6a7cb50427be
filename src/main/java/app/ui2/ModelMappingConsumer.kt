package app.ui2

// kind only tells the creating call sites apart; every kind forwards to target.
class ModelMappingConsumer(val kind: Int, val target: Any) : cl.e_2<Any?, Any?>, cl.d_2<Any?> {

    /**
     * target must be a function for both calls, otherwise the cast throws.
     */
    override fun apply(value: Any?): Any? {
        return (target as (Any?) -> Any?).invoke(value)
    }

    override fun c(value: Any?) {
        (target as (Any?) -> Any?).invoke(value)
    }
}
