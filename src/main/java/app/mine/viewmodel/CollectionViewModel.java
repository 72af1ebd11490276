/*
 * View model for the favorites list. It keeps the loaded products in collectedProducts and posts
 * the whole list after every change. Paged loads append to that list, and page 1 resets it.
 * Deletions take one of two paths. When the loaded count is a multiple of 20, the delete request
 * is chained to a reload of the page where the remaining items end. Otherwise the deleted ids are
 * removed locally after the server confirms.
 */
package app.mine.viewmodel;

import android.app.Application;

import com.nortenix.component_my.R;
import com.nortenix.component_my.entity.CollectionProduct;
import com.nortenix.frame.entity.request.RequestListObserver;
import com.nortenix.frame.entity.request.RequestObserver;

import app.util.CommonUtils;
import app.frame.viewmodel.BaseViewModel;
import app.frame.viewmodel.event.EventFactory;
import app.net.util.JsonUtils;
import app.cache.PhoneValidator;
import app.my.api.FavoriteApi;
import app.ui.LoadingDialogTransformer;
import app.ui.ToastHelper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 收藏功能ViewModel
 */
@SuppressWarnings("all")
public class CollectionViewModel extends BaseViewModel {
    public FavoriteApi collectionRepository;
    /**
     * Accumulated across pages; the same list instance is posted in every event.
     */
    public List<CollectionProduct> collectedProducts;
    /**
     * Reused by removeProduct to pass a single id, so it is cleared and refilled on each call.
     */
    public List<String> selectedIds;

    public CollectionViewModel(Application application) {
        super(application);
        collectionRepository = new FavoriteApi();
        collectedProducts = new ArrayList<>();
        selectedIds = new ArrayList<>();
    }


    /**
     * 加载收藏列表
     *
     * @param page 页码
     */
    public void loadCollections(int page) {
        addDisposable((RequestListObserver) collectionRepository.getFavoriteList(page)
                .compose(JsonUtils.schedulerTransformer())
                .compose(new LoadingDialogTransformer(getLifecycleHolder()))
                .subscribeWith(new RequestListObserver<CollectionProduct>(getLifecycleHolder(), page) {
                    @Override
                    public void onRequestSuccess(List<CollectionProduct> data, String message) {
                        // Page 1 replaces the list, for example on a refresh; later pages are
                        // appended.
                        if (page == 1) {
                            collectedProducts.clear();
                        }
                        collectedProducts.addAll(data);

                        getEventLiveData().post(EventFactory.create(collectedProducts));
                    }
                }));
    }

    /**
     * 删除收藏；已加载的数量是整页时，删除后接着重新加载对应的页
     *
     * @param collectionIds 要删除的收藏id
     */
    public final void removeProducts(final List<String> collectionIds) {
        // Example with 40 loaded items and 3 ids to delete: 40 % 20 is 0, so page = (40 - 3) / 20
        // + 1 = 1 + 1 = 2, and PageLoadMapper and CollectionDeleteObserver get page 2. With 45
        // loaded, the local removal path runs instead. An empty list also counts as a multiple of
        // 20.
        if (collectedProducts.size() % 20 == 0) {
            int page = (collectedProducts.size() - collectionIds.size()) / 20 + 1;
            CollectionDeleteObserver observer;
            collectionRepository.deleteFavorites(PhoneValidator.join(collectionIds))
                    .flatMap(new PageLoadMapper(this, page), false, Integer.MAX_VALUE)
                    .compose(JsonUtils.schedulerTransformer())
                    .compose(new LoadingDialogTransformer(getLifecycleHolder()))
                    .subscribe(observer = new CollectionDeleteObserver(this, collectionIds, page));
            addDisposable(observer);
        } else {
            RequestObserver observer = new RequestObserver() {
                @Override
                public void onRequestSuccess(Object data, String message) {
                    ToastHelper.show(CommonUtils.getString(R.string.delete_success));
                    // Removes every loaded product whose id is among the deleted ids, then posts
                    // the shortened list.
                    Iterator<CollectionProduct> productIterator = collectedProducts.iterator();
                    while (productIterator.hasNext()) {
                        CollectionProduct product = productIterator.next();
                        if (collectionIds.contains(product.id)) {
                            productIterator.remove();
                        }
                    }
                    getEventLiveData().post(EventFactory.create(collectedProducts));

                    // Once the last loaded item is gone, the page switches to the empty state
                    // after the list has been posted.
                    if (collectedProducts.size() == 0) {
                        getLifecycleHolder().showEmptyStatus();
                    }
                }
            };
            collectionRepository.deleteFavorites(PhoneValidator.join(collectionIds))
                    .compose(JsonUtils.schedulerTransformer())
                    .compose(new LoadingDialogTransformer(getLifecycleHolder()))
                    .subscribe(observer);
            addDisposable(observer);
        }
    }

    /**
     * 移除一个收藏
     *
     * @param collectionId 收藏id
     */
    public void removeProduct(String collectionId) {
        selectedIds.clear();
        selectedIds.add(collectionId);
        // The same selectedIds list is passed on, so a later call clears the list this request
        // still holds.
        removeProducts(selectedIds);
    }

    /**
     * 移除所有被选中的收藏
     *
     * @param collectedProducts 收藏商品列表
     */
    public void removeCheckedProducts(List<CollectionProduct> collectedProducts) {
        // The parameter shadows the field; only products flagged isChecked in the given list are
        // collected.
        List<String> removedIds = new ArrayList<>();
        for (CollectionProduct product : collectedProducts) {
            if (product.isChecked)
                removedIds.add(product.id);
        }

        // With nothing checked, no request is made.
        if (!removedIds.isEmpty()) {
            removeProducts(removedIds);
        }
    }

}
