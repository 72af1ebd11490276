package app.ui.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.view.adapter.ViewHolder;

public class ItemViewHolder extends RecyclerView.ViewHolder {

    public ViewHolder viewHelper;
    /** The same helper, under the name the ListView holders use. */
    public ViewHolder viewHolder;

    /**
     * The view helper is created once per row and reused on every bind.
     */
    public ItemViewHolder(View itemView) {
        super(itemView);
        viewHelper = new ViewHolder(itemView);
        viewHolder = viewHelper;
    }
}
