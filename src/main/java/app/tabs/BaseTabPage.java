/*
 * Abstract base for a tab page holding its context, root view, index and position; subclasses
 * react to selection and visibility changes.
 */
package app.tabs;

import android.content.Context;
import android.view.View;

public abstract class BaseTabPage {

    public Context context;
    public View rootView;
    public int tabIndex = 1;
    public int position;

    public BaseTabPage() {

    }

    /**
     * Searches only within rootView, which must be set first; the result type follows the
     * assignment.
     */
    public <T extends View> T findView(int id) {
        return rootView.findViewById(id);
    }

    public BaseTabPage(int position) {
        this.position = position;
    }

    public abstract void onTabSelected();

    public abstract void onVisibilityChanged(boolean visible);
}
