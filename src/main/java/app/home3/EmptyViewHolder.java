/*
 * Home list view holder that adds nothing to its base class.
 */
package app.home3;

import android.view.View;

public final class EmptyViewHolder extends HomeViewHolder {
    public EmptyViewHolder(View itemView) {
        super(itemView);
    }
}
