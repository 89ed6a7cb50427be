/*
 * Holds the views of a button bar layout as public final fields for data-binding subclasses. Two
 * constructors fill the same four fields from different widget types, which is why three of them
 * are typed only as View.
 */
package app.binding3;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import androidx.databinding.ViewDataBinding;

public abstract class ButtonBarBinding extends ViewDataBinding {

    /**
     * Passes a null binding component and 2 as the local field count to the androidx
     * ViewDataBinding constructor.
     */
    public ButtonBarBinding(View root, View firstView, ImageView thirdView, TextView labelView, AppCompatTextView secondView) {
        super(null, root, 2);
        this.firstView = firstView;
        this.secondView = secondView;

        this.thirdView = thirdView;
        this.labelView = labelView;
    }

    /**
     * Fills the same fields as the other constructor, but tells the base class to track only 1
     * local field.
     */
    public ButtonBarBinding(View root, TextView labelView, TextView firstView, FloatingActionButton secondView, TextView thirdView) {
        super(null, root, 1);
        this.labelView = labelView;

        this.firstView = firstView;
        this.secondView = secondView;

        this.thirdView = thirdView;
    }

    public final View firstView;
    public final View secondView;

    public final View thirdView;

    public final TextView labelView;


}
