package app.binding3;

import android.view.View;

import com.solbevia.fespli.model.Colors;

/**
 * Holds only a Colors value; the subclass decides the local field count.
 */
public abstract class PlainColorsBinding extends r4.i_2 {
    public Colors colors;
    public abstract void setColors(Colors colors);

    public PlainColorsBinding(View view, int localFieldsCount, Object localFieldObjs) {
        super(view, localFieldsCount, localFieldObjs);
    }
}
