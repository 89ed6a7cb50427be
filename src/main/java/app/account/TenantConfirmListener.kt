/*
 * Handles a click on a dialog button by loading the primary tenant's settings. The handler uses
 * the store's AppState to get a manager for the fragment's context and shows a progress message
 * dialog. It then subscribes to the manager's settings stream on the main thread, sending results
 * to AdmissionRepository and errors to ErrorHandler.
 */
package app.account

import android.content.DialogInterface
import common.MessageDialog
import common.findStore
import common.observeOnMainThread
import common.stringResource
import app.api2.AppState

class TenantConfirmListener(private val fragment: UserAccountFragment2) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        fragment.run f@ {
            // Without a context nothing happens, and a missing store, state, tenant or manager
            // skips the block silently.
            val context = context ?: return@f
            (findStore()?.state as AppState?)?.primaryTenant?.createManager(context)?.run {
                MessageDialog.showMessageDialog(
                    fragment,
                    context,
                    context.stringResource("progress_title"),
                    ""
                )

                api.settings
                    .observeOnMainThread()
                    .subscribe(AdmissionRepository(fragment), ErrorHandler(fragment, context))
                    .also {
                        // Kept on the fragment so the running settings request can be disposed
                        // later.
                        fragment.addressSubscription = it
                    }
            }
        }
    }
}
