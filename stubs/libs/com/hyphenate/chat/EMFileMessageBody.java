// Stand-in for the chat vendor's SDK attachment body (SDK not usable here, see ChatClient): an
// attachment is a file; the local copy and the copy "on the server" (here another local path).
package com.hyphenate.chat;

public abstract class EMFileMessageBody extends EMMessageBody {
    String localUrl;
    String remoteUrl;

    EMFileMessageBody(String localUrl, String remoteUrl) {
        this.localUrl = localUrl;
        this.remoteUrl = remoteUrl;
    }

    public String getLocalUrl() {
        return localUrl;
    }

    public String getRemoteUrl() {
        return remoteUrl;
    }
}
