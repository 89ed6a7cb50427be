/*
 * Abstract RecyclerView holder that every home list view holder extends.
 */
package app.home3;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class HomeViewHolder extends RecyclerView.ViewHolder {
    public HomeViewHolder(View itemView) {
        super(itemView);
    }
}
