package app.ui2

import com.solbevia.fespli.api.APIResource

// kind only tells the creating call sites apart; every kind forwards to target.
class ResourceConsumer(val kind: Int, val target: Any) : cl.d_2<Any?>, cl.e_2<Any?, APIResource<*, *, *>?>, a0.x_2.b_2<Any?> {

    /**
     * target must return an APIResource or null for apply, otherwise the result cast may fail.
     */
    override fun apply(value: Any?): APIResource<*, *, *>? {
        return (target as (Any?) -> APIResource<*, *, *>?).invoke(value)
    }

    override fun c(value: Any?) {
        (target as (Any?) -> Any?).invoke(value)
    }
}
