/*
 * Abstract holder for a RecyclerView and a Toolbar with a colors reference and an abstract
 * setColors; ViewDataBinding gets no binding component and a local field count of 2.
 */
package app.binding3;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.solbevia.fespli.model.Colors;

public abstract class ToolbarListBinding extends androidx.databinding.ViewDataBinding {
  public abstract void setColors(Colors colors);


  public Colors colors;
  public final RecyclerView recyclerView;
  public final Toolbar toolbar;

  public ToolbarListBinding(View root_,
                            RecyclerView recyclerView,
                            Toolbar toolbar) {
    super(null, root_, 2);
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
  }
}
