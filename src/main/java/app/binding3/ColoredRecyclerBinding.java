package app.binding3;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.solbevia.fespli.model.Colors;
import r4.i_2;

/**
 * Base with two local fields whose only bound model is colors.
 */
public abstract class ColoredRecyclerBinding extends i_2 {
    public final RecyclerView recyclerView;
    public Colors mColors;
    
    public ColoredRecyclerBinding(final View view, final RecyclerView recyclerView) {
        super(view, 2, null);
        this.recyclerView = recyclerView;
    }
    
    public abstract void setColors(final Colors p0);
}
