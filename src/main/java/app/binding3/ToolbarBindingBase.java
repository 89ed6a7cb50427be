/*
 * Abstract ViewDataBinding base keeping a title TextView and a Toolbar for subclasses to style. It
 * declares one local field, passes a null component and leaves setColors abstract.
 */
package app.binding3;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.solbevia.fespli.model.Colors;

public abstract class ToolbarBindingBase extends androidx.databinding.ViewDataBinding {
    public final TextView title;
    public final Toolbar toolbar;
    public Colors colors;



    public ToolbarBindingBase(View _root, TextView title, Toolbar toolbar) {
        super(null, _root, 1);
        this.title = title;
        this.toolbar = toolbar;
    }

    public abstract void setColors(Colors colors);

}
