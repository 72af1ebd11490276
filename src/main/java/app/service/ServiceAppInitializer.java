/*
 * Creates the chat session manager singleton from the application when the app starts, whatever
 * the value of mainProcess.
 */
package app.service;

import android.app.Application;

import app.module2.BaseModule;
import app.chat.helper.ChatSessionManager;

public class ServiceAppInitializer extends BaseModule {
    @Override
    public void onAppCreate(Application application, boolean mainProcess) {
            ChatSessionManager.getInstance(application);
    }

}
