/*
 * Abstract binding base for a layout with a bottom navigation bar and a toolbar. It hands
 * ViewDataBinding the root view with no binding component and a local field count of 1, and leaves
 * setColors to subclasses.
 */
package app.binding3;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.solbevia.fespli.model.Colors;

public abstract class BottomNavToolbarBinding extends androidx.databinding.ViewDataBinding {

    public final BottomNavigationView bottomNav;
    public final Toolbar toolbar;
    public Colors colors;

    public BottomNavToolbarBinding(View view,
            BottomNavigationView bottomNav,
            Toolbar toolbar) {
        super(null, view, 1);
        this.bottomNav = bottomNav;
        this.toolbar = toolbar;
    }

    public abstract void setColors(Colors object);

}
