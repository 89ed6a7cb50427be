/*
 * Abstract binding base that adds a public colors field and an abstract setColors, forwarding its
 * constructor arguments unchanged.
 */
package app.binding3;

import android.view.View;

import com.solbevia.fespli.model.Colors;
import databinding.ViewDataBinding;

public abstract class ColorsBindingBase2 extends ViewDataBinding {
    public Colors colors;

    public ColorsBindingBase2(View root, int bindingCount, Object unused) {
        super(root, bindingCount, unused);
    }

    public abstract void setColors(Colors colors);
}
