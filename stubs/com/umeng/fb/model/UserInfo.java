/*
 * Stand-in for the Umeng feedback library (not this project's code): the player's contact details.
 */
package com.umeng.fb.model;

import java.util.HashMap;
import java.util.Map;

public class UserInfo {

	private Map<String, String> contact = new HashMap<String, String>();

	public void setContact(Map<String, String> contact) {
		this.contact = new HashMap<String, String>(contact);
	}
}
