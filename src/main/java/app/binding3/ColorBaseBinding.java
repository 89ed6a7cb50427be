package app.binding3;

import android.view.View;

import com.solbevia.fespli.model.Colors;

/**
 * Colors-only base; subclasses supply the slot count.
 */
public abstract class ColorBaseBinding extends r4.i_2 {

    public Colors colors;

    public abstract void setColors(Colors object);

    public ColorBaseBinding(View view, int indexChild, Object listener) {
        super(view, indexChild, listener);
    }

}
