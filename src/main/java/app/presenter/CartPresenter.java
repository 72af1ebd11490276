/*
 * Runs the shopping cart's requests and keeps the local cartItems list in step with the server.
 * refreshCart and updateItemQuantity replace cartItems with the server's items and post
 * RESULT_CODE_CART_INFO, while the delete and move-to-favorite calls edit cartItems in place on
 * success and post RESULT_CODE_CART_ITEMS. Moving to favorites chains two requests with flatMap,
 * so cart rows are deleted only after the favorite call succeeds. Every call that changes the cart
 * shows a loading dialog, and every subscription is registered with addDisposable.
 */
package app.presenter;

import android.app.Application;
import android.text.TextUtils;

import com.nortenix.component_product.R;
import com.nortenix.component_product.entity.CartInfo;
import com.nortenix.frame.entity.Product;
import com.nortenix.frame.entity.request.RequestObserver;
import com.nortenix.frame.entity.request.RequestResult;

import app.page.AppApi;
import app.ui.LoadingDialogTransformer;
import app.ui.ToastHelper;
import app.net.util.JsonUtils;
import app.frame.viewmodel.BaseViewModel;
import app.frame.viewmodel.event.EventFactory;
import app.product.data.CartApi;
import app.product.data.ProductApi;
import app.util.CommonUtils;

