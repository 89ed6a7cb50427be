package app.binding3;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Base class for a linear layout themed by colors. It has one local field, which is colors.
 */
public abstract class LinearLayoutBinding extends r4.i_2 {
    @Nullable
    public com.solbevia.fespli.model.Colors mColors;
    @NonNull
    public final android.widget.LinearLayout linearLayout;

    public LinearLayoutBinding(View root
        , android.widget.LinearLayout linearLayout
    ) {
        super(root, 1, null);
        this.linearLayout = linearLayout;
    }
    public abstract void setColors(@Nullable com.solbevia.fespli.model.Colors Colors);
}
