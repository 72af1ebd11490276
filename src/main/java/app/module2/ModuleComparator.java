/*
 * Sorts modules by ascending getPriority.
 */
package app.module2;

import java.util.Comparator;

/**
 * 模块初始化类的优先级排序
 */
public class ModuleComparator implements Comparator<Module> {
    public ModuleComparator(ModuleRegistry registry) {
    }

    @Override
    public int compare(Module left, Module right) {
        // The difference orders ascending; for example, priorities 0 and 5 give -5, so priority 0
        // comes first.
        return left.getPriority() - right.getPriority();
    }
}
