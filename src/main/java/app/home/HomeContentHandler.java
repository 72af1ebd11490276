/*
 * Routes a tapped home content item by its type string: goods opens the goods detail by id,
 * customerService opens customer service, and category fills the shared static category and opens
 * it; any other type does nothing.
 */
package app.home;

import com.nortenix.component_product.entity.HomeInfo;
import com.nortenix.frame.entity.Category;

import app.util.CommonUtils;

public class HomeContentHandler {

    public static Category category = new Category();

    public static void handleContent(HomeInfo.ShopDecorateResultsBean.ContentBean item) {
        switch (item.type) {
            case "goods":
                openGoods(item.id);
                break;
            case "customerService":
                CommonUtils.openCustomerService();
                break;
            case "category":
                // Overwritten in place on each category tap.
                category.id = item.id;
                category.name = item.title;

                CommonUtils.openCategory(category);
                break;
        }
    }

    public static void openGoods(String id) {
        CommonUtils.openGoodsDetail(id);
    }
}
