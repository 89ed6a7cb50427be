/*
 * Abstract binding base exposing one AppCompatTextView label and a Colors field; subclasses
 * implement setColors, and the superclass receives the root view and count 1.
 */
package app.binding3;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.solbevia.fespli.model.Colors;

public abstract class TextColorBinding extends r4.i_2 {
    public final AppCompatTextView label;

    public Colors colors;
    public abstract void setColors(Colors colors);

    public TextColorBinding(View view, AppCompatTextView label) {
        super(view, 1, null);
        this.label = label;
    }
}
