/*
 * Abstract base holding a layout's RecyclerView and Toolbar as final fields, plus the current
 * Colors. It passes 1 and null up to r4.i_2 and leaves setColors to subclasses.
 */
package app.binding3;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.solbevia.fespli.model.Colors;

public abstract class RecyclerToolbarBinding extends r4.i_2 {

    public final RecyclerView recyclerView;
    public final Toolbar toolbar;

    public Colors colors;

    public RecyclerToolbarBinding(final View root, final RecyclerView recyclerView, final Toolbar toolbar) {
        super(root, 1, null);
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
    }

    public abstract void setColors(final Colors colors);
}
