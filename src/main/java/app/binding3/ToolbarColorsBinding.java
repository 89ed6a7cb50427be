/*
 * Abstract binding base exposing a Toolbar and a public Colors field; subclasses implement
 * setColors, and the superclass receives the root view and count 1.
 */
package app.binding3;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import com.solbevia.fespli.model.Colors;

public abstract class ToolbarColorsBinding extends r4.i_2 {
    public final Toolbar toolbar;

    public Colors colors;
    public abstract void setColors(Colors colors);

    public ToolbarColorsBinding(View view, Toolbar toolbar) {
        super(view, 1, null);
        this.toolbar= toolbar;
    }
}
