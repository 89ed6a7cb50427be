/*
 * Abstract ViewDataBinding base for a single MaterialButton. The constructor passes a null binding
 * component and a local field count of 1 and keeps the button. Subclasses implement setColors and
 * hold the value in mColors.
 */
package app.binding3;

import android.view.View;

import androidx.annotation.Nullable;

import com.google.android.material.button.MaterialButton;
import com.solbevia.fespli.model.Colors;

abstract public class PlaylistMakerParameterChoiceBindingBase extends androidx.databinding.ViewDataBinding {
    public final MaterialButton button;
    public Colors mColors;
    public PlaylistMakerParameterChoiceBindingBase(@Nullable View root , MaterialButton button ) {
        super( null, root, 1 );
        this.button = button;
    }
    abstract public void setColors(@Nullable Colors colors);
}
