/*
 * Abstract ViewDataBinding with one text view and a Colors field. It always passes a null
 * component and a field count of 1 to the superclass.
 */
package app.binding3;

import android.view.View;
import android.widget.TextView;

import com.solbevia.fespli.model.Colors;

public abstract class NoticeBoardNewsBindingBase extends androidx.databinding.ViewDataBinding {
    public Colors colors;
    public final TextView textView;

    public NoticeBoardNewsBindingBase(View root, TextView textView) {
        super(null, root, 1);
        this.textView = textView;
    }

    public abstract void setColors(Colors colors);
}
