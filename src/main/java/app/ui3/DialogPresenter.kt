/*
 * Dialog helpers built around a DialogPresenter. The factory wraps a SingleButtonDialogEvent or
 * DoubleButtonDialogEvent in a jl.c_2<Boolean>, whose value comes from that event's button
 * listeners. It also fills in default button texts before delegating to the presenter's
 * createDialogSession. Its error and message helpers first dismiss the presenter's currentDialog.
 * Only the message dialog's d() result is handed to showDialog.
 */
package app.ui3

import android.content.Context
import androidx.appcompat.app.b_2

interface DialogPresenter {
    val currentDialog: b_2?
    fun createDialogSession(
        context: Context,
        title: String?,
        message: String?,
        positiveButtonText: String,
        negativeButtonText: String,
        cancelable: Boolean
    ): jl.c_2<Boolean>
    fun showDialog(dialog: b_2)

    object DialogFactory {
        fun createSingleButtonDialog(
            context: Context,
            title: String?,
            message: String?,
            buttonText: String
        ): jl.c_2<Boolean> = jl.c_2(SingleButtonDialogEvent(context, title, message, buttonText))

        fun createDoubleButtonDialog(
            context: Context,
            title: String?,
            message: String?,
            positiveButtonText: String,
            negativeButtonText: String,
            cancelable: Boolean
        ): jl.c_2<Boolean> = jl.c_2(
            DoubleButtonDialogEvent(context, title, message, positiveButtonText, negativeButtonText, cancelable)
        )

        // Button texts come from the string resources ok_button and cancel_button and fall back to
        // Ok and Cancel when the lookup yields null; cancelable defaults to true.
        fun createDialogWithDefaults(
            presenter: DialogPresenter,
            context: Context,
            title: String?,
            message: String?,
            positiveButtonText: String = context.getStringResource("ok_button") ?: "Ok",
            negativeButtonText: String = context.getStringResource("cancel_button") ?: "Cancel",
            cancelable: Boolean = true
        ): yk.f_2<Boolean> = presenter.createDialogSession(context, title, message, positiveButtonText, negativeButtonText, cancelable)

        fun showErrorDialog(
            presenter: DialogPresenter,
            context: Context,
            title: String?,
            error: Throwable
        ) {
            // Dismisses any dialog the presenter still tracks before building the new one; a null
            // currentDialog skips this step.
            presenter.currentDialog?.dismiss()
            qb.b_2(context).j(title).apply {
                // a.f is the slot the double-button dialog uses for its message; here it takes the
                // error's message, which may be null.
                a.f = error.message
                i("Ok", null)
            }.d()
        }

        fun showMessageDialog(
            presenter: DialogPresenter,
            context: Context,
            title: String?,
            message: String?
        ) {
            presenter.currentDialog?.dismiss()
            qb.b_2(context).j(title).apply {
                a.f = message
                // a.k is the slot that takes the cancelable flag elsewhere, so this dialog is
                // non-cancelable and gets no button.
                a.k = false
            }.let { presenter.showDialog(it.d()) }
        }
    }
}
