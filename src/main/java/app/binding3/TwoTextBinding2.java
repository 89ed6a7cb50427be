/*
 * Base binding holding two TextViews and a Colors palette that subclasses apply through setColors;
 * the constructor stores both views and reserves one local field.
 */
package app.binding3;

import android.view.View;
import android.widget.TextView;

import com.solbevia.fespli.model.Colors;
import databinding.ViewDataBinding;

public abstract class TwoTextBinding2 extends ViewDataBinding {
    public final TextView text1;
    public final TextView text2;
    
    public Colors colors;
    
    public abstract void setColors(Colors colors);
    
    public TwoTextBinding2(View root, TextView text1, TextView text2) {
        super(root, 1, null);
        this.text1 = text1;
        this.text2 = text2;
    }
}
