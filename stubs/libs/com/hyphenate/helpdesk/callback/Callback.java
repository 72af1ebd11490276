// Stand-in for the chat vendor's help-desk SDK callback (the SDK is not served by the registry here
// and its native IM core cannot run under Robolectric): the result of login, logout and sending.
package com.hyphenate.helpdesk.callback;

public interface Callback {
    void onSuccess();

    void onError(int code, String error);

    void onProgress(int progress, String status);
}
