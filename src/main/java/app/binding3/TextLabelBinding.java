/*
 * Base binding holding a label TextView, the LinearLayout passed with it and a Colors variable;
 * the layout argument is stored as the root field, and one local field is reserved.
 */
package app.binding3;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solbevia.fespli.model.Colors;
import databinding.ViewDataBinding;

public abstract class TextLabelBinding extends ViewDataBinding {
    public final TextView label;
    public final LinearLayout root;
    
    public Colors colors;
    
    public abstract void setColors(Colors colors);
    
    public TextLabelBinding(View root, TextView label, LinearLayout labelLayout) {
        super(root, 1, null);
        this.label = label;
        this.root = labelLayout;
    }
}
