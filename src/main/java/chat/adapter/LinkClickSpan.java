package chat.adapter;

import android.content.Context;
import android.text.style.ClickableSpan;
import android.view.View;

import java.lang.ref.WeakReference;

import app.component.bridge.core.call.BridgeCall;

/**
 * Missing from the tree, written from ReceivedTextAdapter: the span put over a link in received
 * text. A tap opens the link in the web page screen (MY/NAVIGATE_WEB).
 */
public class LinkClickSpan extends ClickableSpan {
    public final String url;
    public final Context context;

    public LinkClickSpan(ReceivedTextAdapter adapter, String url, Context context) {
        this.url = url;
        this.context = context;
    }

    @Override
    public void onClick(View widget) {
        BridgeCall.Builder builder = BridgeCall.newBuilder("MY");
        builder.call.action = "NAVIGATE_WEB";
        builder.call.target = new WeakReference<>(context);
        builder.call.params.put("KEY_URL", url);
        builder.build().invoke();
    }
}
