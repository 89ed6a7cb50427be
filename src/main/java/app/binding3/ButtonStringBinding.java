/*
 * Abstract base for a layout with one AppCompatButton. It passes the root, 3 and null to r4.i_2
 * and keeps the button. It also holds Colors and LocalizableStrings fields, which subclasses fill
 * through the three abstract setters.
 */
package app.binding3;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;

import com.solbevia.fespli.model.Colors;
import com.solbevia.fespli.model.Drawables;
import com.solbevia.fespli.model.LocalizableStrings;

abstract public class ButtonStringBinding extends r4.i_2 {
    public final AppCompatButton button;
    public Colors colors;
    public LocalizableStrings strings;
    public ButtonStringBinding(@Nullable View root ,  AppCompatButton button ) {
        super( root , 3, null );
        this.button = button;
    }
    abstract public void setColors(@Nullable Colors colors);
    abstract public void setDrawables(@Nullable Drawables drawables);
    abstract public void setLocalizableStrings(@Nullable LocalizableStrings strings);
}
