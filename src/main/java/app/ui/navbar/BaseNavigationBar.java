/*
 * Base for navigation bars built from a config. The constructor inflates the config's layout
 * against its parent, then calls the subclass's bindView on the inflated root and bindData after
 * it. NavigationBarConfig carries the context, layout id and parent. Because inflation does not
 * attach the root, the subclass's bindData has to add it to the parent.
 */
package app.ui.navbar;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.lang.ref.WeakReference;

public abstract class BaseNavigationBar<T extends BaseNavigationBar.NavigationBarConfig> implements NavigationBarContract {
    /**
     * 配置document
     */
    public T config;
    public View rootView;
    private SparseArray<WeakReference<View>> views = new SparseArray<>();

    public BaseNavigationBar(T config) {
        this.config = config;
        LayoutInflater inflater = LayoutInflater.from(this.config.context);
        // attachToRoot is false, so the parent only supplies layout params during inflation.
        rootView = inflater.inflate(this.config.layoutId, this.config.getParent(), false);
        // Both hooks run inside this constructor, before subclass field initializers and
        // constructor bodies run, so they must not rely on those.
        bindView(rootView);
        bindData();
    }

    public abstract void bindView(View rootView);

    public abstract void bindData();

    public static abstract class NavigationBarConfig<T extends BaseNavigationBar> {
        public Context context;
        public int layoutId;
        public ViewGroup parent;

        public NavigationBarConfig(Context context, int layoutId, ViewGroup parent) {
            this.context = context;
            this.layoutId = layoutId;
            this.parent = parent;
        }

        public ViewGroup getParent() {
            return parent;
        }
    }

}
