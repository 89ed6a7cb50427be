package app.binding3;

import android.view.View;
import android.widget.TextView;

import com.solbevia.fespli.model.Colors;

/**
 * Base for a binding of one text styled by colors.
 */
public abstract class ColorTextBinding2 extends androidx.databinding.ViewDataBinding {
    public Colors colors;
    public final TextView textView;

    public ColorTextBinding2(View root, TextView textView) {
        // 1 observed field, for colors.
        super(null, root, 1);
        this.textView = textView;
    }

    /**
     * Subclasses apply colors to the text.
     */
    public abstract void setColors(Colors colors);
}
