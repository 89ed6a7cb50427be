/*
 * Returns the first value that passes predicate: values that don't match are skipped, and the
 * first match is stored in a ref before the collection is aborted.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package flow.ops

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.AbortFlowException
import kotlin.jvm.internal.Ref

public suspend fun <T : Any> Flow<T>.first(predicate: suspend (T) -> Boolean): T {
    val ref = Ref.ObjectRef<T?>()
    try {
        collect(object : FlowCollector<T>
        {
            override suspend fun emit(value: T) {
                if (predicate(value)) {
                    ref.element = value
                    // The abort exception unwinds the upstream collect and is caught below, so the
                    // stored value is returned instead of the NoSuchElementException being thrown.
                    throw AbortFlowException(this)
                }
            }
        })
        // Reached only when the flow completes with no value matching predicate.
        throw NoSuchElementException("Expected at least one element matching the predicate $predicate")
    } catch (e: AbortFlowException) {
        /* Iteration is aborted successfully */
    }

    @Suppress("UNCHECKED_CAST")
    return ref.element as T
}
