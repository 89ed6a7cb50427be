package app.binding3;

import android.view.View;
import android.widget.TextView;

import com.solbevia.fespli.model.Colors;

/**
 * Base for one label. Only colors is held, so it passes 1.
 */
public abstract class OneTextBindingBase extends androidx.databinding.ViewDataBinding {
    public final TextView label;
    public Colors colors;



    public OneTextBindingBase(View _root, TextView label) {
        super(null, _root, 1);
        this.label = label;
    }

    public abstract void setColors(Colors colors);

}
