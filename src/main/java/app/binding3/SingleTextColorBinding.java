/*
 * Abstract base holding one text view and the Colors a subclass applies through setColors;
 * ViewDataBinding gets an observable field count of 1 and no binding component.
 */
package app.binding3;

import android.view.View;
import android.widget.TextView;

import com.solbevia.fespli.model.Colors;

public abstract class SingleTextColorBinding extends androidx.databinding.ViewDataBinding {

    public final TextView text;

    public Colors colors;


    public SingleTextColorBinding(View view, TextView text) {
        super(null, view, 1);
        this.text = text;
    }

    public abstract void setColors(Colors colors);
}
