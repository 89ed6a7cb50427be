/*
 * Supplies an empty migration list for whatever Context it receives, fitting any parameter typed
 * as a function from Context to DataMigration list.
 */
package datastore

import android.content.Context
import androidx.datastore.core.DataMigration
import androidx.datastore.preferences.core.Preferences

// Default migrations producer: no migrations for any context.
internal object ContextNoOp : (@JvmSuppressWildcards Context) -> @JvmSuppressWildcards List<DataMigration<Preferences>> {
    override operator fun invoke(context: Context): List<DataMigration<Preferences>> {
        return emptyList<DataMigration<Preferences>>()
    }
}
