/*
 * Abstract holder for one RecyclerView with setColors left to subclasses; ViewDataBinding gets no
 * binding component and a local field count of 1.
 */
package app.binding3;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.solbevia.fespli.model.Colors;

public abstract class ListBinding extends androidx.databinding.ViewDataBinding {
  public abstract void setColors(Colors colors);


  public final RecyclerView recyclerView;

  public ListBinding(View root_, RecyclerView recyclerView) {
    super(null, root_, 1);
    this.recyclerView = recyclerView;
  }
}
