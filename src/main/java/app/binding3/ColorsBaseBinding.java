/*
 * Abstract ViewDataBinding base that holds a colors field. Its constructor forwards listener as
 * the binding component and indexChild as the local field count.
 */
package app.binding3;

import android.view.View;

import com.solbevia.fespli.model.Colors;

public abstract class ColorsBaseBinding extends androidx.databinding.ViewDataBinding {

    public Colors colors;

    public abstract void setColors(Colors object);

    public ColorsBaseBinding(View view, int indexChild, Object listener) {
        super(listener, view, indexChild);
    }

}
