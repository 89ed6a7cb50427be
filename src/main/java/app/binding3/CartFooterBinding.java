/*
 * Abstract data binding for a cart footer, holding a material button, two frames, two text views
 * and two AppCompat labels, plus a colors field. It extends the androidx ViewDataBinding directly,
 * with no binding component and a local field count of 1, and leaves setColors to subclasses.
 */
package app.binding3;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.material.button.MaterialButton;
import com.solbevia.fespli.model.Colors;
import androidx.databinding.ViewDataBinding;

public abstract class CartFooterBinding extends ViewDataBinding {
    public final MaterialButton button;
    public final FrameLayout leftFrame;
    public final FrameLayout rightFrame;
    public final TextView titleText;
    public final TextView subtitleText;
    public final AppCompatTextView emptyLabel;
    public final AppCompatTextView footerLabel;
    public Colors colors;
    
    public CartFooterBinding(final View view, final MaterialButton button, final FrameLayout leftFrame, final FrameLayout rightFrame, final TextView titleText, final TextView subtitleText, final AppCompatTextView emptyLabel, final AppCompatTextView footerLabel) {
        // The arguments to ViewDataBinding are the binding component, the root view and the number
        // of observable local fields.
        super(null, view, 1);
        this.button = button;
        this.leftFrame = leftFrame;
        this.rightFrame = rightFrame;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.emptyLabel = emptyLabel;
        this.footerLabel = footerLabel;
    }
    
    /**
     * Subclasses store the colors and choose which of the seven footer views take them.
     */
    public abstract void setColors(final Colors p0);
}
