/*
 * Implements three callback interfaces, each casting receiver and argument to what it needs: b
 * rewrites a saved user spot in the database, d schedules a task on the listener's executor
 * stamped with the current elapsed time, and invoke forwards to u0.
 */
package app.tasks2

import android.content.Context
import android.os.SystemClock
import app.api2.Action
import app.api2.MapAction
import app.entity.UserSpotEntity
import com.solbevia.fespli.data.AppDatabase
import java.util.concurrent.Executor

class CameraCallback(val receiver: Any, val argument: Any) : j3.b_2.c_2, g9.s_2.a_2, yk.c_2 {
    override fun b(callback: hl.a_2.a_3) {
        val db = receiver as AppDatabase
        val action = argument as Action
        val dao = db.metaDao();
        val mapAction = (action as Action.Map2).mapAction as MapAction.SaveUserSpot
        // An existing row with this id goes to c before f stores a new entity built with true;
        // callback.a runs only after both.
        val userSpot = dao.b(mapAction.userSpot.id)
        if (userSpot != null) {
            db.metaDao().c(userSpot)
        }
        db.metaDao().f(UserSpotEntity(mapAction.userSpot, true))
        callback.a()
    }

    override fun d(callback: j3.b_2.a_2): Any? {
        val listener = receiver as d0.w_2
        val context = argument as Context
        val executor: Executor = listener.d
        val elapsed = SystemClock.elapsedRealtime()
        val task = d0.u_2(listener, context, executor, callback, elapsed)
        executor.execute(task)
        // The value returned is a fixed label, not a result of the scheduled task.
        return "CameraX initInternal"
    }

    override fun invoke(o: Any?) {
        (o as j7.b_2).u0()
    }
}
