/*
 * Abstract base with one text view, whose subclass must implement both setColors and setStrings.
 * It stores the Colors in a field and hands r4.i_2 a fixed 2 and null.
 */
package app.binding3;

import android.view.View;
import android.widget.TextView;

import com.solbevia.fespli.model.Colors;
import com.solbevia.fespli.model.LocalizableStrings;

public abstract class TextWithStringsBinding extends r4.i_2 {

    public final TextView text;

    public Colors colors;


    public TextWithStringsBinding(View view, TextView text) {
        super(view, 2, null);
        this.text = text;
    }

    public abstract void setColors(Colors colors);
    public abstract void setStrings(LocalizableStrings strings);
}
