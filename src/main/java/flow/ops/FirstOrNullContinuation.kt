/*
 * Works like first with a predicate, but uses CollectWhileCollector and returns null instead of
 * throwing when nothing matches.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package flow.ops

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.internal.AbortFlowException
import kotlin.jvm.internal.Ref

public suspend fun <T : Any> Flow<T>.firstOrNull(predicate: suspend (T) -> Boolean): T? {
    val ref = Ref.ObjectRef<Any?>()
    try {
        @Suppress("UNCHECKED_CAST")
        collect(CollectWhileCollector(predicate as suspend (Any?) -> Boolean, ref))
    } catch (e: AbortFlowException) {
        /* Iteration is aborted successfully */
    }
    // ref.element stays null if the flow ended with no match.
    @Suppress("UNCHECKED_CAST")
    return ref.element as T?
}
