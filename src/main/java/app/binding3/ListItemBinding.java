/*
 * Abstract binding base for a list item driven by one Colors value, with a public field and an
 * abstract setter for subclasses.
 */
package app.binding3;

import android.view.View;

import com.solbevia.fespli.model.Colors;

import databinding.ViewDataBinding;

public abstract class ListItemBinding extends ViewDataBinding {

    public abstract void setColors(Colors colors);

    public ListItemBinding(View root, int localFieldCount, Object bindingComponent) {
        super(root, localFieldCount, bindingComponent);
    }



    public Colors colors;
}
