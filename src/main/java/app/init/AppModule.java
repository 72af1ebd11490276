/*
 * Application-level startup module. onAppCreate stores the Application and the debug flag and
 * registers the activity lifecycle callbacks. It then sets up, in order, bridge routing, SDK and
 * login storage, bridge logging, the HTTP client and the image loader defaults. The static block
 * installs a default SmartRefreshLayout header once, when the class loads.
 */
package app.init;

import android.app.Application;
import android.content.Context;

import app.cache.AppUtils;
import app.component.bridge.core.call.BridgeCall;
import app.router.AppRouteHandler;
import app.service.ServiceBridgeHandler;
import app.login.LoginNavigator;
import app.my.MyRouteHandler;
import app.product.ProductNavigator;
import app.module.OrderRouteRegistry;
import app.http.HttpClient;
import app.http.config.RequestBuilder;
import app.image.DisplayOptions;
import app.image.ImageManager;
import app.module2.BaseModule;
import app.ui.LoginCache;

import com.nortenix.frame.app.AppActivityLifecycle;
import com.nortenix.frame.entity.AppHeadersInterceptor;
import com.nortenix.frame.widget.refresh.EasyRefreshHeader;
import com.nortenix.framelibrary.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;

/**
 * 模块初始化
 */
public class AppModule extends BaseModule {

    /**
     * 是否是debug模式
     */
    public boolean debug;

    /**
     * Set in onAppCreate before any init method runs, since initBridge and initSdk pass it on.
     */
    public Application mApp;

    static {
        //设置全局的Header构建器
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(new DefaultRefreshHeaderCreator() {
            // Called for each refresh layout that needs a header, giving each one its own
            // EasyRefreshHeader.
            @Override
            public RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {
                // 在这里，关联我们自定义的头部样式
                return new EasyRefreshHeader(context);
            }
        });
    }

    @Override
    public int getPriority() {
        return 0;
    }

    @Override
    public void onAppCreate(Application app, boolean debug) {
        super.onAppCreate(app, debug);
        mApp = app;
        // Must be assigned before initLogging, which passes it to BridgeCall.
        this.debug = debug;

        app.registerActivityLifecycleCallbacks(AppActivityLifecycle.getInstance());
        // Runs after mApp is set, because BridgeCall.init receives the Application.
        initBridge();

        // initSdk comes before initHttp, so LoginCache.initStorage has been called before initHttp
        // reads the authorization from LoginCache.
        initSdk();
        initLogging();
        initHttp();
        initImageLoader();
    }

    /**
     * 注册组件
     */
    public final void initBridge() {
        // BridgeCall.init is called before any handler is registered.
        BridgeCall.init(mApp);
        BridgeCall.register(new AppRouteHandler());
        BridgeCall.register(new ServiceBridgeHandler());
        BridgeCall.register(new LoginNavigator());
        BridgeCall.register(new MyRouteHandler());
        BridgeCall.register(new ProductNavigator());
        BridgeCall.register(new OrderRouteRegistry());
    }

    public final void initLogging() {
        // In a release build (debug false) verbose logging, debug mode and remote calls are all
        // turned off.
        BridgeCall.enableVerboseLog(debug);
        BridgeCall.enableDebug(debug);
        BridgeCall.enableRemoteCall(debug);
    }

    public final void initImageLoader() {
        // 初始化图片加载框架
        ImageManager imageManager = ImageManager.getInstance();
        // One DisplayOptions object sets the same gray product drawable for both the error image
        // and the placeholder.
        DisplayOptions options = new DisplayOptions();
        //设置加载失败图片
        options.setErrorRes(R.drawable.ic_default_product_gray);
        //设置加载占位图片
        options.setPlaceholderRes(R.drawable.ic_default_product_gray);
        imageManager.setDefaultOptions(options);
    }

    /**
     * 初始化网络框架
     */
    public final void initHttp() {
        AppHeadersInterceptor headersInterceptor = AppHeadersInterceptor.getInstance();
        // 初始化配置Authorization
        headersInterceptor.addAuthorizationHeader(LoginCache.getAuthorization());

        RequestBuilder builder = new RequestBuilder();
        // The server can be set apart from the default, e.g. a server on this machine
        builder.baseUrl(System.getProperty("shop.baseUrl", "https://backend.example/"));
        // 统一设置参数，所有的接口都接受该参数
        builder.addCommonParam("source", "app");
        // 设置请求头拦截器
        builder.addInterceptor(headersInterceptor);
        // The built configuration, carrying the base URL, the common source=app parameter and the
        // header interceptor, is handed to the HttpClient singleton.
        HttpClient.getInstance().init(builder.build());
    }

    /**
     * 初始化SDK
     */
    public final void initSdk() {
        // AppUtils receives the Application here; AppApi later reads the app context from
        // AppUtils.
        AppUtils.init(mApp);

        LoginCache.initStorage(mApp);
    }
}
