/*
 * Fans each event out to its listeners in insertion order. The constructor adds a ModuleListener
 * only when options.isEnabled() is true; otherwise the list stays empty and onEvent does nothing.
 */
package vision;

import android.content.Context;

import java.util.ArrayList;
import java.util.Iterator;

public final class CompositeListener implements Listener {
    public final ArrayList listeners = new ArrayList();

    @Override
    public final void onEvent(Event event) {
        Iterator it = listeners.iterator();
        while (it.hasNext()) {
            ((Listener) it.next()).onEvent(event);
        }
    }

    public CompositeListener(Context context, Options options) {
        if (options.isEnabled()) {
            listeners.add(new ModuleListener(context, options));
        }
    }
}
