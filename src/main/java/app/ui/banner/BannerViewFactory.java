package app.ui.banner;

import android.content.Context;
import android.view.View;

/**
 * In loop mode, position is already reduced to a real data index.
 */
public abstract class BannerViewFactory<T> {

    /**
     * 根据数据创建 View
     * @param context
     * @param position  数据下标
     * @param t         数据
     * @return          单个视图
     */
    public abstract View createView(Context context, int position, T t);
}
