/*
 * Abstract base for a binding with one Toolbar view and one Colors variable; it reserves one local
 * field slot in BaseBinding, and subclasses implement setColors.
 */
package app.binding3;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import com.solbevia.fespli.model.Colors;

import databinding.BaseBinding;

public abstract class ToolbarBinding2 extends BaseBinding {

    // variables
    public Colors colors;
    // views
    public final Toolbar toolbar;

    public ToolbarBinding2(View root, Toolbar toolbar) {
        super(root, 1, null);
        this.toolbar = toolbar;
    }

    public abstract void setColors(Colors colors);
}
