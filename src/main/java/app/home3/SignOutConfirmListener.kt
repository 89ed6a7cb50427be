/*
 * Runs sign-out after the user confirms. It shows a progress_title message dialog, calls signOut
 * through a manager for the primary tenant, and moves the result to the main thread. Success goes
 * to UserSignedInHandler, which dismisses the dialog and dispatches SignedOut, and errors go to
 * SignInErrorHandler.
 */
package app.home3

import android.content.DialogInterface
import app.checkout2.TaggedConsumer
import app.checkout2.TaggedItemMapper
import app.ui3.getHostInterface
import app.ui3.getStringResource
import app.ui3.observeOnMainThread

class SignOutConfirmListener(private val fragment: SettingsFragment) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {

        val context = fragment.context ?: return
        val handle = fragment.getHostInterface() ?: return
        val state = handle.value
        // A missing context, host or primary tenant returns before any dialog is shown.
        val tenant = state?.primaryTenant ?: return
        val manager = tenant.createManager(context)

        val busyTitle = context.getStringResource("progress_title")
        fragment.showMessageDialog(context, busyTitle, "")

        manager.api.signOut()
                .observeOnMainThread()
                .b(gl.f_2(TaggedConsumer(1, UserSignedInHandler(fragment)), TaggedItemMapper(1, SignInErrorHandler(fragment, context)), el.a_2.c))

    }
}
