// Stand-in for the chat vendor's SDK image body (SDK not usable here, see ChatClient).
package com.hyphenate.chat;

public class EMImageMessageBody extends EMFileMessageBody {
    public EMImageMessageBody(String localUrl, String remoteUrl) {
        super(localUrl, remoteUrl);
    }

    public String thumbnailLocalPath() {
        return localUrl;
    }
}
