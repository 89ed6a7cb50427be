/*
 * Abstract base for a timetable binding: it keeps two vertical ScrollViews, a ZoomLayout, a
 * HorizontalScrollView and a SpreadSheetView, together with a Colors theme. Subclasses get the
 * views through this constructor and must implement setColors.
 */
package app.binding3;

import android.view.View;
import android.widget.ScrollView;

import binding.BindingBase;

import com.otaliastudios.zoom.ZoomLayout;
import com.solbevia.fespli.model.Colors;
import com.solbevia.fespli.view.HorizontalScrollView;
import com.solbevia.fespli.view.timetable.SpreadSheetView;

public abstract class TimetableBinding2 extends BindingBase {
    public Colors colors;

    public final ScrollView verticalScrollView;
    public final ScrollView secondaryScrollView;
    public final ZoomLayout zoomLayout;
    public final HorizontalScrollView horizontalScrollView;
    public final SpreadSheetView spreadSheetView;

    public TimetableBinding2(View view,
                             ScrollView verticalScrollView, ScrollView secondaryScrollView, ZoomLayout zoomLayout,
                             HorizontalScrollView horizontalScrollView, SpreadSheetView spreadSheetView) {
        // The 1 and null are passed on to BindingBase unchanged; the five views are then stored in
        // final fields.
        super(view, 1, null);
        this.verticalScrollView = verticalScrollView;
        this.secondaryScrollView = secondaryScrollView;
        this.zoomLayout = zoomLayout;
        this.horizontalScrollView = horizontalScrollView;
        this.spreadSheetView = spreadSheetView;
    }

    public abstract void setColors(Colors Colors);

}
