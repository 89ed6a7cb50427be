/*
 * Abstract ViewDataBinding base holding just a Toolbar and a Colors field, with one local field, a
 * null component and an abstract setColors.
 */
package app.binding3;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import com.solbevia.fespli.model.Colors;

public abstract class ToolbarOnlyBindingBase extends androidx.databinding.ViewDataBinding {
    public final Toolbar toolbar;
    public Colors colors;



    public ToolbarOnlyBindingBase(View _root, Toolbar toolbar) {
        super(null, _root, 1);
        this.toolbar = toolbar;
    }

    public abstract void setColors(Colors colors);

}
