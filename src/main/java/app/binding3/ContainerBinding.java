/*
 * Abstract data-binding base whose single bound view is a LinearLayout container; subclasses
 * implement setColors.
 */
package app.binding3;

import android.view.View;
import android.widget.LinearLayout;

import com.solbevia.fespli.model.Colors;

import androidx.databinding.ViewDataBinding;

public abstract class ContainerBinding extends ViewDataBinding {
  public final LinearLayout container;

  public ContainerBinding(View _root, LinearLayout container) {
    // No binding component is given, and the 1 reserves one observable local field slot in
    // ViewDataBinding.
    super(null, _root, 1);
    this.container = container;
  }

  public abstract void setColors(Colors colors);
}
