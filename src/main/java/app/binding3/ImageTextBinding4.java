/*
 * Base binding holding an ImageView and an AppCompatTextView together with a Colors palette that
 * subclasses apply. One local field is declared, for the palette, and no binding component is
 * passed.
 */
package app.binding3;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;

import com.solbevia.fespli.model.Colors;
import databinding.ViewDataBinding;

public abstract class ImageTextBinding4 extends ViewDataBinding {
    public final ImageView image;
    public final AppCompatTextView text;
    
    public Colors colors;
    
    public abstract void setColors(Colors colors);
    
    public ImageTextBinding4(View root, ImageView image, AppCompatTextView text) {
        super(root, 1, null);
        this.image = image;
        this.text = text;
    }
}
