/*
 * Abstract base for a binding with one image view, three text views and a Colors theme field. It
 * stores the views passed to it, and each concrete subclass must implement setColors.
 */
package app.binding3;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import binding.BindingBase;

import com.solbevia.fespli.model.Colors;

public abstract class ThemedViewBinding extends BindingBase {
    public Colors colors;

    public final TextView secondaryTextView;
    public final TextView tertiaryTextView;
    public final ImageView imageView;
    public final TextView textView;

    public ThemedViewBinding(View view, TextView textView, ImageView imageView,
                             TextView secondaryTextView, TextView tertiaryTextView) {
        // The 2 and null are handed to BindingBase unchanged.
        super(view, 2, null);
        this.textView = textView;
        this.imageView = imageView;
        this.secondaryTextView = secondaryTextView;
        this.tertiaryTextView = tertiaryTextView;
    }

    public abstract void setColors(Colors Colors);

}
