/*
 * Abstract row binding base with a setColors hook and a public Colors field; the constructor
 * forwards its three arguments unchanged to the superclass.
 */
package app.binding3;

import android.view.View;

import com.solbevia.fespli.model.Colors;

public abstract class ColorsOnlyRowBinding extends r4.i_2 {

    public abstract void setColors(final Colors colors);

    public ColorsOnlyRowBinding(final View $refs, int category, Object obj0) {
        super($refs, category, obj0);
    }

    public Colors colors;
}
