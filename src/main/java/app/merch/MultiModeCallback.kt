package app.merch

import a7.c_2
import android.database.Cursor
import cl.d_2
import cl.e_2
import e7.z_2

class MultiModeCallback(
    private val mode: Int,
    private val target: Any,
) : d_2<Any>, e_2<Any, Any?>, z_2.a_2<Any, Any?> {
    /**
     * Mode 3 applies the target as a function; every other mode expects a z_2 target and a Cursor
     * input.
     */
    override fun apply(t: Any): Any? = when (mode) {
        3 -> {
            target as Function1<Any, Any?>
            target(t)
        }
        else -> {
            target as z_2
            t as Cursor
            // Each row holds an id and a source name that are recorded as too old.
            while (t.moveToNext()) target.e(t.getInt(0), c_2.a_2.MESSAGE_TOO_OLD, t.getString(1))
            null
        }
    }

    /**
     * Consumer form: runs the target function and discards its result.
     */
    override fun c(t: Any) {
        target as Function1<Any, Any?>
        target(t)
    }
}
