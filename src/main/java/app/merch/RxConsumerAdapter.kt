package app.merch

import cl.Consumer
import cl.Mapper

// Wraps a Kotlin function so it can be passed where an Rx consumer is expected.
fun <T> RxConsumerAdapter(function: (T?) -> Unit): Consumer<T> = object : Consumer<T> {
    // accept receives T?, so a null item reaches the function unchanged.
    override fun accept(t: T?) = function.invoke(t)
}

// Wraps a Kotlin function so it can be passed where an Rx mapper is expected.
fun <T, I> RxConsumerAdapter(function: (T?) -> I): Mapper<T, I> = object : Mapper<T, I> {
    override fun apply(t: T): I = function.invoke(t)
}
