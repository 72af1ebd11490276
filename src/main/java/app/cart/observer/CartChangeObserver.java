/*
 * Watches network responses and calls the listener, if one is set, when a successful response's
 * request URL contains a cart add or delete path.
 */
package app.cart.observer;

import com.nortenix.core.net.entity.AppNetworkObserver;

import okhttp3.Request;
import okhttp3.Response;

public class CartChangeObserver extends AppNetworkObserver {

    public CartChangeListener listener;

    /**
     * Matched as substrings of the full response URL, so the host and any query string do not
     * affect the match.
     */
    public String[] cartUrls = new String[]{
            "order/cart/add/goods",
            "order/cart/delete"
    };

    @Override
    public void update(Request request, Response response) {
        if(!response.isSuccessful()){
            return;
        }

        // Notify once for every cart url contained in the request url
        for (String url : cartUrls) {
            if(response.request().url().toString().contains(url)){
                if(listener != null){
                    listener.onCartChange();
                }
            }
        }
    }

    public interface CartChangeListener{
        void onCartChange();
    }
}
