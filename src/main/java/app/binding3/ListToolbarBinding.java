/*
 * Abstract binding base that keeps a RecyclerView and a Toolbar from its subclass, along with a
 * Colors field; it passes a fixed 2 and null to the superclass, and subclasses implement
 * setColors.
 */
package app.binding3;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.solbevia.fespli.model.Colors;

public abstract class ListToolbarBinding extends r4.i_2 {

    public abstract void setColors(final Colors colors);

    public ListToolbarBinding(final View $refs, final RecyclerView list, final Toolbar toolbar) {
        super($refs, 2, null);
        this.list = list;
        this.toolbar = toolbar;
    }

    public final RecyclerView list;
    public final Toolbar toolbar;
    public Colors colors;
}
