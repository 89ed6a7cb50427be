/*
 * Abstract base holding three text views and the Colors a subclass applies through setColors; it
 * passes a fixed 1 and null to r4.i_2 along with the root view.
 */
package app.binding3;

import android.view.View;
import android.widget.TextView;

import com.solbevia.fespli.model.Colors;

public abstract class TripleTextBinding2 extends r4.i_2 {

    public final TextView firstText;
    public final TextView secondText;
    public final TextView thirdText;

    public Colors colors;


    public TripleTextBinding2(View view, TextView firstText, TextView secondText, TextView thirdText) {
        super(view, 1, null);
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
    }

    public abstract void setColors(Colors colors);
}
