/*
 * Abstract binding base that holds one Toolbar and passes the root, the count 1 and null to its
 * superclass.
 */
package app.binding3;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

public abstract class AbstractToolbarOnlyBinding extends r4.i_2 {
  public final Toolbar toolbar;

  public AbstractToolbarOnlyBinding(View _root,
      Toolbar toolbar) {
    super(_root, 1, null);
    this.toolbar = toolbar;
  }
}
