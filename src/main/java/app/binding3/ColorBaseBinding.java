/*
 * Abstract ViewDataBinding base holding colors. Its constructor passes listener as the binding
 * component and indexChild as the local field count.
 */
package app.binding3;

import android.view.View;

import com.solbevia.fespli.model.Colors;

public abstract class ColorBaseBinding extends androidx.databinding.ViewDataBinding {

    public Colors colors;

    public abstract void setColors(Colors object);

    public ColorBaseBinding(View view, int indexChild, Object listener) {
        super(listener, view, indexChild);
    }

}
