/*
 * Either stores a user spot in the database or loads an image into a cache target, depending on
 * which method is called.
 */
package app.api2

import android.net.Uri
import app.binding.CachedBitmapTarget
import app.completion.CompletionSource
import app.dialog.ModalDialog
import app.entity.UserSpotEntity
import app.imageloader.Hub
import app.imageloader.HubRequest
import app.tasks.Producer
import com.solbevia.fespli.data.AppDatabase

// Holds either the database and the action whose spot is stored, or the image uri and its cache key.
class DatabaseTask(@JvmField val first: Any, @JvmField val second: Any) : app.tasks.Consumer, Producer {

    override fun updateDatabase(transaction: CompletionSource.Transaction) {
        val db = first as AppDatabase
        val action = second as Action
        val userSpot = ((action as Action.Map2).mapAction as MapAction.RemoveUserSpot).userSpot
        // Any entity with the same name is deleted before inserting, replacing an earlier entry;
        // the casts throw unless given a database and a RemoveUserSpot action.
        val entity = db.metaDao.findByName(userSpot.name)
        if (entity != null) {
            db.metaDao.delete(entity)
        }
        db.metaDao.insert(UserSpotEntity(userSpot, false))
        transaction.complete()
    }

    override fun produce(callback: ModalDialog.Callback) {
        val uri = first as Uri
        val key = second as String
        Hub.get().let {
            // The bitmap reaches the callback through the target under the given key.
            HubRequest(it, uri).load(CachedBitmapTarget(callback, key))
        }
    }
}
