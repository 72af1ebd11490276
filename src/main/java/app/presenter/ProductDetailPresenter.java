/*
 * Runs the requests for a product's detail, product searches, categories, evaluations, favorites,
 * cart count, cart additions and coupons. loadProductDetail chains three requests: the detail,
 * then favorite products of the detail's category, then the first page of evaluations. It fills
 * the shared detailData along the way and posts it once at the end. The paged loaders accumulate
 * into relatedProducts and evaluates, clearing them on page 1. Collect toggling hands success to
 * CollectObserver or CancelCollectObserver, which post back through this presenter, and a
 * successful addToCart triggers loadCartCount.
 */
package app.presenter;

import android.annotation.SuppressLint;
import android.app.Application;

import androidx.fragment.app.Fragment;

import com.nortenix.component_product.R;
import com.nortenix.component_product.entity.ProductDetail;
import com.nortenix.component_product.entity.ProductDetailAndFavoriteProducts;
import com.nortenix.component_product.entity.ProductEvaluate;
import com.nortenix.component_product.entity.TitlesAndFragments;
import com.nortenix.frame.entity.Category;
import com.nortenix.frame.entity.Product;
import com.nortenix.frame.entity.request.RequestListObserver;
import com.nortenix.frame.entity.request.RequestObserver;
import com.nortenix.frame.entity.request.RequestResult;

import app.page.AppApi;
import app.ui.LoadingDialogTransformer;
import app.ui.ToastHelper;
import app.net.util.JsonUtils;
import app.frame.viewmodel.BaseViewModel;
import app.frame.viewmodel.event.EventFactory;
import app.product.data.ProductApi;
import product.allproduct.ProductListFragment;
import app.util.CommonUtils;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

public class ProductDetailPresenter extends BaseViewModel {
    public ProductApi productRepository = new ProductApi();
    /**
     * Used only by loadCartCount; addToCart itself goes through productRepository.
     */
    public AppApi cartRepository = new AppApi();

    /**
     * Product pages accumulated by loadProducts; page 1 resets it.
     */
    public List<Product> relatedProducts = new ArrayList<>();
    /**
     * Evaluation pages accumulated by loadEvaluates, kept apart from the first page stored in
     * detailData.
     */
    public List<ProductEvaluate> evaluates = new ArrayList<>();
    /**
     * Filled step by step by loadProductDetail and reused across calls.
     */
    public ProductDetailAndFavoriteProducts detailData = new ProductDetailAndFavoriteProducts();

    public ProductDetailPresenter(Application application) {
        super(application);
    }

    @SuppressLint("CheckResult")
    public void loadProductDetail(final String productId) {
        Observable observable = productRepository.fetchProductDetail(productId)
            .flatMap(new Function() {
                @Override
                public Object apply(Object o) {
                    RequestResult requestResult = (RequestResult) o;
                    if (requestResult.isSuccess()) {
                        detailData.productDetail = (ProductDetail) requestResult.getData();
                        // The loaded product's category chooses which favorite products come next,
                        // so this request must wait for the detail.
                        String categoryId = detailData.productDetail.categoryId;
                        return productRepository.fetchFavoriteProducts(categoryId);
                    } else {
                        // A failed detail response ends the chain in an error before any later
                        // request is sent.
                        return Observable.error(new RuntimeException());
                    }
                }
            }, false, Integer.MAX_VALUE)
            .flatMap(new Function() {
                @Override
                public Object apply(Object o) {
                    RequestResult requestResult = (RequestResult) o;
                    if (requestResult.isSuccess()) {
                        detailData.productList = (List) requestResult.getData();
                        // Always requests evaluation page 1; further pages come from
                        // loadEvaluates.
                        return productRepository.fetchEvaluates(productId, 1);
                    } else {
                        return Observable.error(new RuntimeException());
                    }
                }
            }, false, Integer.MAX_VALUE)
            .compose(JsonUtils.schedulerTransformer());
        // One lifecycle-bound loading dialog covers all three requests.
        observable = observable.compose(new LoadingDialogTransformer(getLifecycleHolder()));

        RequestObserver<List<ProductEvaluate>> observer = new RequestObserver<List<ProductEvaluate>>() {
            @Override
            public void onRequestFail(String responseCode, String refreshInfo) {
                // Overrides the default failure handling without calling super and shows the error
                // status instead.
                getLifecycleHolder().showErrorStatus();
            }

            @Override
            public void onRequestSuccess(List<ProductEvaluate> data, String refreshInfo) {
                getLifecycleHolder().showNormalStatus();
                detailData.productEvaluateList = data;
                // Posted only after all three parts are in detailData.
                getResultData().post(EventFactory.of("RESULT_CODE_PRODUCT_INFO", detailData));
            }
        };

        observable.subscribe(observer);
        // subscribe(Observer) returns void, so the observer itself is registered for disposal.
        addDisposable(observer);
    }

    /**
     * Posts the cart count under RESULT_CODE_GET_CART_COUNT; addToCart calls it again after each
     * success.
     */
    public void loadCartCount() {
        Observable observable = cartRepository.getCartCount()
            .compose(JsonUtils.schedulerTransformer());
        RequestObserver<Integer> observer = new RequestObserver<Integer>() {
            @Override
            public void onRequestSuccess(Integer data, String message) {
                getResultData().post(EventFactory.of("RESULT_CODE_GET_CART_COUNT", data));
            }
        };
        addDisposable((RequestObserver) observable.subscribeWith(observer));
    }

