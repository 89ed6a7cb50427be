/*
 * Abstract binding base that exposes one TextView and the current Colors palette, and leaves each
 * subclass to implement the setters for colors and localized strings.
 */
package app.binding3;

import android.view.View;
import android.widget.TextView;

import com.solbevia.fespli.model.Colors;
import com.solbevia.fespli.model.LocalizableStrings;
import databinding.BindingBase;

public abstract class TextBinding2 extends BindingBase {

    public final TextView textView;
    public Colors colors;

    public TextBinding2(final View view, final TextView textView) {
        super(view, 2, null);
        this.textView = textView;
    }

    public abstract void setColors(Colors colors);
    public abstract void setStrings(LocalizableStrings strings);
}
