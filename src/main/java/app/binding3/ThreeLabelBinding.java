/*
 * Abstract base holding three TextViews in the order given to the constructor. It passes root, 1
 * and null to r4.i_2 and leaves subclasses to store and apply Colors through setColors.
 */
package app.binding3;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.solbevia.fespli.model.Colors;

abstract public class ThreeLabelBinding extends r4.i_2 {
    public final TextView firstLabel;
    public final TextView secondLabel;
    public final TextView thirdLabel;
    public Colors colors;

    public ThreeLabelBinding(@Nullable View root, TextView firstLabel, TextView secondLabel, TextView thirdLabel) {
        super( root , 1, null );
        this.firstLabel = firstLabel;
        this.secondLabel = secondLabel;
        this.thirdLabel = thirdLabel;
    }
    abstract public void setColors(@Nullable Colors colors);
}
