package com.solbevia.fespli.util

/**
 * Euclid's algorithm, e.g. gcd(4, 6) -> gcd(6, 4) -> gcd(4, 2) -> gcd(2, 0) = 2.
 */
fun gcd(a: Int, b: Int): Int = if (b == 0) a else gcd(b, a % b)

/**
 * Least common multiple of all values, e.g. [1, 2, 3, 4, 5] gives 60; an empty array gives 1.
 */
fun Array<Int>.lcm(): Int = fold(1) { ans, k -> ans * k / gcd(ans, k) }
