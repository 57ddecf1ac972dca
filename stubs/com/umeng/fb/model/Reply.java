/*
 * Stand-in for the Umeng feedback library (not this project's code): one message of the
 * conversation. type is "user_reply" or "dev_reply"; content_type "text_reply" or "image_reply",
 * whose content is the picture's file name.
 */
package com.umeng.fb.model;

public class Reply {

	public final String type;
	public final String content;
	public final String content_type;
	public final long created_at = System.currentTimeMillis();
	/** "not_sent" until a sync hands a user reply over, then "sent". */
	public String status;

	Reply(String type, String content, String contentType, String status) {
		this.type = type;
		this.content = content;
		this.content_type = contentType;
		this.status = status;
	}
}
