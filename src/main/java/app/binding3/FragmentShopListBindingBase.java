/*
 * Abstract binding base that holds the Colors variable, which FragmentShopListBinding stores
 * through setColors and reads when binding.
 */
package app.binding3;

import android.view.View;

import com.solbevia.fespli.model.Colors;

/**
 * Same shape as PlainColorsBinding: just a Colors field.
 */
public abstract class FragmentShopListBindingBase extends androidx.databinding.ViewDataBinding {
    public Colors colors;

    public abstract void setColors(Colors colors);

    public FragmentShopListBindingBase(View view, int localFieldsCount, Object localFieldObjs) {
        // Passes the arguments in ViewDataBinding's order; the subclass passes one observed field.
        super(localFieldObjs, view, localFieldsCount);
    }
}
