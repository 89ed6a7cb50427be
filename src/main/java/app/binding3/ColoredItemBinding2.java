package app.binding3;

import android.view.View;

import com.solbevia.fespli.model.Colors;
import androidx.databinding.ViewDataBinding;

/**
 * Base binding with only a colors property; the field count comes from the subclass.
 */
public abstract class ColoredItemBinding2 extends ViewDataBinding {
    public Colors colors;
    
    public abstract void setColors(Colors colors);
    
    public ColoredItemBinding2(View root, int localFieldCount, Object bindingComponent) {
        super(bindingComponent, root, localFieldCount);
    }
}
