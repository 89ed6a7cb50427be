package app.map

import unnamed.ListUtils

// Keeps only the pairs among the given values.
object PairListCollector : Function1<Array<out Any?>, Any?> {
    override fun invoke(values: Array<out Any?>): Any? {
        // Non-Pair elements, nulls included, are dropped, and the pairs keep their order.
        val pairs = values.fold(ArrayList<Pair<*, *>>()) { acc, i ->
            val pair = (i as? Pair<*, *>)
            if (pair != null) acc.add(pair)
            acc
        }
        return ListUtils.toArrayList(pairs)
    }
}
