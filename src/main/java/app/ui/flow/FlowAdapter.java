/*
 * Base adapter for a FlowLayout: subclasses build each item view, while the defaults give
 * multi-select, one item type and no-op selection hooks. notifyDataChanged tells the registered
 * listener, if any, that the items changed.
 */
package app.ui.flow;

import android.view.View;

import com.nortenix.ui.flow.FlowLayout;

import java.util.HashSet;
import java.util.List;

public abstract class FlowAdapter<T> {

    public List<T> items;

    public FlowDataListener dataListener;

    /**
     * A set, so each selected index is held only once.
     */
    public HashSet<Integer> selectedPositions = new HashSet<>();

    public abstract View createView(FlowLayout flowLayout, int position, T item);

    public T getItem(int position){
        return items.get(position);
    }

    public boolean isSingleSelect(){
        return false;
    }

    public int getItemType(int position, T t) {
        return 0;
    }

    public void onItemSelected(int position, View view) {

    }

    public void onItemUnselected(int position, View view) {

    }


    public void notifyDataChanged(){
        if(dataListener!=null){
            dataListener.onDataChanged();
        }
    }

    public interface FlowDataListener{
        void onDataChanged();
    }
}
