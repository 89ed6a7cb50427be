package app.binding3;

import android.view.View;

import com.solbevia.fespli.model.Colors;
import com.solbevia.fespli.model.LocalizableStrings;

/**
 * Base for bindings that take both a Colors and a LocalizableStrings; subclasses supply both
 * setters.
 */
public abstract class ColorsStringsBinding extends androidx.databinding.ViewDataBinding {
    public abstract void setColors(Colors colors);

    public abstract void setStrings(LocalizableStrings strings);

    /**
     * Local field count and objects pass straight to the base unchanged.
     */
    public ColorsStringsBinding(View view, int localFieldsCount, Object localFieldObjs) {
        super(localFieldObjs, view, localFieldsCount);
    }
}
