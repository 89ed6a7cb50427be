/*
 * Abstract base holding the views of a grouped layout with two rows. The first row has a label, a
 * value and an extra text; the second row is a LinearLayout with its own label and value; a
 * container holds both. It passes root, 1 and null to r4.i_2 and leaves subclasses to store Colors
 * through setColors.
 */
package app.binding3;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.solbevia.fespli.model.Colors;

abstract public class GroupedRowsBinding extends r4.i_2 {

    public final LinearLayout container;
    public final TextView extraOne;
    public final TextView labelOne;
    public final LinearLayout rowTwo;
    public final TextView labelTwo;
    public final TextView valueOne;
    public final TextView valueTwo;
    public Colors colors;

    /**
     * The parameter order differs from the field order: labelOne, valueOne and extraOne follow
     * container, then rowTwo, labelTwo and valueTwo. Callers must pass the views in this sequence.
     */
    public GroupedRowsBinding(@Nullable View root,
                                 LinearLayout container,
                                 TextView labelOne,
                                 TextView valueOne,
                                 TextView extraOne,
                                 LinearLayout rowTwo,
                                 TextView labelTwo,
                                 TextView valueTwo
    ) {
        super( root , 1, null );
        this.container = container;
        this.labelOne = labelOne;
        this.valueOne = valueOne;
        this.extraOne = extraOne;
        this.rowTwo = rowTwo;
        this.labelTwo = labelTwo;
        this.valueTwo = valueTwo;
    }

    abstract public void setColors(@Nullable Colors colors);
}
