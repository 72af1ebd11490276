package com.nortenix.core.jetpack.helper;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.nortenix.core.util.ReflectUtil;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;

import app.frame.viewmodel.BaseViewModel;

/**
 * Kept from code shrinking so the class and its methods survive release builds.
 */
@Keep
public class ViewModelFactory {
    /**
     * @param storeOwner      {@link ViewModelProvider}
     * @param viewModelClass Class of the BaseViewModel you want to create.
     * @return 生产BaseViewModel，用于注入{@link com.nortenix.core.base.FrameActivity#viewModel}
     */
    public static <T extends BaseViewModel> T create(@NonNull ViewModelProvider storeOwner, @NonNull Class<T> viewModelClass) {
        return (T) storeOwner.get(viewModelClass);
    }

    /**
     * 生产BaseViewModel，用于注入{@link com.nortenix.core.base.FrameActivity#viewModel}
     *
     * @param viewModelClass Class of the BaseViewModel you want to create.
     * @return 返回生产的BaseViewModel
     */
    public static <T extends BaseViewModel> T create(@NonNull FragmentActivity activity, @NonNull Class<T> viewModelClass) {
        return (T) ViewModelProviders.of(activity).get(viewModelClass);
    }

    /**
     * 生产BaseViewModel，用于注入Fragment
     *
     * @param viewModelClass Class of the BaseViewModel you want to create.
     * @return 返回生产的BaseViewModel
     */
    public static <T extends BaseViewModel> T create(@NonNull Fragment fragment, @NonNull Class<T> viewModelClass) {
        return (T) ViewModelProviders.of(fragment).get(viewModelClass);
    }

    /**
     * @param storeOwner  {@link ViewModelProvider}
     * @param activityClass    通过泛型反射获取BaseViewModel类实例
     * @return 返回泛型BaseViewModel
     */
    public static <T extends BaseViewModel> T createByTypeArgument(@NonNull ViewModelProvider storeOwner, Class activityClass) {
        // Null result means no usable type argument was found. This method then returns null
        // instead of throwing.
        Class typeArgumentClass = getTypeArgumentClass(activityClass);
        if (typeArgumentClass != null) {
            return (T) create(storeOwner, typeArgumentClass);
        }
        return null;
    }

    /**
     * @return 获取BaseViewModel泛型Class
     */
    public static Class getTypeArgumentClass(Class clazz) {
        // Reads type argument index 0, the first generic parameter, bounded by BaseViewModel.
        return ReflectUtil.getActualTypeArgumentClass(clazz, 0, BaseViewModel.class);
    }

    /**
     * @param activity FragmentActivity
     * @return 返回泛型BaseViewModel，不用传递Class
     */
    public static <T extends BaseViewModel> T createByTypeArgument(FragmentActivity activity) {
        // The runtime class is passed, so the lookup starts from the concrete subclass, not from
        // FrameActivity.
        return createByTypeArgument(ViewModelProviders.of(activity), activity.getClass());
    }

    /**
     * @param fragment Fragment
     * @return 返回泛型BaseViewModel，不用传递Class
     */
    public static <T extends BaseViewModel> T createByTypeArgument(Fragment fragment) {
        return createByTypeArgument(ViewModelProviders.of(fragment), fragment.getClass());
    }
}
