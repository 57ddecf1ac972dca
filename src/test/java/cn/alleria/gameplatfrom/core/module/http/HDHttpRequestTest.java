/*
 * Calls HDHttpRequest directly against a fresh PlatformServer, recording the object from onSuccess
 * and the text from onFailed, and each test polls with Platform.idleUntil. Covers how the visitor
 * reply is mapped, server error text reaching onFailed, a server with a different secret producing
 * no callback, and a password round trip.
 */
package cn.alleria.gameplatfrom.core.module.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;


import cn.alleria.gameplatfrom.core.Platform;
import cn.alleria.gameplatfrom.core.presentation.model.LoginInfoDto;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.PlatformServer;

@RunWith(RobolectricTestRunner.class)
public class HDHttpRequestTest {

	private final Context context = RuntimeEnvironment.getApplication();
	/**
	 * Atomic references make values set on the callback's thread visible to the polling test
	 * thread.
	 */
	private final AtomicReference<Object> success = new AtomicReference<Object>();
	private final AtomicReference<String> failure = new AtomicReference<String>();

	/**
	 * Generic so each call can be typed to the reply it expects; onStart is ignored.
	 */
	private <T> HDHttpRequest.OnRequestListener<T> listener() {
		return new HDHttpRequest.OnRequestListener<T>() {
			public void onSuccess(int statusCode, T obj) {
				success.set(obj);
			}

			public void onStart() {
			}

			public void onFailed(int statusCode, String content) {
				failure.set(content);
			}
		};
	}

	@After
	public void tearDown() {
		Platform.stop();
	}

	@Test
	public void visitorRegistrationIsMappedIntoLoginInfo() throws Exception {
		PlatformServer server = Platform.start();
		HDHttpRequest.accountVisitorRegister(context, this.<LoginInfoDto>listener());
		assertTrue(Platform.idleUntil(() -> success.get() != null));

		LoginInfoDto info = (LoginInfoDto) success.get();
		// The server's record under the returned uid is what the token and name are checked
		// against.
		PlatformServer.User user = server.users.get(info.getUid());
		assertEquals(user.token, info.getToken());
		assertEquals(user.username, info.getUsername());
		// Visitor accounts come back with type 0.
		assertEquals(0, info.getType());
	}

	@Test
	public void refusedLoginReachesOnFailedWithServerText() throws Exception {
		Platform.start();
		HDHttpRequest.accountOfficialLogin(context, "nobody", "secret1", this.<LoginInfoDto>listener());
		assertTrue(Platform.idleUntil(() -> failure.get() != null));
		// The text is the server's message, passed through unchanged.
		assertEquals("账号或密码错误", failure.get());
		assertNull(success.get());
	}

	@Test
	public void answerWithWrongSignIsDropped() throws Exception {
		PlatformServer server = Platform.start("another-secret");
		HDHttpRequest.accountVisitorRegister(context, this.<LoginInfoDto>listener());
		// With mismatched secrets, nothing reaches either callback within 3 seconds, and the
		// server creates no user.
		assertFalse(Platform.idleUntil(() -> success.get() != null || failure.get() != null, 3000));
		assertTrue(server.users.isEmpty());
	}

	@Test
	public void passwordTravelsEncodedAndDecodesOnTheServer() throws Exception {
		PlatformServer server = Platform.start();
		HDHttpRequest.accountRegister(context, "player1", "pass123", this.<LoginInfoDto>listener());
		assertTrue(Platform.idleUntil(() -> success.get() != null));
		LoginInfoDto info = (LoginInfoDto) success.get();
		// The server decodes the password back to the original text.
		assertEquals("pass123", server.users.get(info.getUid()).password);

		// Cleared so that the wait sees the login's result, not the registration's.
		success.set(null);
		HDHttpRequest.accountOfficialLogin(context, "player1", "pass123", this.<LoginInfoDto>listener());
		assertTrue(Platform.idleUntil(() -> success.get() != null));
		assertNotNull(((LoginInfoDto) success.get()).getToken());
	}
}
