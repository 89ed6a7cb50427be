@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package flow.ops

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.combineInternal

/**
 * Combines the latest values of four flows with [transform].
 */
class CombineFlow(
    val flows: Array<Flow<Any?>>,
    val transform: suspend (Any?, Any?, Any?, Any?) -> Any?
) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        // Like combine, nothing is emitted until every flow in flows has emitted at least once.
        collector.combineInternal(flows, NullSupplier, CombineUnsafeContinuation(transform))
    }
}

/**
 * Applies [combiner] to the four latest values and emits the result.
 */
class CombineUnsafeContinuation(
    val combiner : suspend (Any?, Any?, Any?, Any?) -> Any?
) : suspend (FlowCollector<Any?>, Array<Any?>) -> Unit {

    override suspend fun invoke(collector : FlowCollector<Any?>, values : Array<Any?>) {
        // Positions follow the order of flows; values needs at least four entries or indexing
        // throws.
        val result : Any? = this.combiner(values[0], values[1], values[2], values[3])
        collector.emit(result)
    }
}
