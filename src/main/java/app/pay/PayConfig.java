/*
 * Process-wide payment settings held in a lazily created singleton; the app id and API key set
 * here are read by PayLauncher when it builds the WeChat payment strategy.
 */
package app.pay;

import androidx.annotation.NonNull;

import app.pay.callback.PayResult;

public class PayConfig {

    public static volatile PayConfig instance;

    public PayResult payCallback;
    public String appId = "";
    public String apiKey = "";

    public static PayConfig getInstance() {
        if (instance == null) {
            synchronized (PayConfig.class) {
                if (instance == null) {
                    instance = new PayConfig();
                }
            }
        }
        return instance;
    }

    /**
     * Returns this so setAppId and setApiKey calls can be chained.
     */
    public PayConfig setAppId(@NonNull String appId) {
        this.appId = appId;
        return this;
    }

    @NonNull
    public String getAppId() {
        return appId;
    }

    public PayConfig setApiKey(@NonNull String apiKey) {
        this.apiKey = apiKey;
        return this;
    }
}