import io.reactivex.Observable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class CartPresenter extends BaseViewModel {
    public CartApi cartRepository = new CartApi();
    /**
     * Used only by loadFavoriteProducts; adding favorites goes through collectRepository.
     */
    public AppApi favoriteRepository = new AppApi();
    public ProductApi collectRepository = new ProductApi();

    /**
     * Local copy of the server cart: positions passed to moveToFavorite, deleteItem and
     * updateItemQuantity index into it, and this same instance is posted with
     * RESULT_CODE_CART_ITEMS.
     */
    public List<CartInfo.ItemsBean> cartItems = new ArrayList<>();

    public CartPresenter(Application application) {
        super(application);
    }

    /**
     * Adds one goods to favorites, then deletes its cart row; the delete is sent only when the
     * favorite response reports success.
     */
    public void moveToFavorite(String goodsId, String cartItemId, int position) {
        Observable observable = collectRepository.addFavorite(goodsId)
            .flatMap(new Function() {
                @Override
                public Object apply(Object o) {
                    RequestResult result = (RequestResult) o;
                    if (result.isSuccess()) {
                        return cartRepository.deleteCartItem(cartItemId);
                    } else {
                        // Without a successful favorite step the chain ends in an error, so the
                        // cart row is kept.
                        return Observable.error(new RuntimeException());
                    }
                }
            }, false, Integer.MAX_VALUE)
            .compose(JsonUtils.schedulerTransformer());

        // Shows a lifecycle-bound loading dialog across the whole chain.
        observable = observable.compose(new LoadingDialogTransformer(getLifecycleHolder()));
        RequestObserver<Void> observer = new RequestObserver<Void>() {
            @Override
            public void onRequestSuccess(Void data, String message) {
                ToastHelper.show(CommonUtils.getString(R.string.collect_success));
                // Guards against cartItems having shrunk while the request ran: position 3 on a
                // three-item list skips the removal and the post, but the toast still shows.
                if (position >= cartItems.size()) {
                    return;
                }
                cartItems.remove(position);
                getResultData().post(EventFactory.of("RESULT_CODE_CART_ITEMS", cartItems));
            }
        };
        observable.subscribe(observer);
        // subscribe(Observer) returns void, so the observer itself is registered for disposal.
        addDisposable(observer);
    }

    /**
     * Deletes all checked items in one request keyed by the comma-joined cart item ids; an empty
     * selection only shows a toast.
     */
    public void deleteCheckedItems(List<CartInfo.ItemsBean> itemsBean) {
        String ids = joinCheckedCartItemIds(itemsBean);
        if (TextUtils.isEmpty(ids)) {
            ToastHelper.show(CommonUtils.getString(R.string.please_choose_product));
            return;
        }

        Observable observable = cartRepository.deleteCartItem(ids)
            .compose(JsonUtils.schedulerTransformer());
        observable = observable.compose(new LoadingDialogTransformer(getLifecycleHolder()));

        RequestObserver<Void> observer = new RequestObserver<Void>() {
            @Override
            public void onRequestSuccess(Void data, String message) {
                ToastHelper.show(CommonUtils.getString(R.string.delete_success));
                // Removes checked rows from cartItems itself, not from the list passed in, so the
                // two must share the same checked flags.
                Iterator<CartInfo.ItemsBean> iterator = cartItems.iterator();
                while (iterator.hasNext()) {
                    CartInfo.ItemsBean next = iterator.next();
                    if (next.isChecked) {
                        iterator.remove();
                    }
                }
                getResultData().post(EventFactory.of("RESULT_CODE_CART_ITEMS", cartItems));
            }
        };
        observable.subscribe(observer);
        addDisposable(observer);
    }

    /**
     * Joins the goods ids of checked items with commas, taking the first nested goods id for type
     * 2 items; checked items with goodsId 5 and a type 2 item whose first goods is 9 give "5,9".
     */
    public String joinCheckedGoodsIds(List<CartInfo.ItemsBean> cartItems) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < cartItems.size(); i++) {
            CartInfo.ItemsBean item = cartItems.get(i);
            if (item.isChecked) {
                if (item.type == 2) {
                    sb.append(item.goodses.get(0).goodsId);
                } else {
                    sb.append(item.goodsId);
                }
                sb.append(",");
            }
        }

        // Returns null rather than an empty string when nothing is checked.
        if (TextUtils.isEmpty(sb)) {
            return null;
        }
        // Each id is followed by a comma, so the last character is cut: "5,9," becomes "5,9".
        return sb.substring(0, sb.length() - 1);
    }

    /**
     * Puts a comma before every id after the first, so no trimming is needed; ids 11 and 12 give
     * "11,12" and no selection gives an empty string.
     */
    public String joinCheckedCartItemIds(List<CartInfo.ItemsBean> cartItems) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < cartItems.size(); i++) {
            CartInfo.ItemsBean item = cartItems.get(i);
            if (item.isChecked) {
                if (sb.length() > 0) {
                    sb.append(",");
                }
                sb.append(item.cartItemId);
            }
        }
        return sb.toString();
    }

    /**
     * Reloads the cart without a loading dialog and replaces cartItems with the server items.
     */
    public void refreshCart() {
        Observable observable = cartRepository.fetchCartList()
            .compose(JsonUtils.schedulerTransformer())
            .doFinally(new Action() {
                @Override
                public void run() {
                    // doFinally stops the refresh indicator after success, error or disposal
                    // alike.
                    getLifecycleHolder().finishRefresh();
                }
            });
        RequestObserver<CartInfo> observer = new RequestObserver<CartInfo>() {
            @Override
            public void onRequestSuccess(CartInfo data, String message) {
                // Clearing and refilling keeps the same list instance, so earlier references to
                // cartItems see the new contents.
                cartItems.clear();
                cartItems.addAll(data.items);
                getResultData().post(EventFactory.of("RESULT_CODE_CART_INFO", data));
            }
        };
        addDisposable((RequestObserver) observable.subscribeWith(observer));
    }

    /**
     * Posts the favorite products unchanged; only success is overridden, so failures follow
     * RequestObserver's default handling.
     */
    public void loadFavoriteProducts() {
        Observable observable = favoriteRepository.getFavoriteProducts()
            .compose(JsonUtils.schedulerTransformer());
        RequestObserver<List<Product>> observer = new RequestObserver<List<Product>>() {
            @Override
            public void onRequestSuccess(List<Product> data, String message) {
                getResultData().post(EventFactory.of("RESULT_CODE_GET_FAVORITE_PRODUCTS", data));
            }
        };
        addDisposable((RequestObserver) observable.subscribeWith(observer));
    }

    /**
     * Favorites the goods of every checked item in one request, then deletes those cart rows; only
     * goodsIds is tested, since both joins read the same checked items and it is null when none
     * are checked.
     */
    public void moveCheckedToFavorites(List<CartInfo.ItemsBean> itemsBean) {
        String goodsIds = joinCheckedGoodsIds(itemsBean);
        String cartItemIds = joinCheckedCartItemIds(itemsBean);
        if (TextUtils.isEmpty(goodsIds)) {
            ToastHelper.show(CommonUtils.getString(R.string.please_choose_product));
            return;
        }

        Observable observable = collectRepository.addFavorite(goodsIds)
            .flatMap(new Function() {
                @Override
                public Object apply(Object o) {
                    RequestResult result = (RequestResult) o;
                    if (result.isSuccess()) {
                        return cartRepository.deleteCartItem(cartItemIds);
                    } else {
                        return Observable.error(new RuntimeException());
                    }
                }
            }, false, Integer.MAX_VALUE)
            .compose(JsonUtils.schedulerTransformer());

        observable = observable.compose(new LoadingDialogTransformer(getLifecycleHolder()));
        RequestObserver<Void> observer = new RequestObserver<Void>() {
            @Override
            public void onRequestSuccess(Void data, String message) {
                ToastHelper.show(CommonUtils.getString(R.string.collect_success));
                Iterator<CartInfo.ItemsBean> iterator = cartItems.iterator();
                while (iterator.hasNext()) {
                    CartInfo.ItemsBean next = iterator.next();
                    if (next.isChecked) {
                        iterator.remove();
                    }
                }
                getResultData().post(EventFactory.of("RESULT_CODE_CART_ITEMS", cartItems));
            }
        };
        observable.subscribe(observer);
        addDisposable(observer);
    }

    /**
     * Deletes one cart row; position must still index cartItems when the delete succeeds, because
     * it is removed without a size check.
     */
    public void deleteItem(String cartItemId, int position) {
        Observable observable = cartRepository.deleteCartItem(cartItemId)
            .compose(JsonUtils.schedulerTransformer());
        observable = observable.compose(new LoadingDialogTransformer(getLifecycleHolder()));

        RequestObserver<Void> observer = new RequestObserver<Void>() {
            @Override
            public void onRequestSuccess(Void data, String message) {
                ToastHelper.show(CommonUtils.getString(R.string.delete_success));
                cartItems.remove(position);
                getResultData().post(EventFactory.of("RESULT_CODE_CART_ITEMS", cartItems));
            }
        };
        observable.subscribe(observer);
        addDisposable(observer);
    }

    /**
     * Sends a quantity change, then refetches the whole cart and rebuilds cartItems from it; an
     * index at or past the end of cartItems sends nothing.
     */
    public void updateItemQuantity(int index, int amount) {
        if (cartItems.size() <= index) {
            return;
        }
        CartInfo.ItemsBean item = cartItems.get(index);
        // The update string is the cart item id, "-update-" and the amount: item 42 set to 3 sends
        // "42-update-3".
        Observable observable = cartRepository.updateCart(item.cartItemId + "-update-" + amount)
            .flatMap(new Function() {
                @Override
                public Object apply(Object o) {
                    RequestResult result = (RequestResult) o;
                    if (result.isSuccess()) {
                        return cartRepository.fetchCartList();
                    } else {
                        return Observable.error(new RuntimeException());
                    }
                }
            }, false, Integer.MAX_VALUE)
            .compose(JsonUtils.schedulerTransformer());

        observable = observable.compose(new LoadingDialogTransformer(getLifecycleHolder()));
        RequestObserver<CartInfo> observer = new RequestObserver<CartInfo>() {
            @Override
            public void onRequestFail(String responseCode, String refreshInfo) {
                super.onRequestFail(responseCode, refreshInfo);
                getResultData().post(EventFactory.ofCode("RESULT_CODE_UPDATE_ERROR"));
            }

            @Override
            public void onRequestSuccess(CartInfo data, String message) {
                // Same in-place replacement as refreshCart, posted as RESULT_CODE_CART_INFO.
                cartItems.clear();
                cartItems.addAll(data.items);
                getResultData().post(EventFactory.of("RESULT_CODE_CART_INFO", data));
            }
        };
        observable.subscribe(observer);
        addDisposable(observer);
    }
}
