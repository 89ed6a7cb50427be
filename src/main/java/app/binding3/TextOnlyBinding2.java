/*
 * Abstract binding base that only keeps one label view, passing 1 and a null object to its
 * superclass.
 */
package app.binding3;

import android.view.View;
import android.widget.TextView;
import r4.i_2;

public abstract class TextOnlyBinding2 extends i_2 {
    public final TextView label;
    
    public TextOnlyBinding2(final View view, final TextView label) {
        super(view, 1, (Object)null);
        this.label = label;
    }
}
