/*
 * Error handler for the sheet's reward fetch; passes the sheet, its context and the throwable to
 * DialogFactory.showErrorDialog.
 */
package app.reward

import android.content.Context
import app.ui3.DialogPresenter

class FetchErrorCallback(private val sheet: RewardDetailSheet, private val context: Context)
    : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        DialogPresenter.DialogFactory.showErrorDialog(sheet, context, null, error)
    }
}
