/*
 * Suspends until the flow emits once, then returns that value and stops the upstream by throwing
 * an abort exception from inside the collector.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package flow.ops

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.AbortFlowException
import kotlin.jvm.internal.Ref

public suspend fun <T : Any> Flow<T>.first(): T {
    val ref = Ref.ObjectRef<T?>()
    try {
        collect(object : FlowCollector<T>
        {
            override suspend fun emit(value: T) {
                ref.element = value
                throw AbortFlowException(this)
            }
        })
        // Runs only for an empty flow; this exception is not caught below and reaches the caller.
        throw NoSuchElementException("Expected at least one element")
    } catch (e: AbortFlowException) {
        /* Iteration is aborted successfully */
    }

    @Suppress("UNCHECKED_CAST")
    return ref.element as T
}
