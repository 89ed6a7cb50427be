/*
 * Base binding for one TextView coloured from a Colors palette; the constructor declares one local
 * field for that palette and passes no binding component.
 */
package app.binding3;

import android.view.View;
import android.widget.TextView;

import com.solbevia.fespli.model.Colors;
import databinding.ViewDataBinding;

public abstract class HeaderTextBinding extends ViewDataBinding {
    public final TextView text;
    
    public Colors colors;
    
    public abstract void setColors(Colors colors);
    
    public HeaderTextBinding(View root, TextView text) {
        super(root, 1, null);
        this.text = text;
    }
}
