package flow.ops

import kotlinx.coroutines.flow.FlowCollector

/**
 * Applies [transform] to the two latest values and emits the result.
 */
class CombineContinuation(
    val transform: suspend (Any?, Any?) -> Any?
) : suspend (FlowCollector<Any?>, Array<Any?>) -> Unit {

    override suspend fun invoke(collector: FlowCollector<Any?>, values: Array<Any?>) {
        // Only the first two entries are used; values needs at least two.
        collector.emit(transform(values[0], values[1]))
    }
}
