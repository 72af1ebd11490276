/*
 * Click handler made for each grid cell. It holds that cell's product and delegate and forwards a
 * click, with the product's id, to navigateToProductDetail.
 */
package app.product2;

import android.view.View;

import com.nortenix.frame.entity.Product;

public class ProductClickListener implements View.OnClickListener {

    public final Product product;
    public final GuessProductsDelegate adapter;

    public ProductClickListener(GuessProductsDelegate adapter, Product product) {
        this.adapter = adapter;
        this.product = product;
    }


    @Override
    public void onClick(View view) {
        adapter.navigateToProductDetail(view, product.id);
    }
}
