package com.solbevia.fespli.extension

/**
 * Returns null rather than -1 when no element matches.
 */
inline fun <E> Collection<E>.findIndex(predicate: (E) -> Boolean): Int? =
    this.withIndex().firstOrNull { (_, value) -> predicate(value) }?.index

/**
 * The result is a copy, so later changes to this collection do not show up in it.
 */
fun <E> Collection<E>.toArrayList(): ArrayList<E> = ArrayList(this)
