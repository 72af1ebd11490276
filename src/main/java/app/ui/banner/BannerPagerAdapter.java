/*
 * Pager adapter that builds banner pages through a BannerViewFactory and, when looping, repeats
 * the data many times over. Each page's view is also its own key object.
 */
package app.ui.banner;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import java.util.List;

import androidx.viewpager.widget.PagerAdapter;

public class BannerPagerAdapter<T> extends PagerAdapter {

    /*轮播的数据列表*/
    public List<T> items;
    /*视图构造工厂*/
    public BannerViewFactory<T> itemFactory;
    /*是否循环切换*/
    public boolean loop = false;

    /**
     * 获得轮播总数
     */
    public int getRealCount() {
        return items != null? items.size() : 0;
    }

    @Override
    public int getCount() {
        if(loop){
            // Looping with more than one item multiplies the count by 1000; for example, 5 items
            // give 5000 pages.
            return items == null?0:(items.size() > 1 ?getRealCount() * 1000:items.size());
        }

        return getRealCount();
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // 无限循环
        if(loop){
            // Maps a virtual page back to its data index; for example, page 2503 with 5 items
            // gives index 3.
            if(items!=null)position=position % items.size();
            else position=0;
        }

        View inflateView = itemFactory.createView(container.getContext(), position, items.get(position));
        // A factory view already in this container is detached first, since addView rejects a view
        // that has a parent.
        if(inflateView.getParent() == container){
            container.removeView(inflateView);
        }
        container.addView(inflateView);
        return inflateView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View)object);
    }
}
