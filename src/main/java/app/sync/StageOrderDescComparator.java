/*
 * Like the other sortOrder comparators, but it passes t2's sortOrder first, swapping i_2.d's
 * arguments.
 */
package app.sync;

import com.solbevia.fespli.model.Stage;

import dn.i_2;

import java.util.Comparator;

public final class StageOrderDescComparator<T> implements Comparator {
    @Override
    public final int compare(Object t, Object t2) {
        return i_2.d(((Stage) t2).sortOrder, ((Stage) t).sortOrder);
    }
}
