/*
 * Abstract base holding an AppCompatTextView name and a TextView value, stored as given. It passes
 * the root, 2 and null to the r4.i_2 constructor, and adds a nullable Colors field with abstract
 * colours and strings setters.
 */
package app.binding3;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class TextPairBinding2 extends r4.i_2 {
    // views
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView nameText;
    @NonNull
    public final android.widget.TextView valueText;
    // variables
    @Nullable
    public com.solbevia.fespli.model.Colors mColors;

    public TextPairBinding2(View root
        , androidx.appcompat.widget.AppCompatTextView nameText
        , android.widget.TextView valueText
    ) {
        super(root, 2, null);
        this.nameText = nameText;
        this.valueText = valueText;
    }
    public abstract void setColors(@Nullable com.solbevia.fespli.model.Colors Colors);
    public abstract void setStrings(@Nullable com.solbevia.fespli.model.LocalizableStrings Strings);
}
