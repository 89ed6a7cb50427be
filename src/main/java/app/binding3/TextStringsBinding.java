/*
 * Abstract binding base that holds one label text view and a colors field, and reserves two
 * observed local fields. Subclasses implement bindColors and bindStrings.
 */
package app.binding3;

import android.view.View;

import com.solbevia.fespli.model.Colors;
import com.solbevia.fespli.model.LocalizableStrings;

import databinding.ViewDataBinding;

public abstract class TextStringsBinding extends ViewDataBinding {
    public final android.widget.TextView labelText;

    public Colors colors;

    public TextStringsBinding(View view, android.widget.TextView labelText) {
        super(view, 2, null);
        this.labelText = labelText;
    }

    public abstract void bindColors(Colors colors);

    public abstract void bindStrings(LocalizableStrings strings);
}
