/*
 * Handles the reply to a delete-favorites request by treating the returned data as the reloaded
 * page and rebuilding the view model's collectedProducts from it. The deleted ids are filtered out
 * first. The list is then cut back to the pages before the current one, the new page is appended,
 * and the result is posted. An empty list finally switches the page view to its empty status.
 */
package app.mine.viewmodel;

import com.nortenix.component_my.R;
import com.nortenix.component_my.entity.CollectionProduct;
import com.nortenix.frame.entity.request.RequestObserver;

import app.ui.ToastHelper;
import app.frame.viewmodel.event.EventFactory;
import app.util.CommonUtils;

import java.util.Iterator;
import java.util.List;

/**
 * 删除收藏结果回调
 */
public class CollectionDeleteObserver extends RequestObserver {
    public final CollectionViewModel viewModel;
    public final List productIds;
    /**
     * One-based number of the page that was reloaded. The trim below assumes 20 items per page.
     */
    public final int page;

    public CollectionDeleteObserver(CollectionViewModel viewModel, List productIds, int page) {
        this.viewModel = viewModel;
        this.productIds = productIds;
        this.page = page;
    }

    @Override
    public void onRequestSuccess(Object data, String msg) {
        // The data must be a List of CollectionProduct, because this cast is unchecked.
        List<CollectionProduct> newProducts = (List<CollectionProduct>) data;

        // 显示删除成功
        ToastHelper.show(CommonUtils.getString(R.string.delete_success));

        // 去掉已删除的
        Iterator<CollectionProduct> iterator = this.viewModel.collectedProducts.iterator();
        while (iterator.hasNext()) {
            CollectionProduct product = iterator.next();
            if (productIds.contains(product.id)) {
                iterator.remove();
            }
        }

        // 判断当前是第一页还是后续页
        if (page == 1) {
            // 先清空列表
            this.viewModel.collectedProducts.clear();
        } else {
            // 只保留之前各页的数据
            this.viewModel.collectedProducts = this.viewModel.collectedProducts.subList(0, (page - 1) * 20);
        }

        // 将新数据加入
        if (newProducts.size() != 0) {
            this.viewModel.collectedProducts.addAll(newProducts);
        }

        // 刷新到UI
        this.viewModel.getEventLiveData().post(EventFactory.create(this.viewModel.collectedProducts));

        // 如果列表还为空，则显示空页面
        if (this.viewModel.collectedProducts.size() == 0) {
            this.viewModel.getPageView().showEmptyStatus();
        }
    }

    @Override
    public void onRequestFail(String code, String msg) {
        ToastHelper.show(CommonUtils.getString(R.string.delete_fail));
    }
}
