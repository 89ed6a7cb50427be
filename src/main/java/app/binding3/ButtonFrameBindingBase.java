/*
 * Abstract base holding one MaterialButton, one FrameLayout and five TextViews as final fields, so
 * a concrete binding can style them after the constructor stores them. The root goes to r4.i_2
 * together with 1 and a null third argument, and setColors is left for subclasses.
 */
package app.binding3;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;
import com.solbevia.fespli.model.Colors;

public abstract class ButtonFrameBindingBase extends r4.i_2 {
    public final MaterialButton button;
    public final FrameLayout frame;
    public final TextView label1;
    public final TextView label2;
    public final TextView label3;
    public final TextView label4;
    public final TextView label5;

    public Colors colors;



    public ButtonFrameBindingBase(View _root,
                                     MaterialButton button, FrameLayout frame,
                                     TextView label1,TextView label2,TextView label3,TextView label4,TextView label5) {
        super(_root, 1, null);
        this.button = button;
        this.frame = frame;
        this.label1 = label1;
        this.label2 = label2;
        this.label3 = label3;
        this.label4 = label4;
        this.label5 = label5;
    }

    public abstract void setColors(Colors colors);
}
