/*
 * Base binding that pairs a TextInputEditText with a TextView under a Colors palette. Its
 * constructor calls androidx ViewDataBinding with a null component, the root and a local field
 * count of 1.
 */
package app.binding3;

import android.view.View;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputEditText;
import com.solbevia.fespli.model.Colors;
import androidx.databinding.ViewDataBinding;

public abstract class InputTextBinding extends ViewDataBinding {
    public final TextInputEditText editText;
    public final TextView textView;
    
    public Colors colors;
    
    public abstract void setColors(Colors colors);
    
    public InputTextBinding(View root, TextInputEditText editText, TextView textView) {
        super(null, root, 1);
        this.editText = editText;
        this.textView = textView;
    }
}
