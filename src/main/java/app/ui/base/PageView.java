/*
 * A page supplies its layout resource id and sets up its views.
 */
package app.ui.base;

/**
 * 页面：布局与视图初始化
 */
public interface PageView {
    int getLayoutId();

    void initView();
}
