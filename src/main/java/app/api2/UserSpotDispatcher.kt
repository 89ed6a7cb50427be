/*
 * After a user spot is saved, emits a changed event for it, then dispatches selecting that spot as
 * a list item.
 */
package app.api2

import app.effects.Emitter
import app.functions.JsonReadable
import com.solbevia.fespli.model.SpotListItem

class UserSpotDispatcher(@JvmField val emit: Function1<MapEvent, Unit>, @JvmField val action: Action, @JvmField val dispatch: Emitter) : JsonReadable {

    override fun run() {
        // Throws unless the action is Map2 wrapping SaveUserSpot.
        val userSpot = ((action as Action.Map2).mapAction as MapAction.SaveUserSpot).userSpot
        emit(MapEvent.UserSpotChanged(userSpot))
        dispatch(Action.Map2(MapAction.SelectItem(SpotListItem.UserSpotItem(userSpot))))
    }
}
