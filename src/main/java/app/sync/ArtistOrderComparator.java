/*
 * Comparator that passes both Artists' sortOrder values to i_2.d; both arguments must be non-null.
 */
package app.sync;

import com.solbevia.fespli.model.Artist;

import dn.i_2;

import java.util.Comparator;

public final class ArtistOrderComparator<T> implements Comparator {
    @Override
    public final int compare(Object t, Object t2) {
        return i_2.d(((Artist) t).sortOrder, ((Artist) t2).sortOrder);
    }
}
