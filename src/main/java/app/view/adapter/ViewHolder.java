/*
 * Caches child views of one item view by id, so that each id is looked up once. The fluent setters
 * return this, so calls can be chained.
 */
package app.view.adapter;

import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class ViewHolder {
    public View itemView;
    /**
     * Keyed by view id. It holds the result of findViewById.
     */
    public SparseArray<View> views;

    public ViewHolder(View item) {
        this.itemView = item;
        this.views = new SparseArray<>();
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        // An id not found in the item is stored as null and searched for again on the next call.
        View view = views.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            views.put(viewId, view);
        }
        // The caller picks T. Choosing a type the view does not have gives a ClassCastException at
        // the call site.
        return (T) view;
    }

    public ViewHolder setText(int viewId, CharSequence txt) {
        View view = getView(viewId);
        // Views that are not TextViews are silently skipped.
        if (view instanceof TextView) {
            ((TextView) view).setText(txt);
        }
        return this;
    }

    public ViewHolder setImageOrBackground(int viewId, int resourceId) {
        View view = getView(viewId);
        // An ImageView gets its image source set. Any other view gets the resource as its
        // background.
        if (view instanceof ImageView) {
            ((ImageView) view).setImageResource(resourceId);
        } else {
            view.setBackgroundResource(resourceId);
        }
        return this;
    }

    public ViewHolder setTextColor(int viewId, int color) {
        View view = getView(viewId);
        if (view instanceof TextView) {
            ((TextView) view).setTextColor(color);
        }
        return this;
    }

    public ViewHolder setVisibility(int viewId, int visibility) {
        View view = getView(viewId);
        // No type or null check here, so the id must exist in the item view.
        view.setVisibility(visibility);
        return this;
    }

    public ViewHolder setBackgroundRes(int viewId, int resourceId) {
        View view = getView(viewId);
        view.setBackgroundResource(resourceId);
        return this;
    }

    public ViewHolder setOnClickListener(int viewId, View.OnClickListener listener) {
        View view = getView(viewId);
        view.setOnClickListener(listener);
        return this;
    }

    public ViewHolder loadImage(int viewId, String imageUrl, ImageLoader loader) {

        View view = getView(viewId);
        // Nothing happens for a view that is not an ImageView or for a null loader.
        if(view instanceof ImageView){
            ImageView target = ((ImageView) view);
            if(loader != null){
                loader.load(target, imageUrl);
            }
        }
        return this;
    }

    /**
     * Supplied by the caller, so this class doesn't depend on a particular image library.
     */
    public interface ImageLoader{
        void load(ImageView target, String imageUrl);
    }
}
