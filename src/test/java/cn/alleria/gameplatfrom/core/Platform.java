/*
 * Keeps one static PlatformServer at a fixed address. start stops the previous server first, so
 * each test gets empty state. idleUntil pumps the main looper while polling a condition.
 */
package cn.alleria.gameplatfrom.core;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.concurrent.Callable;

import standin.PlatformServer;

/** The platform stand-in that the SDK's server_url points at, and waiting for its answers. */
public final class Platform {

	public static final String URL = "http://127.0.0.1:18080/GameAPI";
	public static final String GAME_ID = "10086";
	public static final String SECRET = "8f2e09cd8f251406";

	private static PlatformServer server;

	/** A fresh server with empty state for each test. */
	public static PlatformServer start() throws Exception {
		stop();
		return server = new PlatformServer(URL, GAME_ID, SECRET);
	}

	public static PlatformServer start(String secret) throws Exception {
		stop();
		return server = new PlatformServer(URL, GAME_ID, secret);
	}

	public static void stop() {
		if (server != null) {
			server.stop();
			server = null;
		}
	}

	/** Runs the main looper until the condition holds, for at most ten seconds. */
	public static boolean idleUntil(Callable<Boolean> condition) throws Exception {
		return idleUntil(condition, 10000);
	}

	public static boolean idleUntil(Callable<Boolean> condition, long millis) throws Exception {
		long end = System.currentTimeMillis() + millis;
		// Each round runs queued main-looper tasks, checks the condition, then sleeps 20 ms so
		// other threads can progress. A condition of () -> false with 200 ms is a plain 200 ms
		// pump of about ten rounds.
		while (System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.call()) {
				return true;
			}
			Thread.sleep(20);
		}
		return false;
	}
}
