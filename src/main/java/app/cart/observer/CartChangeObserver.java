package app.cart.observer;

import com.nortenix.core.net.entity.AppNetworkObserver;

import l.b0;
import l.e0;

public class CartChangeObserver extends AppNetworkObserver {

    public CartChangeListener listener;

    public String[] cartUrls = new String[]{
            "order/cart/add/goods",
            "order/cart/delete"
    };

    @Override
    public void update(b0 request, e0 response) {
        // Unsuccessful responses never notify the listener.
        if(!response.i()){
            return;
        }

        // Notify once for every cart url contained in the request url
        for (String url : cartUrls) {
            // A request url containing both entries would notify twice; with no listener set,
            // matches are ignored.
            if(response.c.a_5.i.contains(url)){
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
