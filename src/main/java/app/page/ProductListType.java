/*
 * Named Gson TypeToken for a RequestResult holding a Product list, used by getFavoriteProducts.
 */
package app.page;

import com.nortenix.frame.entity.Product;
import com.nortenix.frame.entity.request.RequestResult;

import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * 反序列化成商品列表
 */
public class ProductListType extends TypeToken<RequestResult<List<Product>>> {

    public ProductListType(AppApi api) {
    }
}
