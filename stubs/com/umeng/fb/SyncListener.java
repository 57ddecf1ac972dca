/*
 * Stand-in for the Umeng feedback library (not this project's code): see model/Conversation.
 */
package com.umeng.fb;

import com.umeng.fb.model.Reply;

import java.util.List;

public interface SyncListener {

	void onSendUserReply(List<Reply> replies);

	void onReceiveDevReply(List<Reply> replies);
}
