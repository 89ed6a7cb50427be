/*
 * Comparator that hands both StageCategory sortOrder values, first argument first, to i_2.d and
 * returns its result unchanged.
 */
package app.sync;

import com.solbevia.fespli.model.StageCategory;

import dn.i_2;

import java.util.Comparator;

public final class StageCategoryOrderComparator<T> implements Comparator {
    @Override
    public final int compare(Object t, Object t2) {
        return i_2.d(((StageCategory) t).sortOrder, ((StageCategory) t2).sortOrder);
    }
}
