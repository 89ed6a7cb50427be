/*
 * Base binding for a Toolbar plus left and right LinearLayout containers, with a Colors variable
 * that subclasses apply. The constructor stores the three views, reserves one local observable
 * field and passes no binding component.
 */
package app.binding3;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;

import com.solbevia.fespli.model.Colors;
import databinding.ViewDataBinding;

public abstract class ToolbarBinding6 extends ViewDataBinding {
    public final LinearLayout leftContainer;
    public final LinearLayout rightContainer;
    public final Toolbar toolbar;
    
    public Colors colors;
    
    public abstract void setColors(Colors colors);
    
    public ToolbarBinding6(View root, LinearLayout leftButtonContainer, LinearLayout rightButtonContainer, Toolbar toolbar) {
        super(root, 1, null);
        this.leftContainer = leftButtonContainer;
        this.rightContainer = rightButtonContainer;
        this.toolbar = toolbar;
    }
}
