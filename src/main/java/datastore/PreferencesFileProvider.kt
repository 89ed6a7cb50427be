/*
 * Names the file filesDir/datastore/<name>.preferences_pb, so a delegate named settings uses
 * datastore/settings.preferences_pb.
 */
package datastore

import android.content.Context
import java.io.File

internal class PreferencesFileProvider(private val context: Context, private val delegate: datastore.DataStoreDelegate) : () -> File {

    override operator fun invoke(): File {
        return File(context.applicationContext.filesDir, "datastore/${delegate.name}.preferences_pb")
    }
}
