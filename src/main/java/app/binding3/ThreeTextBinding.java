/*
 * Abstract binding base with three text views and a Colors field, all fixed at construction; the
 * subclass implements setColors, and the superclass gets 1 where ColorsBaseBinding3 passes
 * _localFieldCount.
 */
package app.binding3;

import android.view.View;
import android.widget.TextView;

import com.solbevia.fespli.model.Colors;

public abstract class ThreeTextBinding extends r4.i_2 {

    public final TextView firstTextView;
    public final TextView secondTextView;
    public final TextView thirdTextView;

    public Colors mColors;

    public ThreeTextBinding(View _root, TextView firstTextView, TextView secondTextView, TextView thirdTextView
                              ) {
        super(_root, 1, null);
        this.firstTextView = firstTextView;
        this.secondTextView = secondTextView;
        this.thirdTextView = thirdTextView;
    }

    public abstract void setColors( Colors Colors);

}
