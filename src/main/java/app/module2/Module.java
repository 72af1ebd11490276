/*
 * Contract for a startup module: a priority used for sorting and an onAppCreate hook.
 */
package app.module2;

import android.app.Application;

/**
 * 模块接口
 */
public interface Module {

    /**
     * 启动优先级,数值越小优先级越高
     */
    int getPriority();

    void onAppCreate(Application app, boolean debug);
}
