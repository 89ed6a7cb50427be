/*
 * Records a spot as a tag entity in the map state's database and reports it to the callback, or
 * reports an error when the state has no database.
 */
package app.api2

import app.dialog.ModalDialog
import app.entity.MySpotEntity
import app.tasks.Producer
import com.solbevia.fespli.model.MapInfo
import com.solbevia.fespli.model.Spot
import java.util.Date

class SpotUpdater(@JvmField val state: MapInfo, @JvmField val spot: Spot, @JvmField val overwrite: Boolean) : Producer {
    override fun produce(callback: ModalDialog.Callback) {
        val savedSpot = state.spots.firstOrNull { it.id == spot.id }

        val database = state.database

        if (database != null) {
            val entity = MySpotEntity(spot.id, overwrite, Date(), Date())
            database.tagDao.insert(entity)
            // Prefers the matching spot already in the state's list over the passed one.
            callback.onSuccess(savedSpot ?: spot)
            callback.onComplete()
        } else {
            callback.onError(Error("No database"))
        }
    }
}
