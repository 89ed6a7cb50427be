package app.binding3;

import android.view.View;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputEditText;
import com.solbevia.fespli.model.Colors;
import databinding.ViewDataBinding;

/**
 * Base for a titled text input binding; colors is its only observable field.
 */
public abstract class InputTextBinding extends ViewDataBinding {
    public final TextInputEditText input;
    public final TextView title;
    
    public Colors colors;
    
    public abstract void setColors(Colors colors);
    
    public InputTextBinding(View root, TextInputEditText input, TextView title) {
        // One local field, so colors must be registered at id 0.
        super(root, 1, null);
        this.input = input;
        this.title = title;
    }
}
