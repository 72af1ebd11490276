// Stand-in for the chat vendor's SDK message body (SDK not usable here, see ChatClient): the common
// type of the text, image and voice bodies.
package com.hyphenate.chat;

public abstract class EMMessageBody {
}
