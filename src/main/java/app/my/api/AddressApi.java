/*
 * Builds the address-book requests for the logged-in member: list, delete, add and update, each
 * returning an Observable of the parsed RequestResult. The member id is read from LoginCache once,
 * in the constructor, and attached to every request. One instance therefore keeps the id it was
 * created with.
 */
package app.my.api;

import com.google.gson.reflect.TypeToken;
import com.nortenix.frame.entity.Address;
import com.nortenix.frame.entity.request.RequestResult;

import app.http.HttpClient;
import app.ui.LoginCache;
import io.reactivex.Observable;

import java.util.List;

/**
 * target: 我的地址
 */
public class AddressApi {
    public final String memberId;

    public AddressApi() {
        memberId = LoginCache.getMemberId();
    }

    /**
     * 获取我的地址
     */
    public Observable<RequestResult<List<Address>>> getAddressList() {
        // The member id goes in the path, not in a parameter; a null id is concatenated as the
        // text null, giving member/subscriber_address/all/null. The anonymous TypeToken subclass
        // keeps the generic type List<Address> so Gson can parse the reply despite erasure.
        return HttpClient.get("member/subscriber_address/all/" + memberId)
                .execute(new TypeToken<RequestResult<List<Address>>>() {
                });
    }

    /**
     * 删除地址
     */
    public Observable<RequestResult> deleteAddress(String addressId) {
        return HttpClient.post("member/subscriber_address/delete")
                .addParam("memberId", memberId)
                .addParam("addressId", addressId)
                .execute(new TypeToken<RequestResult>() {
                });
    }

    /**
     * 新增地址
     */
    public Observable<RequestResult> addAddress(String name, String mobile, String areaId, String areaName, String address, boolean defaulted) {
        return HttpClient.post("member/subscriber_address/add")
                .addParam("name", name)
                .addParam("mobile", mobile)
                .addParam("areaId", areaId)
                .addParam("areaName", areaName)
                .addParam("address", address)
                .addParam("defaulted", defaulted)
                .addParam("memberId", memberId)
                .execute(new TypeToken<RequestResult>() {
                });
    }

    /**
     * 修改地址
     */
    public Observable<RequestResult> updateAddress(String id, String name, String mobile, String areaId, String areaName, String address, boolean defaulted) {
        // Sends the same fields as addAddress plus the id of the address to change; defaulted is
        // sent as a boolean parameter.
        return HttpClient.post("member/subscriber_address/update")
                .addParam("id", id)
                .addParam("name", name)
                .addParam("mobile", mobile)
                .addParam("areaId", areaId)
                .addParam("areaName", areaName)
                .addParam("address", address)
                .addParam("defaulted", defaulted)
                .addParam("memberId", memberId)
                .execute(new TypeToken<RequestResult>() {
                });
    }
}
