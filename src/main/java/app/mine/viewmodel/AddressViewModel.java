/*
 * View model for the delivery address pages. It loads, deletes, adds and updates addresses through
 * AddressApi. Every request passes through the shared scheduler and loading dialog transformers,
 * and its observer is registered with addDisposable. Lists go out through showAddresses, which
 * also sets the page state. Add and update first run validateAddress and post a success event when
 * the server accepts the change. Errors only reach pages through the observers' failure handlers;
 * loadAddresses is the only one that overrides its failure handler.
 */
package app.mine.viewmodel;

import android.app.Application;
import android.text.TextUtils;

import com.nortenix.component_my.R;
import com.nortenix.frame.entity.request.RequestObserver;
import com.nortenix.frame.entity.request.RequestResult;

import app.util.CommonUtils;
import app.frame.viewmodel.BaseViewModel;
import app.frame.viewmodel.event.EventFactory;
import app.net.util.JsonUtils;
import app.cache.PhoneValidator;
import app.my.api.AddressApi;
import app.ui.LoadingDialogTransformer;
import app.ui.ToastHelper;
import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.util.List;

/**
 * 收货地址列表ViewModel
 */
@SuppressWarnings("all")
public class AddressViewModel extends BaseViewModel {
    public AddressApi repository;

    public AddressViewModel(Application application) {
        super(application);
        repository = new AddressApi();
    }

    /**
     * 删除地址后重新加载
     */
    public void deleteAddress(String addressId) {
        // Only the success path is overridden, so a failed delete or reload gets the default
        // failure handling of RequestObserver.
        RequestObserver observer = new RequestObserver() {
            @Override
            public void onRequestSuccess(Object data, String message) {
                showAddresses(AddressViewModel.this, (List) data);
            }
        };
        // The list is fetched only after the delete result reports success; otherwise an error is
        // emitted, so the observer never shows a stale list as if the delete had worked.
        repository.deleteAddress(addressId)
                // 删除地址成功时，重新加载地址列表
                .flatMap((Function) result -> ((RequestResult) result).isSuccess() ? repository.getAddressList() : Observable.error(new RuntimeException()), false, Integer.MAX_VALUE)
                .compose(JsonUtils.schedulerTransformer())
                .compose(new LoadingDialogTransformer(getLifecycleHolder()))
                .subscribe(observer);
        addDisposable(observer);
    }

    /**
     * 加载地址列表
     */
    public void loadAddresses() {
        RequestObserver observer = new RequestObserver() {
            @Override
            public void onRequestSuccess(Object data, String message) {
                showAddresses(AddressViewModel.this, (List) data);
            }

            @Override
            public void onRequestFail(String err_code, String errorMsg) {
                // A failed load switches the page to the error state, where it can be retried.
                getLifecycleHolder().showErrorStatus();
            }
        };
        repository.getAddressList()
                .compose(JsonUtils.schedulerTransformer())
                .compose(new LoadingDialogTransformer(getLifecycleHolder()))
                .subscribe(observer);
        addDisposable(observer);
    }

    /**
     * The list is posted even when it is empty. The normal state is set first and then replaced by
     * the empty state when there are no addresses, so an empty list ends in the empty state.
     */
    public static void showAddresses(AddressViewModel viewModel, List data) {
        viewModel.getLifecycleHolder().showNormalStatus();
        viewModel.getEventLiveData().post(EventFactory.create(data));
        if (data.size() == 0) {
            viewModel.getLifecycleHolder().showEmptyStatus();
        }
    }

    /***
     * 添加新地址
     *
     * @param contactName 联系人名称
     * @param contactWay  联系人方式
     * @param provinceId  省份id
     * @param cityId      城市id
     * @param address     地址
     * @param isDefault   是否为默认地址
     */
    public void addAddress(String contactName, String contactWay, String provinceId, String cityId, String address, boolean isDefault) {
        //判断输入是否合法
        if (!validateAddress(contactName, contactWay, provinceId, cityId, address))
            return;

        RequestObserver observer = new RequestObserver() {
            @Override
            public void onRequestSuccess(Object data, String message) {
                ToastHelper.show(CommonUtils.getString(R.string.add_success));
                // Posts a success event with no data; the page reacts to success alone, and any
                // list refresh is left to the page.
                getEventLiveData().post(EventFactory.success());
            }
        };
        repository.addAddress(contactName, contactWay, provinceId, cityId, address, isDefault)
                .compose(JsonUtils.schedulerTransformer())
                .compose(new LoadingDialogTransformer(getLifecycleHolder()))
                .subscribe(observer);
        addDisposable(observer);

    }


    /**
     * 更新已经存在地址
     *
     * @param addressId   地址id
     * @param contactName 联系人名称
     * @param contactWay  联系人方式
     * @param provinceId  省份id
     * @param cityId      城市id
     * @param address     地址
     * @param isDefault   是否为默认地址
     */
    public void updateAddress(String addressId, String contactName, String contactWay, String provinceId, String cityId, String address, boolean isDefault) {
        //判断输入是否合法
        if (!validateAddress(contactName, contactWay, provinceId, cityId, address))
            return;

        RequestObserver observer = new RequestObserver() {
            @Override
            public void onRequestSuccess(Object data, String message) {
                ToastHelper.show(CommonUtils.getString(R.string.alter_success));
                getEventLiveData().post(EventFactory.success());
            }
        };
        repository.updateAddress(addressId, contactName, contactWay, provinceId, cityId, address, isDefault)
                .compose(JsonUtils.schedulerTransformer())
                .compose(new LoadingDialogTransformer(getLifecycleHolder()))
                .subscribe(observer);
        addDisposable(observer);
    }

    /**
     * 添加数据之前验证输入的内容是否合法
     *
     * @param contactName 联系人名称
     * @param contactWay  联系人方式
     * @param provinceId  省份id
     * @param cityId      城市id
     * @param address     地址
     */
    public final boolean validateAddress(String contactName, String contactWay, String provinceId, String cityId, String address) {
        // 长度合法性检查
        if (contactName.length() > 20) {
            ToastHelper.show(CommonUtils.getString(R.string.contact_name_not_more_than_twenty));
            return false;
        }

        // 手机号合法性检查
        if (!PhoneValidator.isMobileNumber(contactWay)) {
            ToastHelper.show(CommonUtils.getString(R.string.please_input_correct_phone_number));
            return false;
        }

        if (address.length() > 200) {
            ToastHelper.show(CommonUtils.getString(R.string.address_not_more_than_two_hundred));
            return false;
        }

        if (TextUtils.isEmpty(provinceId) || TextUtils.isEmpty(cityId))
            return false;

        return true;
    }
}
