/*
 * Handles a successful remove-from-favorites request by showing the cancel-collect toast and
 * posting RESULT_CODE_COLLECT_PRODUCT through the owning ProductDetailPresenter, the same code
 * CollectObserver posts after adding.
 */
package app.presenter;

import com.nortenix.component_product.R;
import com.nortenix.frame.entity.request.RequestObserver;

import app.ui.ToastHelper;
import app.frame.viewmodel.event.EventFactory;
import app.util.CommonUtils;

public class CancelCollectObserver extends RequestObserver<Void> {
    /**
     * Presenter whose result data receives the event.
     */
    public final ProductDetailPresenter presenter;

    public CancelCollectObserver(ProductDetailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onRequestSuccess(Void data, String message) {
        ToastHelper.show(CommonUtils.getString(R.string.cancel_collect_success));
        presenter.getResultData().post(EventFactory.ofCode("RESULT_CODE_COLLECT_PRODUCT"));
    }
}
