@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package flow.ops

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.AbortFlowException
import kotlin.jvm.internal.Ref

/**
 * Stores the first value that matches [predicate] in [ref] and aborts the collection.
 */
class CollectWhileCollector(val predicate : suspend (value: Any?) -> Boolean, val ref: Ref.ObjectRef<Any?>) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        if (predicate(value)) {
            ref.element = value
            // Throwing ends upstream collection, so the caller must catch AbortFlowException or it
            // escapes.
            throw AbortFlowException(this)
        }
    }
}
