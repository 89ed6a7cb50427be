/*
 * Disposes the subscription only when it is not already disposed.
 */
package com.solbevia.fespli.extension

import io.reactivex.disposables.Disposable

fun Disposable.disposeIfNeeded() {
    if (!this.isDisposed) {
        this.dispose()
    }
}
