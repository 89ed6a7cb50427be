/*
 * Passes each Tag's priority to i_2.d and substitutes 0 when the priority is null, so tags without
 * a priority rank as priority 0.
 */
package app.sync;

import com.solbevia.fespli.model.Tag;

import dn.i_2;

import java.util.Comparator;

public final class TagPriorityComparator<T> implements Comparator {
    @Override
    public final int compare(Object t, Object t2) {
        return i_2.d(Integer.valueOf(((Tag) t).priority == null ? 0 : ((Tag) t).priority.intValue()), Integer.valueOf(((Tag) t2).priority != null ? ((Tag) t2).priority.intValue() : 0));
    }
}
