/*
 * Abstract holder for a layout with one MaterialButton and one TextView label. It extends
 * ViewDataBinding with a null binding component and a local field count of 2, keeps nullable
 * strings and colors fields, and leaves both setters to subclasses.
 */
package app.binding3;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class ButtonTextBinding extends androidx.databinding.ViewDataBinding {
    // views
    @NonNull
    public final com.google.android.material.button.MaterialButton button;
    @NonNull
    public final android.widget.TextView label;
    // variables
    @Nullable
    public com.solbevia.fespli.model.LocalizableStrings strings;
    @Nullable
    public com.solbevia.fespli.model.Colors colors;

    public ButtonTextBinding(View root
        , com.google.android.material.button.MaterialButton button
        , android.widget.TextView label
    ) {
        super(null, root, 2);
        this.button = button;
        this.label = label;
    }
    public abstract void setColors(@Nullable com.solbevia.fespli.model.Colors Colors);
    public abstract void setStrings(@Nullable com.solbevia.fespli.model.LocalizableStrings Strings);
}
