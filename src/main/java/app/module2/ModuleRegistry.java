/*
 * Lazily created singleton that holds the startup modules. The constructor registers AppModule,
 * ThirdPartyInitializer and ServiceAppInitializer, then sorts them by ascending priority with
 * ModuleComparator.
 */
package app.module2;

import app.init.AppModule;
import app.module.ThirdPartyInitializer;
import app.service.ServiceAppInitializer;

import java.util.Collections;
import java.util.LinkedList;

/**
 * 模块初始化，需要注册到这里
 */
public class ModuleRegistry {

    /**
     * Collections.sort is stable, so modules with equal priority keep their registration order,
     * such as AppModule ahead of another module at priority 0.
     */
    public LinkedList<Module> modules = new LinkedList<>();

    public static volatile ModuleRegistry mInstance;

    public static ModuleRegistry getInstance() {
        if (mInstance == null) {
            synchronized (ModuleRegistry.class) {
                if (mInstance == null) {
                    mInstance = new ModuleRegistry();
                }
            }
        }
        return mInstance;
    }

    public ModuleRegistry() {
        register(new AppModule());
        register(new ThirdPartyInitializer());
        register(new ServiceAppInitializer());

        // 根据优先级进行排序
        Collections.sort(modules, new ModuleComparator(this));
    }

    /**
     * 模块注册
     */
    public final void register(Module module) {
        // Null modules are ignored, and a module registered after construction is appended without
        // re-sorting.
        if (module != null) {
            modules.add(module);
        }
    }
}
