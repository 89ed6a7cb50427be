/*
 * Abstract base holding three TextViews, stored in parameter order, and a nullable Colors field.
 * It passes the root, 1 and null to the r4.i_2 constructor, and setColors is left to subclasses.
 */
package app.binding3;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class TextTripleBinding extends r4.i_2 {
    // views
    @NonNull
    public final android.widget.TextView firstText;
    @NonNull
    public final android.widget.TextView secondText;
    @NonNull
    public final android.widget.TextView thirdText;
    // variables
    @Nullable
    public com.solbevia.fespli.model.Colors mColors;

    public TextTripleBinding(View root
        , android.widget.TextView firstText
        , android.widget.TextView secondText
        , android.widget.TextView thirdText
    ) {
        super(root, 1, null);
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
    }
    public abstract void setColors(@Nullable com.solbevia.fespli.model.Colors Colors);
}
