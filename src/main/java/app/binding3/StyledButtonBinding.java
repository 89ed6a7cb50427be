/*
 * Abstract base for a single AppCompat button bound to colors, drawables and strings. It keeps
 * fields only for colors and strings, and subclasses implement all three setters.
 */
package app.binding3;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;

import com.solbevia.fespli.model.Colors;
import com.solbevia.fespli.model.Drawables;
import com.solbevia.fespli.model.LocalizableStrings;

public abstract class StyledButtonBinding extends r4.i_2 {
    public Colors colors;
    public LocalizableStrings strings;
    public final AppCompatButton button;

    public StyledButtonBinding(View root, AppCompatButton button) {
        super(root, 3, null);
        this.button = button;
    }

    public abstract void setColors(Colors colors);

    public abstract void setDrawables(Drawables drawables);

    public abstract void setStrings(LocalizableStrings strings);
}
