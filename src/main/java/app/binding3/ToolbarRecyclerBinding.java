/*
 * Abstract base holding a RecyclerView and a Toolbar, stored as given, plus a nullable Colors
 * field. It passes the root, 1 and null to the r4.i_2 constructor and leaves setColors to
 * subclasses.
 */
package app.binding3;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class ToolbarRecyclerBinding extends r4.i_2 {
    // views
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    @NonNull
    public final androidx.appcompat.widget.Toolbar toolbar;
    // variables
    @Nullable
    public com.solbevia.fespli.model.Colors mColors;

    public ToolbarRecyclerBinding(View root
        , androidx.recyclerview.widget.RecyclerView recyclerView
        , androidx.appcompat.widget.Toolbar toolbar
    ) {
        super(root, 1, null);
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
    }
    public abstract void setColors(@Nullable com.solbevia.fespli.model.Colors Colors);
}
