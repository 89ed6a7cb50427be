/*
 * Abstract base holding a Colors reference and four text views handed in by a subclass
 * constructor. The view references are final and set once, while each subclass implements
 * setColors.
 */
package app.binding3;

import android.view.View;
import android.widget.TextView;

import com.solbevia.fespli.model.Colors;

public abstract class FourTextBinding extends r4.i_2 {

    // variables

    public Colors colors;

    public final TextView firstText;
    public final TextView secondText;
    public final TextView thirdText;
    public final TextView fourthText;

    public FourTextBinding(View root, TextView firstText,
                           TextView secondText, TextView thirdText, TextView fourthText) {
        super(root, 1, null);
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.fourthText = fourthText;
    }

    // public methods

    public abstract void setColors(Colors colors);

}
