package app.ui2

// target is a function for apply and c, and a task completion source for f.
class ConfiguredConsumer(val kind: Int, val target: Any) : cl.e_2<Any?, Any?>, cl.d_2<Any?>, za.b_2<Any?, Any?> {

    /**
     * target must be a function here, otherwise the cast throws.
     */
    override fun apply(value: Any?): Any? {
        return (target as (Any?) -> Any?).invoke(value)
    }

    override fun c(value: Any?) {
        (target as (Any?) -> Any?).invoke(value)
    }

    // Forwards the outcome of the finished task to the completion source.
    override fun f(task: za.j_2<Any?>): Any? {
        // A successful task forwards its result; a failed one forwards its exception; a task with
        // neither sets nothing.
        val callback = target as za.k_2<Any?>
        if (task.n()) {
            callback.d(task.j())
        } else if (task.i() != null) {
            callback.c(task.i()!!)
        }
        return null
    }
}
