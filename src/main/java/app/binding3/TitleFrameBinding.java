/*
 * Abstract ViewDataBinding base for a layout with a frame container and a title text. It passes no
 * binding component and a local field count of 1, keeps both views final and leaves setColors to
 * subclasses.
 */
package app.binding3;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.solbevia.fespli.model.Colors;

public abstract class TitleFrameBinding extends androidx.databinding.ViewDataBinding {

    public final TextView titleText;
    public Colors colors;
    public final FrameLayout containerLayout;

    public TitleFrameBinding(View view,
            FrameLayout containerLayout,
            TextView titleText) {
        super(null, view, 1);
        this.titleText = titleText;
        this.containerLayout = containerLayout;
    }

    public abstract void setColors(Colors object);

}
