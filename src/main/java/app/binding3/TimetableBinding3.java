/*
 * Colors the background of a timetable grid from one colors object. It takes an array of root
 * views and passes the first as the main view. The constructor sets the initial bit 0x2, while
 * setColors and j raise 0x1. d clears the flags and, if either bit was set, resolves one color and
 * sets it as the spreadsheet view's background; f reports whether any bit is pending.
 */
package app.binding3;

import android.graphics.drawable.ColorDrawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import com.otaliastudios.zoom.ZoomLayout;
import com.solbevia.fespli.model.Colors;
import com.solbevia.fespli.view.HorizontalScrollView;
import com.solbevia.fespli.view.timetable.HourHeader;
import com.solbevia.fespli.view.timetable.SpreadSheetView;
import com.solbevia.fespli.view.timetable.StageHeader;
import com.galritro.app.R;
import r4.i_2;

public final class TimetableBinding3 extends TimetableBinding2 {
    /**
     * Four header and label ids go to indexes 5 to 8, after the five scroll, zoom and grid views
     * at 0 to 4; the 9 below is the highest index plus one.
     */
    public static final SparseIntArray viewIdToIndex = new SparseIntArray();
    
    // 0x1: colors, 0x2: initial binding
    public long dirtyFlags;
    
    static {
        viewIdToIndex.put(R.id.timetable_view_hour_header, 5);
        viewIdToIndex.put(R.id.timetable_view_open_time, 6);
        viewIdToIndex.put(R.id.timetable_view_stage_header, 7);
        viewIdToIndex.put(R.id.timetable_view_hour_header_right, 8);
    }
    
    public TimetableBinding3(final View[] array) {
        this(array, i_2.i(array, 9, TimetableBinding3.viewIdToIndex));
    }
    
    private TimetableBinding3(final View[] array, final Object[] mapBindings) {
        // Only array[0] reaches the superclass as its view; of the mapped views, 0 and 4 are both
        // scroll views, 1 is the zoom layout, 3 the horizontal scroll view and 2 the spreadsheet
        // view.
        super(array[0], ((ScrollView) mapBindings[0]), ((ScrollView) mapBindings[4]), ((ZoomLayout) mapBindings[1]), ((HorizontalScrollView) mapBindings[3]), ((SpreadSheetView) mapBindings[2]));
        this.dirtyFlags = -1L;
        final HourHeader hourHeader = (HourHeader)mapBindings[5];
        final HourHeader hourHeaderRight = (HourHeader)mapBindings[8];
        final TextView openTimeView = (TextView)mapBindings[6];
        final StageHeader stageHeader = (StageHeader)mapBindings[7];
        this.verticalScrollView.setTag((Object)null);
        this.secondaryScrollView.setTag((Object)null);
        this.zoomLayout.setTag((Object)null);
        this.horizontalScrollView.setTag((Object)null);
        this.spreadSheetView.setTag((Object)null);
        this.l(array);
        synchronized (this) {
            this.dirtyFlags = 0x2L;
        }
        this.k();
    }
    
    @Override
    public final boolean f() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }
    
    @Override
    public final void d() {
        long dirtyFlags = 0L;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // Clearing under the lock keeps a bit raised during the pass for the next pass.
            this.dirtyFlags = 0L;
        }
        final Colors colors = this.colors;
        final long colorsDirty = 0x3L & dirtyFlags;
        // The color is resolved only when colors is present and mask 0x3 matches; after
        // construction alone the flags are 0x2, so with colors still null the background becomes a
        // transparent drawable of 0.
        final int timetableBackground = colorsDirty != 0x0L && colors != null ? colors.resolveColor(this.e.getContext(), "timetableBackground") : 0;
        if (colorsDirty != 0x0L) {
            // A new ColorDrawable is created on each colors pass; only the spreadsheet view is
            // recolored, not the scroll or header views.
            this.spreadSheetView.setBackground(new ColorDrawable(timetableBackground));
        }
    }
    
    @Override
    public final boolean j(final int localFieldId, final int fieldId, final Object object) {
        boolean changed = false;
        // Only local field 0, the index setColors passes, is handled; within it only fieldId 0
        // raises the colors bit.
        if (localFieldId != 0) {
            return false;
        }
        final Colors changedColors = (Colors) object;
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x1L;
                changed = true;
            }
        }
        return changed;
    }
    
    @Override
    public final void setColors(final Colors colors) {
        this.m(0, colors);
        // Stored through super because the field is the superclass's; d reads it back as
        // this.colors.
        super.colors = colors;
        synchronized (this) {
            this.dirtyFlags |= 0x1L;
        }
        this.c(1);
        this.k();
    }
}
