/*
 * Lazily created singleton that remembers the time of the last click and reports whether a new
 * click came within 800 ms of it.
 */
package app.aspect;

/**
 * 主要用来处理短时间多次连续点击的处理方法
 */
public class ClickGuard {

    public static volatile ClickGuard mInstance;

    public static ClickGuard getInstance() {
        if (mInstance == null) {
            synchronized (ClickGuard.class) {
                if (mInstance == null) {
                    mInstance = new ClickGuard();
                }
            }
        }
        return mInstance;
    }

    /**
     * 记录上次单击时间
     */
    public long lastClickTime = 0;

    /**
     * @return true: 距上次点击不足800毫秒
     * false: 不是快速点击
     */
    public boolean isFastClick() {
        boolean isFast = (System.currentTimeMillis() - lastClickTime) < 800;
        // Updated on every call, including fast ones; for example, calls at 0, 500 and 1000 ms:
        // the first is not fast (start value 0), the next two are.
        lastClickTime = System.currentTimeMillis();
        return isFast;
    }
}
