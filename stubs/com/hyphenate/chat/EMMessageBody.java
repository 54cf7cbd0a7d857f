/* Stand-in for the Hyphenate chat SDK's message body (see com.hyphenate.chat.EMClient). */
package com.hyphenate.chat;

public abstract class EMMessageBody {
}
