/*
 * Inflates an item layout without a parent and tags the view with this holder, so
 * BaseListAdapter.getView can recover it on reuse. It wraps the view in one ViewHolder, exposed
 * under two field names.
 */
package app.view.adapter.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import app.view.adapter.ViewHolder;

public class ItemHolder{
    public View convertView;
    public ViewHolder viewHolder;
    /** The same helper, under the name the RecyclerView holders use. */
    public ViewHolder viewHelper;

    public ItemHolder(Context context, int layoutId) {
        convertView = LayoutInflater.from(context).inflate(layoutId, null, false);
        convertView.setTag(this);
        viewHolder = new ViewHolder(convertView);
        viewHelper = viewHolder;
    }
}
