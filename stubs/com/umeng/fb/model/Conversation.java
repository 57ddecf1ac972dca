/*
 * Stand-in for the Umeng feedback library (not this project's code): a conversation with the
 * game's service staff, kept in memory. A sync hands the user replies not sent yet to
 * onSendUserReply and the developer replies that came in since the last sync to
 * onReceiveDevReply, then tells the change listener. The service staff's side is devReply.
 */
package com.umeng.fb.model;

import com.umeng.fb.SyncListener;

import java.util.ArrayList;
import java.util.List;

public class Conversation {

	public interface OnChangeListener {
		void onChange();
	}

	private final List<Reply> replies = new ArrayList<Reply>();
	private final List<Reply> incoming = new ArrayList<Reply>();
	private OnChangeListener listener;

	public List<Reply> getReplyList() {
		return replies;
	}

	public void addUserReply(String content) {
		replies.add(new Reply("user_reply", content, "text_reply", "not_sent"));
	}

	public void addUserReply(String content, String fileName, String contentType, float duration) {
		replies.add(new Reply("user_reply", fileName, contentType, "not_sent"));
	}

	public void setOnChangeListener(OnChangeListener listener) {
		this.listener = listener;
	}

	/** The service staff answers; the answer reaches the player with the next sync. */
	public synchronized void devReply(String content) {
		incoming.add(new Reply("dev_reply", content, "text_reply", "sent"));
	}

	public synchronized void sync(SyncListener syncListener) {
		List<Reply> sent = new ArrayList<Reply>();
		for (Reply reply : replies) {
			if ("not_sent".equals(reply.status)) {
				reply.status = "sent";
				sent.add(reply);
			}
		}
		List<Reply> received = new ArrayList<Reply>(incoming);
		incoming.clear();
		replies.addAll(received);
		syncListener.onSendUserReply(sent);
		syncListener.onReceiveDevReply(received);
		if (listener != null && (!sent.isEmpty() || !received.isEmpty())) {
			listener.onChange();
		}
	}
}
