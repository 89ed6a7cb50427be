/*
 * Filters nulls out of an upstream flow: collecting wraps the collector so that only non-null
 * values reach it.
 */
package flow.ops

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Passes on only the non-null values of [upstream].
 */
class FilterNotNullFlow(upstream: g0_2<*>) : Flow<Any> {
    val upstream: Flow<Any?> = upstream

    override suspend fun collect(collector: FlowCollector<Any>) {
        upstream.collect(FilterNotNullCollector<Any>(collector))
    }
}

class FilterNotNullCollector<T>(val downstream: FlowCollector<Any>) : FlowCollector<Any?> {
    /**
     * A null is dropped silently, and later values keep flowing.
     */
    override suspend fun emit(value: Any?) { if (value != null) downstream.emit(value) }
}
