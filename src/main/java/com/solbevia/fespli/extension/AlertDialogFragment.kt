/*
 * Gives implementers progress, error and confirm dialogs that share one progressDialog slot;
 * showProgress and showError both dismiss what it holds, and showConfirm turns the user's choice
 * into an Observable.
 */
package com.solbevia.fespli.extension

import android.content.Context
import androidx.appcompat.app.AlertDialog
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import io.reactivex.Observable

interface AlertDialogFragment {
    var progressDialog: AlertDialog?
    fun showProgress(context: Context, title: String?, message: String?) {
        // Dismissing first keeps one tracked progress dialog, and setCancelable(false) stops the
        // user from closing it.
        progressDialog?.dismiss()
        progressDialog = MaterialAlertDialogBuilder(context)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(false)
                .show()
    }

    fun showError(context: Context, title: String?, throwable: Throwable) {
        progressDialog?.dismiss()
        MaterialAlertDialogBuilder(context)
                .setTitle(title)
                .setMessage(throwable.message)
                .setPositiveButton("Ok", null)
                .show()
    }

    /**
     * Button texts fall back to Ok and Cancel when the name lookups return null.
     */
    fun showConfirm(context: Context, title: String?, message: String?, positiveButtonText: String = context.getStringByName("ok_button") ?: "Ok", negativeButtonText: String = context.getStringByName("cancel_button") ?: "Cancel", cancelable: Boolean = true): Observable<Boolean> {
        // Each subscription shows a new dialog; a button tap emits true or false and then
        // completes, while cancelling with back or an outside tap emits nothing.
        return Observable.create { emitter ->
            MaterialAlertDialogBuilder(context)
                    .setTitle(title)
                    .setMessage(message)
                    .setCancelable(cancelable)
                    .setPositiveButton(positiveButtonText) { dialogInterface, i ->
                        emitter.onNext(true)
                        emitter.onComplete()
                    }
                    .setNegativeButton(negativeButtonText) { dialogInterface, i ->
                        emitter.onNext(false)
                        emitter.onComplete()
                    }
                    .show()
        }
    }
}
