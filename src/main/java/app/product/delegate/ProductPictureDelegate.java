/*
 * Extracts image URLs from an HTML description and shows one picture row per URL. parseImages
 * finds the img tags and pulls each src value out with srcPattern. It collects the values in
 * imageUrls and makes that list the adapter's items. bindItem then loads each URL through
 * DelegatePictureLoader.
 */
package app.product.delegate;

import android.text.TextUtils;

import com.nortenix.component_product.R;

import app.ui.adapter.ItemViewHolder;
import app.ui.adapter2.SimpleMultiTypeAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.alibaba.android.vlayout.LayoutHelper;

public class ProductPictureDelegate extends SimpleMultiTypeAdapter<String> {
    public List<String> imageUrls = new ArrayList<>();
    public Pattern srcPattern;

    public ProductPictureDelegate() {
        // Captures the text after src=, taking as little as possible up to a quote, > or
        // whitespace; the opening quote is optional. For src="a.jpg" it captures a.jpg, and for
        // src=b.png> it captures b.png.
        srcPattern = Pattern.compile("src\\s*=\\s*\"?(.*?)(\"|>|\\s+)");
    }

    @Override
    public int getViewType() {
        return 4;
    }

    @Override
    public int getLayoutId() {
        return R.layout.product_item_delegate_product_picture;
    }

    @Override
    public void bindItem(ItemViewHolder holder, String item, int position) {
        holder.viewHelper.loadImage(R.id.product_picture_img, item, new DelegatePictureLoader(this));
    }

    @Override
    public LayoutHelper createLayoutHelper() {
        return new LinearLayoutHelper();
    }

    @Override
    public int getSpanCount() {
        return 10;
    }


    public void parseImages(String convert) {
        // Null or empty input returns at once, leaving the previous pictures in place.
        if (TextUtils.isEmpty(convert)) {
            return;
        }

        imageUrls.clear();

        // Without DOTALL, the greedy .* runs to the last src on a line, so one match can cover
        // several img tags on that line. The inner loop then collects every src inside it.
        Pattern pImage = Pattern.compile("<img.*src\\s*=\\s*(.*?)[^>]*?>", Pattern.CASE_INSENSITIVE);
        Matcher m = pImage.matcher(convert);
        while (m.find()) {
            String img = m.group();
            Matcher m2 = srcPattern.matcher(img);
            while (m2.find()) {
                imageUrls.add(m2.group(1));
            }
        }
        // items and imageUrls are now the same list object, so the clear at the start of the next
        // parse empties the shown items as well.
        items = imageUrls;
        notifyDataSetChanged();
    }
}
