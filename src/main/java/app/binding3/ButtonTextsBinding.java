/*
 * Abstract data binding base that keeps a layout's action button and two text views, plus the
 * Colors and LocalizableStrings that a concrete subclass binds into them through setColors and
 * setStrings. The constructor passes 2 as the observable field count to ViewDataBinding and gives
 * it no binding component.
 */
package app.binding3;

import android.view.View;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;
import com.solbevia.fespli.model.Colors;
import com.solbevia.fespli.model.LocalizableStrings;

public abstract class ButtonTextsBinding extends androidx.databinding.ViewDataBinding {

    public final MaterialButton actionButton;
    public final TextView firstText;
    public final TextView secondText;

    public Colors colors;
    public LocalizableStrings strings;


    public ButtonTextsBinding(View view, TextView firstText, TextView secondText, MaterialButton actionButton) {
        super(null, view, 2);
        this.actionButton = actionButton;
        this.firstText = firstText;
        this.secondText = secondText;
    }

    public abstract void setColors(Colors colors);
    public abstract void setStrings(LocalizableStrings strings);
}
