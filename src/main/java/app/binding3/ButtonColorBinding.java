/*
 * Abstract data-binding base that exposes one MaterialButton and a public Colors field, reserving
 * one observable local field slot with no binding component; concrete subclasses implement
 * setColors.
 */
package app.binding3;

import android.view.View;

import com.google.android.material.button.MaterialButton;
import com.solbevia.fespli.model.Colors;

public abstract class ButtonColorBinding extends androidx.databinding.ViewDataBinding {
    public final MaterialButton button;

    public Colors colors;
    public abstract void setColors(Colors colors);

    public ButtonColorBinding(View view, MaterialButton button) {
        super(null, view, 1);
        this.button = button;
    }
}
