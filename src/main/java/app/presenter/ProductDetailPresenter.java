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
import app.shop.frame.viewmodel.BaseViewModel;
import app.shop.frame.viewmodel.event.EventFactory;
import app.product.data.ProductApi;
import product.allproduct.ProductListFragment;
import app.support.kit.base.util.CommonUtils;

import h.a.f_2;
import h.a.q.c_2;

import java.util.ArrayList;
import java.util.List;

public class ProductDetailPresenter extends BaseViewModel {
    public ProductApi productRepository = new ProductApi();
    public AppApi cartRepository = new AppApi();

    public List<Product> relatedProducts = new ArrayList<>();
    public List<ProductEvaluate> evaluates = new ArrayList<>();
    public ProductDetailAndFavoriteProducts detailData = new ProductDetailAndFavoriteProducts();

    public ProductDetailPresenter(Application application) {
        super(application);
    }

    /**
     * Three chained requests: the product detail, then favorite products of its category, then
     * page 1 of evaluations. Each step runs only if the previous one succeeded. detailData is
     * filled as the chain goes, so a later failure can leave the earlier parts already replaced.
     */
    @SuppressLint("CheckResult")
    public void loadProductDetail(final String productId) {
        f_2 observable = productRepository.fetchProductDetail(productId)
            .a(new c_2() {
                @Override
                public Object apply(Object o) {
                    RequestResult requestResult = (RequestResult) o;
                    if (requestResult.isSuccess()) {
                        detailData.productDetail = (ProductDetail) requestResult.getData();
                        // The loaded product's category decides which favorite products are
                        // fetched.
                        String categoryId = detailData.productDetail.categoryId;
                        return productRepository.fetchFavoriteProducts(categoryId);
                    } else {
                        return f_2.a(new RuntimeException());
                    }
                }
            }, false, Integer.MAX_VALUE)
            .a(new c_2() {
                @Override
                public Object apply(Object o) {
                    RequestResult requestResult = (RequestResult) o;
                    if (requestResult.isSuccess()) {
                        detailData.productList = (List) requestResult.getData();
                        return productRepository.fetchEvaluates(productId, 1);
                    } else {
                        return f_2.a(new RuntimeException());
                    }
                }
            }, false, Integer.MAX_VALUE)
            .a(JsonUtils.schedulerTransformer());
        observable = observable.a(new LoadingDialogTransformer(getLifecycleHolder()));

        RequestObserver<List<ProductEvaluate>> observer = new RequestObserver<List<ProductEvaluate>>() {
            @Override
            public void onRequestFail(String responseCode, String refreshInfo) {
                getLifecycleHolder().showErrorStatus();
            }

            @Override
            public void onRequestSuccess(List<ProductEvaluate> data, String refreshInfo) {
                getLifecycleHolder().showNormalStatus();
                detailData.productEvaluateList = data;
                getResultData().post(EventFactory.of("RESULT_CODE_PRODUCT_INFO", detailData));
            }
        };

        observable.a(observer);
        addDisposable(observer);
    }

    /**
     * Posts the current cart count. It is also called again after each successful addToCart.
     */
    public void loadCartCount() {
        f_2 observable = cartRepository.getCartCount()
            .a(JsonUtils.schedulerTransformer());
        RequestObserver<Integer> observer = new RequestObserver<Integer>() {
            @Override
            public void onRequestSuccess(Integer data, String message) {
                getResultData().post(EventFactory.of("RESULT_CODE_GET_CART_COUNT", data));
            }
        };
        addDisposable((RequestObserver) observable.c(observer));
    }

    public void loadCategories() {
        f_2 observable = productRepository.fetchCategories()
            .a(JsonUtils.schedulerTransformer());
        addDisposable((RequestObserver) observable.c(new RequestObserver<List<Category>>() {
            @Override
            public void onRequestFail(String responseCode, String refreshInfo) {
                getLifecycleHolder().showErrorStatus();
            }

            @Override
            public void onRequestSuccess(List<Category> data, String refreshInfo) {
                getResultData().post(EventFactory.ofData(data));
            }
        }));
    }

