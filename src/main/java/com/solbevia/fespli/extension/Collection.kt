package com.solbevia.fespli.extension

/**
 * Returns null rather than -1 when no element matches.
 */
inline fun <E> Collection<E>.findIndex(predicate: (E) -> Boolean): Int? =
    this.withIndex().firstOrNull { (_, value) -> predicate(value) }?.index
