/*
 * Base class that keeps two text views, fixed at construction, and a public Colors field, and
 * leaves setColors for each subclass to implement.
 */
package app.binding3;

import android.view.View;
import android.widget.TextView;

import com.solbevia.fespli.model.Colors;

public abstract class ColorTextPairBinding extends r4.i_2 {
    public Colors colors;
    public final TextView firstText;
    public final TextView secondText;

    public ColorTextPairBinding(View root, TextView firstText, TextView secondText) {
        super(root, 1, null);
        this.firstText = firstText;
        this.secondText = secondText;
    }

    public abstract void setColors(Colors colors);
}
