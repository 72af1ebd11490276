/*
 * Guards methods annotated with NetworkRequired. checkNetwork gets a Context from the intercepted
 * object and asks ConnectivityManager whether the active network is connected, and only then lets
 * the join point proceed. When the device is offline, it either posts the target object to
 * EventBus, which calls that object's Subscribe method by reflection, or it shows a "check your
 * network" toast. In both offline cases the method is skipped. One instance is built in the static
 * initializer and returned by aspectOf.
 */
package app.aspect;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;

import androidx.fragment.app.Fragment;

import app.ui.ToastHelper;

import com.nortenix.framelibrary.R;

import app.util.CommonUtils;

import org.aspectj.lang.NoAspectBoundException;
import org.aspectj.lang.ProceedingJoinPoint;

/**
 * 处理 {@link NetworkRequired} 注解的切面
 */
public class CheckNetAspect {

    public static CheckNetAspect instance;
    /**
     * Holds whatever the constructor threw, so aspectOf can attach it as the cause.
     */
    public static Throwable initError;

    static {
        try {
            instance = new CheckNetAspect();
        } catch (Throwable e) {
            initError = e;
        }
    }

    public static CheckNetAspect aspectOf() {
        if (instance == null) {
            // Reached only when static construction failed, so every lookup of this aspect fails
            // with the original cause.
            throw new NoAspectBoundException("com.nortenix.frame.aspect.CheckNetAspect", initError);
        } else {
            return instance;
        }
    }

    /**
     * 有网络时执行被注解的方法，断网时拦截并按注解配置处理
     */
    public void checkNetwork(ProceedingJoinPoint joinPoint, NetworkRequired netAnnotation) {
        Object targetObj = joinPoint.getThis();

        // A target that is not an Activity, Fragment or View yields a null context, so the network
        // check is skipped and the method always runs.
        Context context = getContext(targetObj);
        if (context != null) {
            // 判断网络是否连通
            ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            boolean available = false;
            // 判断网络状态
            if (manager != null) {
                NetworkInfo networkInfo = manager.getActiveNetworkInfo();
                // Both isConnected and the CONNECTED state must hold; a null manager or a null
                // NetworkInfo (no active network) leaves available false.
                if (networkInfo != null && networkInfo.isConnected()
                        && networkInfo.getState() == NetworkInfo.State.CONNECTED) {
                    available = true;
                }
            }


            // 判断无网络时的处理
            if (!available) {
                // With hasNetUnavailable true, the target itself is posted, so it must declare or
                // inherit a Subscribe method; the original method is skipped either way.
                if (netAnnotation.hasNetUnavailable()) {
                    EventBus.getInstance().post(targetObj);
                } else {
                    // 提示用户检查网络
                    ToastHelper.show(CommonUtils.getString(R.string.please_check_your_network));
                }
                // 拦截操作
                return;
            }

        }

        try {
            // Anything the intercepted method throws is printed and swallowed, so callers never
            // see it.
            joinPoint.proceed();
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }

    }

    /**
     * 可以获得当前的上下文
     */
    public final Context getContext(Object targetObj) {
        Context context = null;
        if (targetObj instanceof Activity) {
            context = (Activity) targetObj;
        } else if (targetObj instanceof Fragment) {
            Fragment fragment = (Fragment) targetObj;
            // getActivity returns null when the fragment is not attached, which also bypasses the
            // network check.
            context = fragment.getActivity();
        } else if (targetObj instanceof View) {
            View mView = (View) targetObj;
            context = mView.getContext();
        }
        return context;
    }
}
