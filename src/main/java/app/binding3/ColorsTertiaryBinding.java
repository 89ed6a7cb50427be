/*
 * Abstract base with one public Colors field and an abstract setColors; the constructor forwards
 * the root, field count and object to BaseBinding.
 */
package app.binding3;

import android.view.View;

import com.solbevia.fespli.model.Colors;

import databinding.BaseBinding;

public abstract class ColorsTertiaryBinding extends BaseBinding {

    // variables
    public Colors colors;

    public abstract void setColors(Colors colors);

    public ColorsTertiaryBinding(View root, int localFieldCount, Object obj) {
        super(root, localFieldCount, obj);
    }
}
