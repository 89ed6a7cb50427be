package executor

import concurrency.PoolThreadFactory
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import kotlin.math.max
import kotlin.math.min

object ExecutorFactory {
    /**
     * With 8 processors this gives min(7, 4) = 4 threads; with 2 processors it gives max(2, 1) = 2
     * threads.
     */
    fun createExecutor(daemon: Boolean): ExecutorService {
        // One thread fewer than the available processors, kept between 2 and 4 threads.
        return Executors.newFixedThreadPool(
                max(2, min(Runtime.getRuntime().availableProcessors() - 1, 4)),
                PoolThreadFactory(daemon))
    }
}
