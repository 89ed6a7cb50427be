/*
 * Abstract base that holds a Colors palette for its subclasses and declares setters for colours
 * and strings. It passes root, localFieldCount and bindings straight to i_2.
 */
package app.binding3;

import android.view.View;

import com.solbevia.fespli.model.Colors;
import com.solbevia.fespli.model.LocalizableStrings;
import r4.i_2;

public abstract class ColorsAndStringsBindingBase extends i_2 {

    public Colors colors;

    public abstract void setColors(Colors colors);
    public abstract void setStrings(LocalizableStrings strings);

    public ColorsAndStringsBindingBase(View root, int localFieldCount, Object bindings) {
        super(root, localFieldCount, bindings);
    }
}
