/*
 * Implements three callback interfaces over the same three constructor values, and each method
 * casts them to its own types, so only the method matching how the object was built can run
 * without ClassCastException. d starts work on a p0.n_2 and returns a fixed label, g reconciles
 * server items against local entities and emits the three result lists once before completing, and
 * invoke calls p0 on its argument.
 */
package app.dispatch2

import app.sync.ItemListProvider
import app.sync.ResourceSync
import app.sync.Availability2
import java.util.ArrayList
import java.util.Date

internal class SyncCallbacks(private val first: Any, private val second: Any, private val third: Any) : j3.b_2.c_2, g9.s_2.a_2, yk.h_2 {
    override fun d(completer: j3.b_2.a_2): Any {
        val processor = first as p0.n_2
        val config = second as d0.z_2
        val options = third as p0.r_2

        processor.f(p0.h_2(processor, config, options, completer), w.i_2())
        return "Init GlRenderer"
    }

    override fun g(emitter: jl.c_2.a_2) {
        val res = first as ItemListProvider
        val entities = second as List<Availability2>
        val sync = third as ResourceSync
        val inserted = ArrayList<Availability2>()
        val deletes = ArrayList<Availability2>()
        val updates = ArrayList<Availability2>()

        val serverList = res.getItems()
        for (serverItem in serverList) {
            // Matching compares the local label with the server name, and with duplicate labels
            // only the first entity counts.
            val clientItem = entities.firstOrNull { it.getLabel() == serverItem.getName() }
            if (serverItem.isVisible()) {
                if (clientItem != null && clientItem.isEnabled()) {
                    sync.insertEntity(clientItem)
                    inserted.add(clientItem)
                }
            } else {
                if (clientItem != null) {
                    // A hidden server item is updated only when its ready flag differs from the
                    // local enabled flag.
                    if (clientItem.isEnabled() != serverItem.isReady()) {
                        sync.updateEntity(clientItem, serverItem)
                        updates.add(clientItem)
                    }
                } else {
                    // A hidden item with no local match is converted and collected as a delete,
                    // and it is skipped when toEntity returns null.
                    val entity = sync.toEntity(serverItem)
                    if (entity != null) deletes.add(entity)
                }
            }
        }
        // The timestamp is written before the result is emitted.
        sync.setLastRetrievedAt(Date().time)
        emitter.c(Triple(inserted, deletes, updates))
        emitter.a()
    }

    override fun invoke(p1: Any?) {
        (p1 as j7.b_2).p0()
    }
}