    /**
     * Page 1 clears relatedProducts and later pages append to it. The whole accumulated list is
     * posted each time.
     */
    public void loadProducts(final int pageIndex, String keywords, String categoryId, String brandId,
                             String order, String price) {
        f_2 observable = productRepository.searchProducts(pageIndex, keywords,
            categoryId, brandId, order, price)
            .a(JsonUtils.schedulerTransformer());
        RequestListObserver<Product> observer = new RequestListObserver<Product>(getLifecycleHolder(), pageIndex) {
            @Override
            public void onRequestSuccess(List<Product> list, String s) {
                if (pageIndex == 1) {
                    relatedProducts.clear();
                }
                relatedProducts.addAll(list);
                getResultData().post(EventFactory.ofData(relatedProducts));
            }
        };
        addDisposable((RequestListObserver) observable.c(observer));
    }

    /**
     * The first tab is always "all", with a null category id. After it comes one tab per category,
     * in list order. Example: two categories give three titles and three fragments.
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
     * Same paging rule as loadProducts: page 1 clears evaluates and later pages append.
     */
    public void loadEvaluates(String productId, final int pageIndex) {
        f_2 observable = productRepository.fetchEvaluates(productId,
            pageIndex)
            .a(JsonUtils.schedulerTransformer());
        RequestListObserver<ProductEvaluate> observer = new RequestListObserver<ProductEvaluate>(getLifecycleHolder(), pageIndex) {
            @Override
            public void onRequestSuccess(List<ProductEvaluate> list, String message) {
                if (pageIndex == 1) {
                    evaluates.clear();
                }
                evaluates.addAll(list);
                getResultData().post(EventFactory.of("RESULT_CODE_COLLECT_PRODUCT_EVALUATES", evaluates));
            }
        };
        addDisposable((RequestListObserver) observable.c(observer));
    }

    /**
     * isCollected is the current state: true removes the favorite and false adds it. Both outcomes
     * post RESULT_CODE_COLLECT_PRODUCT, so the caller has to know which direction it asked for.
     */
    public void toggleCollect(boolean isCollected, String productId) {
        if (isCollected) {
            f_2 request = productRepository.removeFavorite(productId)
                .a(JsonUtils.schedulerTransformer());

            request = request.a(new LoadingDialogTransformer(getLifecycleHolder()));
            CancelCollectObserver observer = new CancelCollectObserver(this);
            request.a(observer);
            addDisposable(observer);
        } else {
            f_2 request = productRepository.addFavorite(productId)
                .a(JsonUtils.schedulerTransformer());

            request = request.a(new LoadingDialogTransformer(getLifecycleHolder()));
            CollectObserver observer = new CollectObserver(this);
            request.a(observer);
            addDisposable(observer);
        }
    }

    public void addToCart(String goodsId, int quantity) {
        f_2 observable = productRepository.addToCart(goodsId, quantity)
            .a(JsonUtils.schedulerTransformer());

        observable = observable.a(new LoadingDialogTransformer(getLifecycleHolder()));
        RequestObserver<Void> observer = new RequestObserver<Void>() {
            @Override
            public void onRequestSuccess(Void data, String message) {
                ToastHelper.show(CommonUtils.getString(R.string.add_to_cart_success));
                loadCartCount();
            }
        };
        observable.a(observer);
        addDisposable(observer);
    }

    /**
     * No loading dialog is shown here, and failures get only the base handling.
     */
    public void receiveCoupon(String couponId) {
        f_2 observable = productRepository.receiveCoupon(couponId)
            .a(JsonUtils.schedulerTransformer());
        RequestObserver<Void> observer = new RequestObserver<Void>() {
            @Override
            public void onRequestSuccess(Void data, String message) {
                ToastHelper.show(CommonUtils.getString(R.string.get_success));
            }
        };
        observable.a(observer);
        addDisposable(observer);
    }
}
