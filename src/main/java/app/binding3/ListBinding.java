package app.binding3;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.solbevia.fespli.model.Colors;

/**
 * Base for a plain list; it keeps no colors field of its own.
 */
public abstract class ListBinding extends r4.i_2 {
  public abstract void bindColors(Colors colors);


  public final RecyclerView recyclerView;

  public ListBinding(View root_, RecyclerView recyclerView) {
    // One local field for colors.
    super(root_, 1, null);
    this.recyclerView = recyclerView;
  }
}
