package app.merch

import cl.Consumer
import cl.Mapper

// Wraps a Kotlin function so it can be passed where an Rx mapper is expected.
fun <T, I> RxFunctionAdapter(function: (T?) -> I): Mapper<T, I> = object : Mapper<T, I> {
    // The wrapped function takes T?, so it must itself handle a null t.
    override fun apply(t: T): I = function.invoke(t)
}

// Wraps a Kotlin function so it can be passed where an Rx consumer is expected.
fun <T> RxFunctionAdapter(function: (T?) -> Unit): Consumer<T> = object : Consumer<T> {
    override fun accept(t: T?) = function.invoke(t)
}