    public void loadCategories() {
        Observable observable = productRepository.fetchCategories()
            .compose(JsonUtils.schedulerTransformer());
        addDisposable((RequestObserver) observable.subscribeWith(new RequestObserver<List<Category>>() {
            @Override
            public void onRequestFail(String responseCode, String refreshInfo) {
                // A failed category load switches the page to its error status, without the
                // default handling.
                getLifecycleHolder().showErrorStatus();
            }

            @Override
            public void onRequestSuccess(List<Category> data, String refreshInfo) {
                // Posted as plain data; buildCategoryTabs can turn such a list into tabs.
                getResultData().post(EventFactory.ofData(data));
            }
        }));
    }

    /**
     * Searches with the given filters one page at a time; pageIndex also decides whether earlier
     * results are kept.
     */
    public void loadProducts(final int pageIndex, String keywords, String categoryId, String brandId,
                             String order, String price) {
        Observable observable = productRepository.searchProducts(pageIndex, keywords,
            categoryId, brandId, order, price)
            .compose(JsonUtils.schedulerTransformer());
        RequestListObserver<Product> observer = new RequestListObserver<Product>(getLifecycleHolder(), pageIndex) {
            @Override
            public void onRequestSuccess(List<Product> list, String s) {
                // Page 1 starts a new result set and later pages append: 20 items on page 1 then
                // 20 on page 2 leave 40 in relatedProducts.
                if (pageIndex == 1) {
                    relatedProducts.clear();
                }
                relatedProducts.addAll(list);
                // The whole accumulated list is posted each time, not just the new page.
                getResultData().post(EventFactory.ofData(relatedProducts));
            }
        };
        addDisposable((RequestListObserver) observable.subscribeWith(observer));
    }

    /**
     * Builds parallel title and fragment lists: an "all" tab with a null category first, then one
     * per category in list order, so two categories give three tabs and each title sits at the
     * same index as its fragment.
     */
    public TitlesAndFragments buildCategoryTabs(List<Category> list) {
        List<String> titles = new ArrayList<>();
        List<Fragment> fragments = new ArrayList<>();

        titles.add(CommonUtils.getString(R.string.all));
        fragments.add(ProductListFragment.newInstance((String) null));

        for (Category category : list) {
            titles.add(category.name);
            fragments.add(ProductListFragment.newInstance(category.id));
        }

        return new TitlesAndFragments(titles, fragments);
    }

    /**
     * Loads one page of evaluations for productId, independent of the page loaded by
     * loadProductDetail.
     */
    public void loadEvaluates(String productId, final int pageIndex) {
        Observable observable = productRepository.fetchEvaluates(productId,
            pageIndex)
            .compose(JsonUtils.schedulerTransformer());
        RequestListObserver<ProductEvaluate> observer = new RequestListObserver<ProductEvaluate>(getLifecycleHolder(), pageIndex) {
            @Override
            public void onRequestSuccess(List<ProductEvaluate> list, String message) {
                // Same paging rule as loadProducts, applied to evaluates.
                if (pageIndex == 1) {
                    evaluates.clear();
                }
                evaluates.addAll(list);
                // Posts the whole accumulated evaluates list.
                getResultData().post(EventFactory.of("RESULT_CODE_COLLECT_PRODUCT_EVALUATES", evaluates));
            }
        };
        addDisposable((RequestListObserver) observable.subscribeWith(observer));
    }

    public void toggleCollect(boolean isCollected, String productId) {
        // isCollected is the current state: true sends a remove request, false an add; both
        // observers post RESULT_CODE_COLLECT_PRODUCT on success.
        if (isCollected) {
            Observable request = productRepository.removeFavorite(productId)
                .compose(JsonUtils.schedulerTransformer());

            request = request.compose(new LoadingDialogTransformer(getLifecycleHolder()));
            CancelCollectObserver observer = new CancelCollectObserver(this);
            request.subscribe(observer);
            addDisposable(observer);
        } else {
            Observable request = productRepository.addFavorite(productId)
                .compose(JsonUtils.schedulerTransformer());

            request = request.compose(new LoadingDialogTransformer(getLifecycleHolder()));
            CollectObserver observer = new CollectObserver(this);
            request.subscribe(observer);
            addDisposable(observer);
        }
    }

    public void addToCart(String goodsId, int quantity) {
        Observable observable = productRepository.addToCart(goodsId, quantity)
            .compose(JsonUtils.schedulerTransformer());

        observable = observable.compose(new LoadingDialogTransformer(getLifecycleHolder()));
        RequestObserver<Void> observer = new RequestObserver<Void>() {
            @Override
            public void onRequestSuccess(Void data, String message) {
                ToastHelper.show(CommonUtils.getString(R.string.add_to_cart_success));
                // Refreshes the cart count with a separate request, which loadCartCount registers
                // itself.
                loadCartCount();
            }
        };
        observable.subscribe(observer);
        addDisposable(observer);
    }

    /**
     * Shows only a toast on success, with no loading dialog or posted event.
     */
    public void receiveCoupon(String couponId) {
        Observable observable = productRepository.receiveCoupon(couponId)
            .compose(JsonUtils.schedulerTransformer());
        RequestObserver<Void> observer = new RequestObserver<Void>() {
            @Override
            public void onRequestSuccess(Void data, String message) {
                ToastHelper.show(CommonUtils.getString(R.string.get_success));
            }
        };
        observable.subscribe(observer);
        addDisposable(observer);
    }
}
