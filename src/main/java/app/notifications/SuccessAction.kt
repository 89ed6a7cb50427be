package app.notifications

// Every variant hands the received value on to the wrapped function
class SuccessAction(@JvmField val variant: Int, @JvmField val action: (Any?) -> Unit) : cl.d<Any?> {

    /**
     * Unknown variants are accepted too, and a null value is passed on unchanged.
     */
    override fun c(obj: Any?) {
        val variant = this.variant
        val action = this.action
        when (variant) {
            0 -> action(obj)
            1 -> action(obj)
            2 -> action(obj)
            3 -> action(obj)
            else -> action(obj)
        }
    }
}
