/*
 * Abstract holder for a layout with one LinearLayout. It extends ViewDataBinding with a null
 * binding component and a local field count of 1, and keeps a nullable colors field whose setter
 * is left to subclasses.
 */
package app.binding3;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class HomeBannersBinding extends androidx.databinding.ViewDataBinding {
    @Nullable
    public com.solbevia.fespli.model.Colors colors;
    @NonNull
    public final android.widget.LinearLayout linearLayout;

    public HomeBannersBinding(View root
        , android.widget.LinearLayout linearLayout
    ) {
        super(null, root, 1);
        this.linearLayout = linearLayout;
    }
    public abstract void setColors(@Nullable com.solbevia.fespli.model.Colors Colors);
}
