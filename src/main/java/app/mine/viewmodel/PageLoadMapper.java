package app.mine.viewmodel;

import com.nortenix.frame.entity.request.RequestResult;

import h.a.f_2;
import h.a.q.c_2;

/**
 * 请求成功后重新加载当前页收藏的mapper
 */
public class PageLoadMapper implements c_2 {
    public final CollectionViewModel viewModel;
    public final int page;

    public PageLoadMapper(CollectionViewModel viewModel, int page) {
        this.viewModel = viewModel;
        this.page = page;
    }

    @Override
    public Object apply(Object requestResult) {
        // A delete that did not succeed skips the reload.
        if (((RequestResult) requestResult).isSuccess()) {
            // Reloads the same page so it matches the server after the delete.
            return this.viewModel.collectionRepository.loadCollections(page);
        } else {
            // Gives a RuntimeException through f_2.a instead of loading.
            return f_2.a(new RuntimeException());
        }
    }
}
