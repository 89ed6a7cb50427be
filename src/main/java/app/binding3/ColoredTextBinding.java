/*
 * Abstract base that holds three text views, the third an AppCompatTextView, and the Colors a
 * subclass applies to them through setColors. The constructor always passes 1 and null to r4.i_2
 * along with the root view.
 */
package app.binding3;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.solbevia.fespli.model.Colors;

public abstract class ColoredTextBinding extends r4.i_2 {

    public final TextView firstText;
    public final TextView secondText;
    public final AppCompatTextView thirdText;

    public Colors colors;


    public ColoredTextBinding(View view, TextView firstText, TextView secondText, AppCompatTextView thirdText) {
        super(view, 1, null);
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
    }

    public abstract void setColors(Colors colors);
}
