/*
 * Stand-in for the Umeng feedback library (not this project's code): the app's one conversation
 * and the player's contact details, kept in memory.
 */
package com.umeng.fb;

import android.content.Context;

import com.umeng.fb.model.Conversation;
import com.umeng.fb.model.UserInfo;

public class FeedbackAgent {

	private static final Conversation CONVERSATION = new Conversation();
	private static UserInfo userInfo, sentUserInfo;

	public FeedbackAgent(Context context) {
	}

	public Conversation getDefaultConversation() {
		return CONVERSATION;
	}

	public void setUserInfo(UserInfo info) {
		userInfo = info;
	}

	/** Sends the contact details set last; true when there were some. */
	public boolean updateUserInfo() {
		sentUserInfo = userInfo;
		return sentUserInfo != null;
	}
}
