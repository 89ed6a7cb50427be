/*
 * Builds one PreferenceDataStore for each delegate instance the first time the property is read
 * from a Context, then returns that same store on later reads. The file location comes from
 * PreferencesFileProvider, which reads this delegate's name. Migrations are produced from the
 * application context. A null corruption handler is replaced by NoOpCorruptionHandler.
 */
package datastore

import android.content.Context
import androidx.datastore.core.DataMigration
import androidx.datastore.core.SingleProcessDataStore
import androidx.datastore.core.handlers.NoOpCorruptionHandler
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.preferences.core.PreferenceDataStore
import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.CoroutineScope
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

internal class DataStoreDelegate(
    val name: String,
    val corruptionHandler: ReplaceFileCorruptionHandler<Preferences>?,
    val produceMigrations: (Context) -> List<DataMigration<Preferences>>,
    val scope: CoroutineScope
) : ReadOnlyProperty<Context, PreferenceDataStore> {

    /**
     * A private monitor, so only getValue synchronizes on it.
     */
    private val lock: Any = Any()
    /**
     * The unlocked read in getValue relies on this to see a store that another thread published.
     */
    @Volatile
    private var store: PreferenceDataStore? = null

    // Creates the store once per delegate, using double-checked locking.
    override operator fun getValue(thisRef: Context, property: KProperty<*>): PreferenceDataStore {
        var result = this.store
        if (result == null) {
            synchronized(lock) {
                // Checked again under the lock: a thread that waited here finds the store already
                // set and skips building a second one.
                if (this.store == null) {
                    // The store is built from the application context, not from thisRef.
                    val context = thisRef.applicationContext
                    val handler = corruptionHandler
                    val migrations = produceMigrations(context)
                    this.store = PreferenceDataStore(SingleProcessDataStore(x4.c_2(datastore.PreferencesFileProvider(context, this)), listOf(u4.e_2(migrations, null)), handler ?: NoOpCorruptionHandler(), scope))
                }
                result = this.store
                checkNotNull(result)
            }
        }
        return result!!
    }
}
