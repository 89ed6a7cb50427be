/*
 * Abstract binding base for a container FrameLayout and a RecyclerView, both public final fields,
 * plus a Colors value set through an abstract setter; the constructor tracks one local field.
 */
package app.binding3;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.solbevia.fespli.model.Colors;

import databinding.ViewDataBinding;

public abstract class RecyclerBinding4 extends ViewDataBinding {

    public abstract void setColors(Colors colors);

    public final FrameLayout container;
    public final RecyclerView recyclerView;

    public RecyclerBinding4(View root, FrameLayout container, RecyclerView recyclerView) {
        super(root, 1, null);
        this.container = container;
        this.recyclerView = recyclerView;
    }



    public Colors colors;

}
