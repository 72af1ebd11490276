/*
 * Loads a url into a view as a circle-cropped image by filling and submitting a fresh
 * ImageRequest, without the global strategy checks the other loaders make.
 */
package app.product.delegate;

import android.widget.ImageView;

import app.image.ImageRequest;
import app.view.adapter.ViewHolder;

public class SimpleImageLoader implements ViewHolder.ImageLoader {

    public SimpleImageLoader(ProductEvaluateDelegateAdapter adapter){

    }

    @Override
    public void load(ImageView view, String url) {
        ImageRequest request = new ImageRequest();
        request.model = url;
        request.circleCrop();
        request.into(view);
    }
}
