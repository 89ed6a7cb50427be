package app.binding3;

import android.view.View;

import com.solbevia.fespli.model.Colors;

/**
 * Base with no fields of its own. Subclasses must still implement setColors.
 */
public abstract class MySpotsItemBindingBase extends androidx.databinding.ViewDataBinding {



    public MySpotsItemBindingBase(View _root, int _localFieldCount, Object _bindingComponent) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setColors(Colors colors);

}
