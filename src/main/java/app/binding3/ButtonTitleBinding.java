/*
 * Abstract base that holds a bound layout's button and title views, set once by subclasses through
 * the constructor and exposed as final public fields.
 */
package app.binding3;

import android.view.View;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;

public abstract class ButtonTitleBinding extends r4.i_2 {
    // views
    public final MaterialButton button;
    public final TextView titleView;


    public ButtonTitleBinding(View rootView,
        MaterialButton mButton,
        TextView mTitleView) {
        super(rootView, 2, null);
        this.button = mButton;
        this.titleView = mTitleView;
    }
}
