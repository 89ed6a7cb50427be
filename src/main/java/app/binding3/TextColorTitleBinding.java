/*
 * Abstract binding base holding a single label and a colors field, passing 1 and no extra object
 * to its superclass and leaving setColors to subclasses.
 */
package app.binding3;

import android.view.View;
import android.widget.TextView;

import com.solbevia.fespli.model.Colors;
import r4.i_2;

public abstract class TextColorTitleBinding extends i_2 {
    public final TextView label;
    public Colors mColors;
    
    public TextColorTitleBinding(final View view, final TextView label) {
        super(view, 1, null);
        this.label = label;
    }
    
    public abstract void setColors(final Colors p0);
}
