/*
 * A handle returned by subscribe, used to stop further events to that handler.
 */
package com.solbevia.fespli.flux

interface Subscription {
    fun unsubscribe()
}
