/*
 * Declares the contract for a binding that shows a title, subtitle and image under a Colors
 * palette: subclasses fill the four public fields and implement the setters, including one for
 * LocalizableStrings that has no matching field here.
 */
package app.binding3;

import android.view.View;

import com.solbevia.fespli.model.Colors;
import com.solbevia.fespli.model.Image;
import com.solbevia.fespli.model.LocalizableStrings;
import databinding.ViewDataBinding;

public abstract class ArtistInfoBinding extends ViewDataBinding {
    public Colors colors;
    public String subtitle;
    public String title;
    public Image image;
    
    public abstract void setColors(Colors colors);
    public abstract void setSubtitle(String subtitle);
    public abstract void setImage(Image image);
    public abstract void setLocalizedStrings(LocalizableStrings strings);
    public abstract void setTitle(String title);
    
    public ArtistInfoBinding(View root, int localFieldCount, Object bindingComponent) {
        super(root, localFieldCount, bindingComponent);
    }
}
