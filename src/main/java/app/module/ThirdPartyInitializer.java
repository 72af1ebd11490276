/*
 * Runs at application start to set the payment singleton's app id and API key and to give the
 * Phoenix image picker a Glide-based loader. The inDebug flag is not read.
 */
package app.module;

import android.app.Application;
import android.content.Context;
import android.widget.ImageView;

import com.guoxiaoxing.phoenix.core.listener.ImageLoader;
import com.guoxiaoxing.phoenix.picker.Phoenix;

import app.module2.BaseModule;
import app.pay.PayConfig;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

public class ThirdPartyInitializer extends BaseModule {
    @Override
    public void onAppCreate(Application application, boolean inDebug) {
        // 支付配置
        PayConfig paymentConfig = PayConfig.getInstance();
        paymentConfig.setAppId("YOUR_WECHAT_APP_ID");
        paymentConfig.setApiKey("YOUR_WECHAT_API_KEY");

        // 初始化图片选择器
        // 自定义图片加载器
        ImageLoader imageloader = new ImageLoader() {
            @Override
            public void loadImage(Context context, ImageView imageView, String imagePath, int maxWidth) {
                RequestBuilder<Drawable> request = Glide.with(context).asDrawable();
                request.load(imagePath);
                request.into(imageView);
            }
        };

        // 初始化
        Phoenix.config().imageLoader(imageloader);
    }
}
