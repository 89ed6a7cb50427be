/*
 * Abstract base holding Colors and LocalizableStrings references plus two material buttons and two
 * text views supplied by a subclass constructor. The view references are final, and setColors and
 * setStrings are left for subclasses to implement.
 */
package app.binding3;

import android.view.View;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;
import com.solbevia.fespli.model.Colors;
import com.solbevia.fespli.model.LocalizableStrings;

public abstract class TwoButtonTwoTextBinding extends r4.i_2 {

    // variables

    public Colors colors;

    public LocalizableStrings strings;

    public final MaterialButton firstButton;
    public final TextView firstText;
    public final MaterialButton secondButton;
    public final TextView secondText;

    public TwoButtonTwoTextBinding(View root, MaterialButton firstButton,
                                   TextView firstText, MaterialButton secondButton, TextView secondText) {
        super(root, 2, null);
        this.firstButton = firstButton;
        this.firstText = firstText;
        this.secondButton = secondButton;
        this.secondText = secondText;
    }

    // setters

    public abstract void setColors(Colors colors);

    public abstract void setStrings(LocalizableStrings strings);

}
