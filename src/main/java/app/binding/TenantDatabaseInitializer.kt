/*
 * Action that creates the tenant's database under the tenant's database name, sets it as the
 * dialog callback's result, and then finishes the dialog.
 */
package app.binding

import android.content.Context
import app.action.Action
import app.dialog.ModalDialog
import com.solbevia.fespli.data.AppDatabase
import com.solbevia.fespli.model.Tenant

class TenantDatabaseInitializer(
    val context: Context,
    val tenant: Tenant
) : Action<AppDatabase> {

    override fun execute(dialog: ModalDialog.Callback<AppDatabase>) {
        dialog.setResult(
            AppDatabase.create(
                context,
                tenant.databaseName
            )
        )
        dialog.finish()
    }
}
