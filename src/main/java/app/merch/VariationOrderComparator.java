/*
 * Comparator for Variation objects that passes their sortOrder values to i_2.d and returns its
 * result.
 */
package app.merch;

import com.solbevia.fespli.model.Variation;

import dn.i_2;

import java.util.Comparator;

public final class VariationOrderComparator<T> implements Comparator {
    @Override
    public final int compare(Object t, Object t2) {
        Integer valueOf;
        Integer num = null;
        if (((Variation) t) != null) {
            valueOf = Integer.valueOf(((Variation) t).sortOrder);
        } else {
            valueOf = null;
        }
        // A null first Variation is given sortOrder 0 instead of raising a NullPointerException;
        // the second argument is handled the same way below.
        if (valueOf == null) {
            valueOf = 0;
        }
        if (((Variation) t2) != null) {
            num = Integer.valueOf(((Variation) t2).sortOrder);
        }
        if (num == null) {
            num = 0;
        }
        return i_2.d(valueOf, num);
    }
}
