/*
 * Keeps three text views and the Colors for them, leaving setColors to a subclass; the constructor
 * hands r4.i_2 the root view with a constant 1 and null.
 */
package app.binding3;

import android.view.View;
import android.widget.TextView;

import com.solbevia.fespli.model.Colors;

public abstract class TripleTextBinding3 extends r4.i_2 {

    public final TextView firstText;
    public final TextView secondText;
    public final TextView thirdText;

    public Colors colors;


    public TripleTextBinding3(View view, TextView firstText, TextView secondText, TextView thirdText) {
        super(view, 1, null);
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
    }

    public abstract void setColors(Colors colors);
}
