/*
 * Abstract binding that holds a text view, two material buttons and the current Colors palette,
 * and leaves setColors to subclasses.
 */
package app.binding3;

import android.view.View;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;
import com.solbevia.fespli.model.Colors;
import androidx.databinding.ViewDataBinding;

public abstract class TextAndButtonsBinding extends ViewDataBinding {
    public final TextView textView;
    public final MaterialButton firstButton;
    public final MaterialButton secondButton;
    public Colors colors;

    public TextAndButtonsBinding(final View view, final TextView textView, final MaterialButton firstButton, final MaterialButton secondButton) {
        // Passes no binding component and reserves one observable field slot in the
        // ViewDataBinding constructor.
        super(null, view, 1);
        this.textView = textView;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
    }

    public abstract void setColors(Colors colors);
}
