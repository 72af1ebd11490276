/*
 * An RxJava Function that maps a request result to the next Observable. On success it fetches the
 * given page of favorites through the view model's collectionRepository; otherwise it returns an
 * error Observable. Because both branches return an Observable, it suits an operator such as
 * flatMap.
 */
package app.mine.viewmodel;

import com.nortenix.frame.entity.request.RequestResult;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

/**
 * 请求成功后重新加载当前页收藏的mapper
 */
public class PageLoadMapper implements Function {
    public final CollectionViewModel viewModel;
    public final int page;

    public PageLoadMapper(CollectionViewModel viewModel, int page) {
        this.viewModel = viewModel;
        this.page = page;
    }

    @Override
    public Object apply(Object requestResult) {
        // Every input must be a RequestResult, or this cast throws ClassCastException.
        if (((RequestResult) requestResult).isSuccess()) {
            return this.viewModel.collectionRepository.getFavoriteList(page);
        } else {
            // Gives a RuntimeException through Observable.error instead of loading.
            return Observable.error(new RuntimeException());
        }
    }
}
