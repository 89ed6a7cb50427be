/*
 * Sends the leave request once the second leave confirmation is accepted, under a progress_title
 * message dialog. The result arrives on the main thread. Success goes to UserLoadedHandler and
 * failure to SignOutErrorHandler, and both dismiss the dialog.
 */
package app.home3

import android.content.DialogInterface
import app.checkout2.TaggedTokenMapper
import app.ui2.ResourceConsumer
import app.ui3.getHostInterface
import app.ui3.getStringResource
import app.ui3.observeOnMainThread

class SignOutFallbackListener(private val fragment: SettingsFragment) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        val context = fragment.context ?: return
        val handle = fragment.getHostInterface() ?: return
        val state = handle.value
        // A missing context, host or primary tenant skips both the dialog and the request.
        val tenant = state?.primaryTenant ?: return
        val manager = tenant.createManager(context)

        val busyTitle = context.getStringResource("progress_title")
        fragment.showMessageDialog(context, busyTitle, "")

        manager.api.leave()
                .observeOnMainThread()
                .b(gl.f_2(TaggedTokenMapper(1, UserLoadedHandler(fragment)), ResourceConsumer(2, SignOutErrorHandler(fragment, context)), el.a_2.c))
    }
}
