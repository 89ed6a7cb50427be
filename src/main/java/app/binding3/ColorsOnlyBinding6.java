package app.binding3;

import android.view.View;

import com.solbevia.fespli.model.Colors;

public abstract class ColorsOnlyBinding6 extends r4.i_2 {

    public abstract void setColors(final Colors colors);

    /**
     * The subclass picks the category and extra argument and passes them on unchanged.
     */
    public ColorsOnlyBinding6(final View $refs, int category, Object obj0) {
        super($refs, category, obj0);
    }

    public Colors colors;
}
