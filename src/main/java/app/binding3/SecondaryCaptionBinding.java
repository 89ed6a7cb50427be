/*
 * Base binding for a caption TextView and a Colors variable set by subclasses; the constructor
 * reserves two local observable fields and passes no binding component.
 */
package app.binding3;

import android.view.View;
import android.widget.TextView;

import com.solbevia.fespli.model.Colors;
import databinding.ViewDataBinding;

public abstract class SecondaryCaptionBinding extends ViewDataBinding {
    public final TextView caption;
    
    public Colors colors;
    
    public abstract void setColors(Colors colors);
    
    public SecondaryCaptionBinding(View root, TextView caption) {
        super(root, 2, null);
        this.caption = caption;
    }
}
