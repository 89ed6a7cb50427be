/*
 * Abstract base for bindings whose single variable is a Colors object; the subclass picks the
 * observable slot count and binding component handed to ViewDataBinding.
 */
package app.binding3;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.solbevia.fespli.model.Colors;

public abstract class ColorBinding extends ViewDataBinding {

  @Nullable
  public Colors colors;

  public abstract void setColors(@Nullable Colors colors);

  public ColorBinding(View _root, int _localFieldCount, Object _bindingComponent
      ) {
    super(_bindingComponent, _root, _localFieldCount);
  }

}
