/*
 * Abstract base that keeps one final AppCompatTextView from construction and a public Colors
 * value, leaving setColors for subclasses to implement.
 */
package app.binding3;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.solbevia.fespli.model.Colors;

public abstract class ColorTextBindingBase extends r4.i_2 {

    public Colors colors;
    public final AppCompatTextView textView;

    public ColorTextBindingBase(View root, AppCompatTextView textView) {
        super(root, 1, null);

        this.textView = textView;
    }

    public abstract void setColors(Colors colors);
}
