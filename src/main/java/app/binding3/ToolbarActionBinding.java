/*
 * Abstract ViewDataBinding base with two constructors for two toolbar layouts: one takes an image
 * button, a label, a Toolbar and a button, and the other takes a label and two buttons. Both fill
 * root, button and label, and only the first sets toolbar.
 */
package app.binding3;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.google.android.material.button.MaterialButton;

public abstract class ToolbarActionBinding extends androidx.databinding.ViewDataBinding {

    public ToolbarActionBinding(final View $refs, final ImageButton actionButton, final TextView label, final Toolbar toolbar, final MaterialButton titleChooseButton) {
        super(null, $refs, 1);
        this.root = actionButton;
        this.button = titleChooseButton;
        this.label = label;
        this.toolbar = toolbar;
    }

    public ToolbarActionBinding(final View $refs, final TextView label, final MaterialButton actionPlainButton, final MaterialButton titlePlainButton) {
        // This form passes 2 rather than 1 as ViewDataBinding's local field count.
        super(null, $refs, 2);
        this.button = actionPlainButton;
        this.root = titlePlainButton;
        this.label = label;
    }

    public final View root;
    public final MaterialButton button;
    public final TextView label;
    /**
     * Not final, because the second constructor never assigns it, which Java allows only for
     * non-final fields, so it stays null there.
     */
    public Toolbar toolbar;
}
