/*
 * Compares Stages by their position in the stageOrder of the TimetableSheet at index $rank in $it.
 * That sheet is fetched from the list on every comparison, so the list must hold more than $rank
 * entries while sorting.
 */
package app.sync;

import com.solbevia.fespli.model.Stage;

import app.binding.TimetableSheet;

import dn.i_2;

import java.util.ArrayList;
import java.util.Comparator;

public final class StageRankComparator<T> implements Comparator {
    public final ArrayList $it;
    public final int $rank;

    public StageRankComparator(int i, ArrayList arrayList) {
        this.$it = arrayList;
        this.$rank = i;
    }

    @Override
    public final int compare(Object t, Object t2) {
        Integer valueOf = ((TimetableSheet) this.$it.get(this.$rank)).stageOrder.indexOf((Stage) t);
        if (valueOf == null) {
            valueOf = -1;
        }
        Integer num = ((TimetableSheet) this.$it.get(this.$rank)).stageOrder.indexOf((Stage) t2);
        if (num == null) {
            num = -1;
        }
        return i_2.d(valueOf, num);
    }
}
