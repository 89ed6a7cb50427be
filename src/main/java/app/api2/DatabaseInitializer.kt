/*
 * Loads timetables into the supplied database using the stored context.
 */
package app.api2

import android.content.Context
import com.solbevia.fespli.data.AppDatabase

class DatabaseInitializer(@JvmField val context: Context) : Function1<AppDatabase, Unit> {
    override fun invoke(it: AppDatabase) {
        it.loadTimetables(context)
    }
}
