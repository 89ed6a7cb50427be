/*
 * Holds a toolbar, two text inputs and a caption view, plus the Colors and LocalizableStrings that
 * a concrete subclass binds through setColors and setStrings. The view fields are fixed in the
 * constructor, which passes a constant 2 and null to r4.i_2; colors and strings start null.
 */
package app.binding3;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.google.android.material.textfield.TextInputEditText;
import com.solbevia.fespli.model.Colors;
import com.solbevia.fespli.model.LocalizableStrings;

/**
 * Base class abstracting form with tool bar.
 */
public abstract class ToolbarFormBinding extends r4.i_2 {

    public LocalizableStrings strings;
    public Colors colors;

    public final Toolbar toolbar;
    public final TextInputEditText firstInput;
    public final TextInputEditText secondInput;
    public final TextView captionView;

    public ToolbarFormBinding(View view, Toolbar toolbar, TextInputEditText firstInput, TextInputEditText secondInput, TextView captionView) {
        super(view, 2, null);
        this.toolbar = toolbar;
        this.firstInput = firstInput;
        this.secondInput = secondInput;
        this.captionView = captionView;
    }

    public abstract void setColors(Colors colors);
    public abstract void setStrings(LocalizableStrings strings);
}
