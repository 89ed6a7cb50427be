/*
 * Abstract androidx data binding around one recycler view and a colors field; the concrete
 * subclass supplies setColors.
 */
package app.binding3;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.solbevia.fespli.model.Colors;
import androidx.databinding.ViewDataBinding;

public abstract class ColoredRecyclerBinding extends ViewDataBinding {
    public final RecyclerView recyclerView;
    public Colors colors;
    
    public ColoredRecyclerBinding(final View view, final RecyclerView recyclerView) {
        // ViewDataBinding gets no binding component and a local field count of 2.
        super(null, view, 2);
        this.recyclerView = recyclerView;
    }
    
    public abstract void setColors(final Colors p0);
}
