/*
 * Error callback that passes any Throwable to the fragment's showErrorDialog, with null as the
 * second argument.
 */
package app.useredit

import android.content.Context

internal class ProfileErrorHandler(
    private val context: Context,
    private val fragment: UserEditFragment
) : Function1<Throwable, Unit> {
    override fun invoke(err: Throwable) {
        fragment.showErrorDialog(context, null, err)
    }
}
