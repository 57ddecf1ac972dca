/*
 * Test harness for one game session. start() replaces the server through Platform, merges settings
 * into the server's game config, builds a Robolectric activity, initialises the HDPlatform
 * singleton with a callback that appends every result to results, and wipes the shared account DB.
 * The other helpers seed users on the server and accounts in the DB, drive login and the float
 * window, and poll fragments and window views. Every wait goes through Platform.idleUntil, so a
 * wait returns rather than fails when it times out.
 */
package cn.alleria.gameplatfrom.core;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import cn.alleria.gameplatfrom.core.module.config.HDPlatfromContants;
import cn.alleria.gameplatfrom.core.module.db.HDAccDto;
import cn.alleria.gameplatfrom.core.module.db.HDDBMaster;
import cn.alleria.gameplatfrom.core.module.framwork.HDCallback;
import cn.alleria.gameplatfrom.core.presentation.presenter.HDPlatform;
import cn.alleria.gameplatfrom.core.presentation.view.account.HDMainDialogFragmentActivity;
import cn.alleria.gameplatfrom.core.utils.ResourcesUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.robolectric.Robolectric;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import standin.PlatformServer;

/** A game that has initialised the SDK against a fresh platform stand-in, and its screens. */
public final class Game {

	public final PlatformServer server;
	public final Activity activity;
	public final List<Bundle> results = new ArrayList<Bundle>();

	private Game(PlatformServer server, Map<String, Object> settings) {
		this.server = server;
		// The settings must be on the server before init reads them.
		server.game.putAll(settings);
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		HDPlatform.getInstance().init(activity, new HDCallback() {
			public void callback(Bundle result) {
				results.add(result);
			}
		});
		clearAccounts(activity);
	}

	/** The account DB outlives a test: each starts with no stored account. */
	public static void clearAccounts(Context context) {
		HDDBMaster db = new HDDBMaster(context, HDPlatfromContants.DB_NAME);
		// A limit of -1 lists every account.
		for (HDAccDto acc : db.getAccList(-1)) {
			db.delete(acc);
		}
	}

	public static Game start() throws Exception {
		return start(new HashMap<String, Object>());
	}

	/** With these game settings on the platform, which init stores. */
	public static Game start(Map<String, Object> settings) throws Exception {
		return new Game(Platform.start(), settings);
	}

	public HDDBMaster db() {
		return new HDDBMaster(activity, HDPlatfromContants.DB_NAME);
	}

	/** The last result the game received with this callback code, or null. */
	public Bundle result(int code) throws Exception {
		// Times out after 5 seconds and then returns null.
		Platform.idleUntil(() -> last(code) != null, 5000);
		return last(code);
	}

	private Bundle last(int code) {
		// Scans from the end, so the newest result wins when a code repeats.
		for (int i = results.size() - 1; i >= 0; i--) {
			if (results.get(i).getInt(HDPlatfromContants.CALLBACK_CODE) == code) {
				return results.get(i);
			}
		}
		return null;
	}

	/** A user the platform already knows. */
	public PlatformServer.User user(String uid, String username, String password, String phone) {
		PlatformServer.User u = new PlatformServer.User();
		u.uid = uid;
		u.username = username;
		u.nickname = "nick" + uid;
		u.password = password;
		u.phone = phone;
		// An empty phone gives type 1, and any phone gives type 2.
		u.type = phone.isEmpty() ? 1 : 2;
		u.token = "token" + uid;
		server.users.put(uid, u);
		return u;
	}

	/** This user's account as a past login on this device left it: logged in (state 1) or out. */
	public void stored(PlatformServer.User u, boolean loggedIn) throws Exception {
		HDAccDto acc = new HDAccDto();
		acc.setmUID(u.uid);
		acc.setmAcc(u.username);
		acc.setmToken(u.token);
		acc.setmPhone(u.phone);
		acc.setmNickName(u.nickname);
		acc.setmType(u.type);
		HDDBMaster db = db();
		// login writes the row as logged in with the token; logout then stores it with the token
		// cleared and a logged-out state.
		db.login(acc);
		if (!loggedIn) {
			acc.setmToken(null);
			db.logout(acc);
		}
		// Makes the next stored account later in time, which the newest-first ordering depends on.
		Thread.sleep(5);
	}

	/** The game asks for login; the SDK's login activity comes up. */
	public HDMainDialogFragmentActivity login() {
		HDPlatform.getInstance().login(activity);
		// getNextStartedActivity also consumes the intent, so later calls see only newer starts.
		Intent intent = shadowOf(activity).getNextStartedActivity();
		// setup() takes the activity through create, start and resume.
		return Robolectric.buildActivity(HDMainDialogFragmentActivity.class, intent).setup().get();
	}

	/** The stored user logs in silently; the game then asks for the float window. */
	public void loggedIn(PlatformServer.User user) throws Exception {
		stored(user, true);
		login();
		// These waits are not asserted, so a timeout shows up only in the caller's later checks.
		Platform.idleUntil(() -> result(101) != null);
		HDPlatform.getInstance().floatWindow(activity, new Bundle());
		Platform.idleUntil(() -> floatView("hd_sdk_float_window_button_FrameLayout") != null);
	}

	/** A view of the float window's windows, while they are in the game's window manager. */
	@SuppressWarnings("unchecked")
	public <T extends View> T floatView(String id) {
		// Scans only the windows currently added to the activity's window manager, so a removed
		// float window yields null.
		for (View window : ((ShadowWindowManagerImpl) Shadow.extract(activity.getWindowManager())).getViews()) {
			View v = window.findViewById(ResourcesUtil.getId(id));
			if (v != null) {
				return (T) v;
			}
		}
		return null;
	}

	/** Taps the float button, then the menu entry; the activity that entry starts comes up. */
	public <T extends Activity> T openFromFloat(String entry, Class<T> type) throws Exception {
		floatView("hd_sdk_float_window_button_FrameLayout").performClick();
		floatView(entry).performClick();
		// Runs the main looper so that work posted by the clicks is done before reading the
		// started activity.
		shadowOf(Looper.getMainLooper()).idle();
		Intent intent = shadowOf(activity).getNextStartedActivity();
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/** Waits for the dialog with this tag to be showing. */
	@SuppressWarnings("unchecked")
	public static <T extends Fragment> T shown(FragmentActivity activity, String tag) throws Exception {
		// A fragment counts as shown only once its view exists. After 10 seconds the method
		// returns whatever is found, which may be null.
		Platform.idleUntil(() -> {
			Fragment f = activity.getSupportFragmentManager().findFragmentByTag(tag);
			return f != null && f.getView() != null;
		});
		return (T) activity.getSupportFragmentManager().findFragmentByTag(tag);
	}

	@SuppressWarnings("unchecked")
	public static <T extends View> T view(Fragment fragment, String id) {
		return (T) fragment.getView().findViewById(ResourcesUtil.getId(id));
	}

	public static void click(Fragment fragment, String id) {
		view(fragment, id).performClick();
		// Runs the looper so the click's posted effects are done when this returns.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Sets the text directly, without key events or focus changes.
	 */
	public static void type(Fragment fragment, String id, String text) {
		((TextView) view(fragment, id)).setText(text);
	}
}
