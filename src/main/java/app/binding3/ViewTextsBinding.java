/*
 * Base binding holding a separator View, two TextViews and a Colors palette set by subclasses; the
 * constructor stores all three views and reserves one local field.
 */
package app.binding3;

import android.view.View;
import android.widget.TextView;

import com.solbevia.fespli.model.Colors;
import databinding.ViewDataBinding;

public abstract class ViewTextsBinding extends ViewDataBinding {
    public final View separator;
    public final TextView text1;
    public final TextView text2;
    
    public Colors colors;
    
    public abstract void setColors(Colors colors);
    
    public ViewTextsBinding(View root, View separator, TextView text1, TextView text2) {
        super(root, 1, null);
        this.separator = separator;
        this.text1 = text1;
        this.text2 = text2;
    }
}
