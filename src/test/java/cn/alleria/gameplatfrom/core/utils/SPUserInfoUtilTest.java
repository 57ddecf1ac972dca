package cn.alleria.gameplatfrom.core.utils;

import static org.junit.Assert.assertEquals;

import android.content.Context;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SPUserInfoUtilTest {

	@Test
	public void eachKeyIsKeptBesideTheOthers() {
		Context c = RuntimeEnvironment.getApplication();
		// no account type saved yet: a visitor's 0
		assertEquals(0, SPUserInfoUtil.getAccountType(c));
		SPUserInfoUtil.setUsername(c, "player");
		SPUserInfoUtil.setUid(c, "100001");
		SPUserInfoUtil.setToken(c, "tok");
		SPUserInfoUtil.setNickName(c, "nick");
		SPUserInfoUtil.setPhone(c, "13800000000");
		SPUserInfoUtil.setAccountType(c, 2);

		assertEquals("player", SPUserInfoUtil.getUsername(c));
		assertEquals("100001", SPUserInfoUtil.getUid(c));
		assertEquals("tok", SPUserInfoUtil.getToken(c));
		assertEquals("nick", SPUserInfoUtil.getNickName(c));
		assertEquals("13800000000", SPUserInfoUtil.getPhone(c));
		assertEquals(2, SPUserInfoUtil.getAccountType(c));
	}
}
