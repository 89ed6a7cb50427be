/*
 * Draws randomness from the calling thread's ThreadLocalRandom; getRandom returns a value in [0,
 * Long.MAX_VALUE), so it is never negative.
 */
package app.random

import java.util.Random
import java.util.concurrent.ThreadLocalRandom
import randomness.RandomSource

class ThreadLocalRandomSource: RandomSource() {
    override fun getRandom(): Long {
        return ThreadLocalRandom.current().nextLong(0, java.lang.Long.MAX_VALUE)
    }

    override fun getRandomGenerator(): Random {
        return ThreadLocalRandom.current()
    }
}
