/*
 * Abstract base holding a frame container, its swipe refresh layout and the Colors they are styled
 * from; subclasses implement setColors and the view updates.
 */
package app.binding3;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.solbevia.fespli.model.Colors;

public abstract class SwipeListBinding extends ViewDataBinding {

  @NonNull
  public final android.widget.FrameLayout container;
  @NonNull
  public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefreshLayout;

  @Nullable
  public Colors colors;

  public SwipeListBinding(View _root,
      @NonNull android.widget.FrameLayout container,
      @NonNull androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefreshLayout) {
    // No binding component and two observable slots for updateRegistration.
    super(null, _root, 2);
    this.container = container;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  public abstract void setColors(@Nullable Colors colors);

}
