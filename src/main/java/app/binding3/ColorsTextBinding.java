/*
 * Abstract base for a layout built around one TextView. It passes 1 and null up to r4.i_2, keeps
 * the TextView as a final field and holds the current Colors for subclasses.
 */
package app.binding3;

import android.view.View;
import android.widget.TextView;

import com.solbevia.fespli.model.Colors;

public abstract class ColorsTextBinding extends r4.i_2 {

    public final TextView textView;

    public Colors colors;

    public ColorsTextBinding(View root, TextView textView) {
        super(root, 1, null);
        this.textView = textView;
    }

    public abstract void setColors(Colors colors);
}
