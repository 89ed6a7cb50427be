/*
 * Abstract binding base with only a Colors field and abstract setColors; its constructor reorders
 * its arguments into ViewDataBinding's binding component, root, count order.
 */
package app.binding3;

import android.view.View;

import com.solbevia.fespli.model.Colors;

public abstract class PlainColorsBinding extends androidx.databinding.ViewDataBinding {
    public Colors colors;
    public abstract void setColors(Colors colors);

    public PlainColorsBinding(View view, int localFieldsCount, Object localFieldObjs) {
        super(localFieldObjs, view, localFieldsCount);
    }
}
