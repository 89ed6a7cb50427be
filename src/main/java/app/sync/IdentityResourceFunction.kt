/*
 * Function that returns the APIResource it is given, unchanged. The shared INSTANCE can be reused
 * instead of allocating one per call.
 */
package app.sync

import com.solbevia.fespli.api.APIResource
import kotlin.jvm.internal.Lambda

class IdentityResourceFunction(arity: Int) : Lambda<APIResource<*, *, *>>(arity), (APIResource<*, *, *>) -> APIResource<*, *, *> {
    override fun invoke(it: APIResource<*, *, *>): APIResource<*, *, *> {
        return it
    }

    companion object {
        @JvmField
        val INSTANCE = IdentityResourceFunction(1)
    }
}
