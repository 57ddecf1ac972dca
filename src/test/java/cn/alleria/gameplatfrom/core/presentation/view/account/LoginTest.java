/*
 * Robolectric tests drive the account screens end to end: each test starts a Game and may seed
 * users into its server or into the device's stored accounts. It then opens the login screen and
 * clicks and types into dialog fragments found by tag and views found by resource name. Login
 * outcomes are read back in several places: the result the game receives under request code 101,
 * SP, the account database and the toast. Logout reports under 102. Asynchronous work is awaited
 * with Platform.idleUntil, and every test's Game.start is matched by a Platform.stop.
 */
package cn.alleria.gameplatfrom.core.presentation.view.account;

import static cn.alleria.gameplatfrom.core.Game.click;
import static cn.alleria.gameplatfrom.core.Game.shown;
import static cn.alleria.gameplatfrom.core.Game.type;
import static cn.alleria.gameplatfrom.core.Game.view;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Looper;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.support.v4.app.DialogFragment;
import android.widget.TextView;

import cn.alleria.gameplatfrom.core.Game;
import cn.alleria.gameplatfrom.core.Platform;
import cn.alleria.gameplatfrom.core.module.db.HDAccDto;
import cn.alleria.gameplatfrom.core.presentation.presenter.HDPlatform;
import cn.alleria.gameplatfrom.core.presentation.view.service.HDServiceCentreActivity;
import cn.alleria.gameplatfrom.core.widgets.HDWarningDialog;
import cn.alleria.gameplatfrom.core.utils.ResourcesUtil;
import cn.alleria.gameplatfrom.core.utils.SPUserInfoUtil;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import standin.PlatformServer;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

	@After
	public void tearDown() {
		// JUnit runs this after every test, failing ones included, so each Game.start is always
		// followed by one Platform.stop.
		Platform.stop();
	}

	/** The game got login success for this user, who is stored in SP and the DB, and the screen closed. */
	private static void assertLoggedIn(Game game, HDMainDialogFragmentActivity screen, PlatformServer.User user) throws Exception {
		// Request code 101 carries the login result: state_code 1 marks success, and the data
		// bundle echoes the user's uid, token and username under uid, token and acc.
		Bundle result = game.result(101);
		assertNotNull(result);
		assertEquals(1, result.getInt("state_code"));
		Bundle data = result.getBundle("data");
		assertEquals(user.uid, data.getString("uid"));
		assertEquals(user.token, data.getString("token"));
		assertEquals(user.username, data.getString("acc"));
		assertEquals(user.uid, SPUserInfoUtil.getUid(game.activity));
		// The first entry of getAccList(-1) must be this user with state 1;
		// logoutMarksTheAccountHidesTheFloatAndTellsTheGame expects that same entry to drop to 0.
		List<HDAccDto> stored = game.db().getAccList(-1);
		assertEquals(user.uid, stored.get(0).getmUID());
		assertEquals(1, stored.get(0).getmState());
		// The login toast uses a custom layout, so the nickname is read from its account TextView
		// rather than from the toast text.
		TextView toast = (TextView) ShadowToast.getLatestToast().getView()
				.findViewById(ResourcesUtil.getId("hd_sdk_dialog_login_toast_account_TextView"));
		assertEquals(user.nickname, toast.getText().toString());
		assertTrue(screen.isFinishing());
	}

	@Test
	public void quickStartRegistersVisitorAndLogsIn() throws Exception {
		Game game = Game.start();
		HDMainDialogFragmentActivity screen = game.login();
		// Quick start needs two clicks: the quick button, then the into button on the hint
		// fragment it opens.
		DialogFragment quick = shown(screen, "HDQuickIntoDialogFragment");
		click(quick, "hd_sdk_quick_into_kuaisu_Button");
		DialogFragment hint = shown(screen, "HDQuickIntoHintFragment");
		click(hint, "hd_sdk_dialog_quick_into_hint_into_Button");

		// Registration and login finish asynchronously, so the test idles until the login result
		// reaches the game before checking anything.
		assertTrue(Platform.idleUntil(() -> game.result(101) != null));
		// The server had no users before, so its only user is the visitor that quick start
		// registered, and a visitor has type 0.
		PlatformServer.User visitor = game.server.users.values().iterator().next();
		assertEquals(0, visitor.type);
		assertLoggedIn(game, screen, visitor);
	}

	/** The quick-into screen, then the login dialog behind its account button. */
	private static DialogFragment loginDialog(HDMainDialogFragmentActivity screen) throws Exception {
		click(shown(screen, "HDQuickIntoDialogFragment"), "hd_sdk_quick_into_account_Button");
		return shown(screen, "HDLoginDialogFragment");
	}

	@Test
	public void accountLoginWithUsernameAndPassword() throws Exception {
		Game game = Game.start();
		// The server holds this user before the login screen opens, so the typed credentials match
		// an existing account.
		PlatformServer.User user = game.user("200001", "player1", "pass123", "");
		HDMainDialogFragmentActivity screen = game.login();
		DialogFragment login = loginDialog(screen);
		type(login, "hd_sdk_login_account_EditText", "player1");
		type(login, "hd_sdk_login_password_EditText", "pass123");
		// No idle here: the test expects the login result to be present as soon as the click
		// returns.
		click(login, "hd_sdk_login_login_Button");
		assertLoggedIn(game, screen, user);
	}

	@Test
	public void loginRefusesEmptyFieldsLocallyAndWrongPasswordByServer() throws Exception {
		Game game = Game.start();
		game.user("200001", "player1", "pass123", "");
		HDMainDialogFragmentActivity screen = game.login();
		DialogFragment login = loginDialog(screen);

		// With both fields empty, the account check fires first and the account_1 error toast
		// shows.
		click(login, "hd_sdk_login_login_Button");
		assertEquals(screen.getString(ResourcesUtil.getString("hd_sdk_error_register_account_1")), ShadowToast.getTextOfLatestToast());
		type(login, "hd_sdk_login_account_EditText", "player1");
		click(login, "hd_sdk_login_login_Button");
		assertEquals(screen.getString(ResourcesUtil.getString("hd_sdk_error_register_Password_1")), ShadowToast.getTextOfLatestToast());
		// No loading dialog fragment exists at this point, which shows that both empty-field
		// checks run before any request is made.
		assertEquals(null, screen.getSupportFragmentManager().findFragmentByTag("CYMGLoadingDialogFragment"));

		// A wrong password passes the local checks and is refused by the server through a toast;
		// the screen stays open and the game gets no login result.
		type(login, "hd_sdk_login_password_EditText", "wrong");
		click(login, "hd_sdk_login_login_Button");
		assertTrue(Platform.idleUntil(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast())));
		assertFalse(screen.isFinishing());
		assertEquals(null, game.result(101));
	}

	@Test
	public void accountRegistrationLogsInFromTheSuccessDialog() throws Exception {
		Game game = Game.start();
		HDMainDialogFragmentActivity screen = game.login();
		// The login dialog's account button leads to registration by username.
		click(loginDialog(screen), "hd_sdk_login_account_Button");
		DialogFragment register = shown(screen, "HDResgisrForAccountFragment");

		click(register, "hd_sdk_register_user_protocol");
		DialogFragment protocol = shown(screen, "HDProtocolDialogFragment");
		// The protocol link loads Platform.URL + "/protocol.jsp" in the protocol WebView, and its
		// back button returns to the registration form.
		assertEquals(Platform.URL + "/protocol.jsp",
				shadowOf((WebView) view(protocol, "hd_sdk_register_protocol_WebView")).getLastLoadedUrl());
		click(protocol, "hd_sdk_register_protocol_back_ImageButton");

		EditText password = view(register, "hd_sdk_register_account_password_EditText");
		// The first click switches the field to HideReturnsTransformationMethod so the text is
		// readable and relabels the button; the second click restores
		// PasswordTransformationMethod.
		click(register, "hd_sdk_register_account_password_state_Button");
		assertTrue(password.getTransformationMethod() instanceof HideReturnsTransformationMethod);
		assertEquals("隐藏", ((Button) view(register, "hd_sdk_register_account_password_state_Button")).getText().toString());
		click(register, "hd_sdk_register_account_password_state_Button");
		assertTrue(password.getTransformationMethod() instanceof PasswordTransformationMethod);

		type(register, "hd_sdk_register_account_account_EditText", "newbie");
		type(register, "hd_sdk_register_account_password_EditText", "abc123");
		// The confirmation (abc999) differs from the password (abc123), so submitting stops with
		// the account_3 error toast and no user reaches the server.
		type(register, "hd_sdk_register_account_password_affirm_EditText", "abc999");
		click(register, "hd_sdk_register_account_sumbit_Button");
		assertEquals(screen.getString(ResourcesUtil.getString("hd_sdk_error_register_account_3")), ShadowToast.getTextOfLatestToast());
		assertTrue(game.server.users.isEmpty());

		type(register, "hd_sdk_register_account_password_affirm_EditText", "abc123");
		click(register, "hd_sdk_register_account_sumbit_Button");
		// On success an HDWarningDialog appears, and only its OK button completes the login.
		assertTrue(Platform.idleUntil(() -> warning() != null));
		warning().findViewById(ResourcesUtil.getId("hd_sdk_dialog_warning_ok")).performClick();
		// The only user on the server is the one just registered, holding the typed username and
		// password.
		PlatformServer.User user = game.server.users.values().iterator().next();
		assertEquals("newbie", user.username);
		assertEquals("abc123", user.password);
		assertLoggedIn(game, screen, user);
	}

	/** The warning dialog showing, if any. */
	public static Dialog warning() {
		// ShadowDialog keeps every dialog shown during the test, including dismissed ones, so the
		// isShowing check picks the first warning still on screen; null means none is.
		for (Dialog d : ShadowDialog.getShownDialogs()) {
			if (d instanceof HDWarningDialog && d.isShowing()) {
				return d;
			}
		}
		return null;
	}

	@Test
	public void phoneRegistrationChecksTheCodeThenSetsThePassword() throws Exception {
		Game game = Game.start();
		HDMainDialogFragmentActivity screen = game.login();
		// The phone button opens registration by phone number.
		click(loginDialog(screen), "hd_sdk_login_phone_Button");
		DialogFragment phone = shown(screen, "HDResgisrForPhoneFragment");
		// Asking for a code with no number typed shows the phone_register_account_2 error toast.
		click(phone, "hd_sdk_register_phone_code_Button");
		assertEquals(screen.getString(ResourcesUtil.getString("hd_sdk_error_phone_register_account_2")), ShadowToast.getTextOfLatestToast());
		type(phone, "hd_sdk_register_account_phone_EditText", "13800001111");
		click(phone, "hd_sdk_register_phone_code_Button");

		// Once a code is requested, the verification fragment shows the number and disables its
		// resend text.
		DialogFragment verify = shown(screen, "HDResgisrForPhoneVerificationFragment");
		assertEquals("13800001111", ((TextView) view(verify, "hd_sdk_register_phone_verification_phone_TextView")).getText().toString());
		assertFalse(view(verify, "hd_sdk_register_phone_acquire_code_again_TextView").isEnabled());
		// The server keeps the code it issued for this number, so the test can read the right one
		// from it.
		String code = game.server.codeFor("13800001111");
		assertNotNull(code);
		// This code is sure to be wrong: if the real code is 000000 the test types 111111,
		// otherwise 000000, and the server's error toast follows.
		type(verify, "hd_sdk_register_phone_code_EditText", "000000".equals(code) ? "111111" : "000000");
		click(verify, "hd_sdk_register_phone_commit_code_Button");
		assertTrue(Platform.idleUntil(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast())));
		type(verify, "hd_sdk_register_phone_code_EditText", code);
		click(verify, "hd_sdk_register_phone_commit_code_Button");

		// A correct code leads to the password fragment, and submitting matching passwords
		// registers and logs in the phone account.
		DialogFragment password = shown(screen, "HDResgisrForPhonePasswordFragment");
		type(password, "hd_sdk_register_phone_password_EditText", "phone88");
		type(password, "hd_sdk_register_phone_password_affirm_EditText", "phone88");
		click(password, "hd_sdk_register_phone_sumbit_Button");
		assertTrue(Platform.idleUntil(() -> game.result(101) != null));
		PlatformServer.User user = game.server.users.values().iterator().next();
		// Phone registration gives the user type 2 and stores the number on it.
		assertEquals(2, user.type);
		assertEquals("13800001111", user.phone);
		assertLoggedIn(game, screen, user);

		// Thirty seconds of main-looper time end the resend wait, so the resend text on the
		// verification fragment, which the test still holds, is enabled again.
		ShadowLooper.idleMainLooper(30, TimeUnit.SECONDS);
		assertTrue(view(verify, "hd_sdk_register_phone_acquire_code_again_TextView").isEnabled());
	}

	@Test
	public void forgotPasswordResetsItByPhoneAndReturnsToLogin() throws Exception {
		Game game = Game.start();
		// The username is the phone number itself, so the later login uses that number.
		PlatformServer.User user = game.user("200002", "13900002222", "old111", "13900002222");
		HDMainDialogFragmentActivity screen = game.login();
		click(loginDialog(screen), "hd_sdk_login_forget_Button");
		DialogFragment forget = shown(screen, "HDForgetPasswordFragment");

		// The service entry starts HDServiceCentreActivity; Robolectric only records the intent,
		// which getNextStartedActivity reads.
		click(forget, "hd_sdk_forget_password_service_linear");
		assertEquals(HDServiceCentreActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());

		click(forget, "hd_sdk_forget_password_phone_linear");
		DialogFragment reset = shown(screen, "HDForgetPasswordPhoneFragment");
		type(reset, "hd_sdk_forget_password_phone_munber_EditText", "13900002222");
		click(reset, "hd_sdk_forget_password_phone_send_code_Button");
		// The send button is disabled at once, before the code reaches the server, which is why
		// the code is awaited next.
		assertFalse(view(reset, "hd_sdk_forget_password_phone_send_code_Button").isEnabled());
		assertTrue(Platform.idleUntil(() -> game.server.codeFor("13900002222") != null));
		type(reset, "hd_sdk_forget_password_phone_code_EditText", game.server.codeFor("13900002222"));
		// The new password is typed with a space: the server is expected to hold new222, with the
		// space dropped, and the later login accepts the same spaced input.
		type(reset, "hd_sdk_forget_password_phone_password_EditText", "new 222");
		type(reset, "hd_sdk_forget_password_phone_password_affirm_EditText", "new 222");
		click(reset, "hd_sdk_forget_password_phone_commit_Button");

		DialogFragment done = shown(screen, "HDForgetPasswordPhoneHintFragment");
		assertEquals("new222", user.password);
		click(done, "hd_sdk_dialog_forget_password_phone_hint_ok");
		// Confirming the reset adds a second HDLoginDialogFragment under the same tag while the
		// first is still held, so the count is 2.
		assertEquals(2, count(screen, "HDLoginDialogFragment"));
		DialogFragment login = shown(screen, "HDLoginDialogFragment");
		type(login, "hd_sdk_login_account_EditText", "13900002222");
		type(login, "hd_sdk_login_password_EditText", "new 222");
		click(login, "hd_sdk_login_login_Button");
		assertLoggedIn(game, screen, user);
	}

	private static int count(HDMainDialogFragmentActivity screen, String tag) throws Exception {
		// The condition never holds, so this idles for the full 200 budget and lets pending
		// fragment work settle before counting.
		Platform.idleUntil(() -> false, 200);
		int n = 0;
		// Fragments are matched by tag, so a single tag can count several instances.
		for (android.support.v4.app.Fragment f : screen.getSupportFragmentManager().getFragments()) {
			n += tag.equals(f.getTag()) ? 1 : 0;
		}
		return n;
	}

	@Test
	public void storedLoggedInAccountLogsInSilently() throws Exception {
		Game game = Game.start();
		PlatformServer.User user = game.user("200003", "player3", "pass333", "");
		// The user is stored on the device as logged in with a token the server accepts, so
		// opening login should log in without any dialog.
		game.stored(user, true);
		HDMainDialogFragmentActivity screen = game.login();
		assertTrue(Platform.idleUntil(() -> game.result(101) != null));
		assertLoggedIn(game, screen, user);
		// Neither the login dialog nor the quick-into dialog is in the fragment manager.
		assertEquals(0, count(screen, "HDLoginDialogFragment") + count(screen, "HDQuickIntoDialogFragment"));
	}

	@Test
	public void rejectedTokenOpensLoginWithTheAccountFilledIn() throws Exception {
		Game game = Game.start();
		PlatformServer.User user = game.user("200004", "player4", "pass444", "");
		game.stored(user, true);
		// The server's token changes after the device stored the old one, so the stored token is
		// refused.
		user.token = "renewed-elsewhere";
		HDMainDialogFragmentActivity screen = game.login();
		// Instead of logging in, the login dialog opens with the stored username filled in and
		// shows the forget_password_str_6 toast.
		DialogFragment login = shown(screen, "HDLoginDialogFragment");
		assertEquals("player4", ((EditText) view(login, "hd_sdk_login_account_EditText")).getText().toString());
		assertEquals(screen.getString(ResourcesUtil.getString("hd_sdk_forget_password_str_6")), ShadowToast.getTextOfLatestToast());
		assertEquals(null, game.result(101));
	}

	/**
	 * The older account and a newer one were logged out on this device: the switch-account
	 * screen shows the newer, and its name opens the drop-down.
	 */
	private static HDMainDialogFragmentActivity switcher(Game game, PlatformServer.User older) throws Exception {
		// Both accounts are stored as logged out, the older one first. The newer one gets the
		// older's uid and username with 0 appended, e.g. 200005 and player5 become 2000050 and
		// player50.
		game.stored(older, false);
		game.stored(game.user(older.uid + "0", older.username + "0", "newer1", ""), false);
		HDMainDialogFragmentActivity screen = game.login();
		DialogFragment switcher = shown(screen, "HDSwitchAccountDialogFragment");
		assertEquals(older.username + "0", ((TextView) view(switcher, "hd_sdk_switch_account_name_TextView")).getText().toString());
		// Clicking the name opens the drop-down as a PopupWindow, which accounts() reads.
		click(switcher, "hd_sdk_switch_account_name_TextView");
		return screen;
	}

	/** The drop-down's list of stored accounts, newest first. */
	private static ListView accounts() {
		// This takes the latest popup the application's shadow saw, so it must run after the
		// drop-down opens.
		return (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
				.findViewById(ResourcesUtil.getId("hd_sdk_dialog_switch_account_drop_down_pop_ListView"));
	}

	@Test
	public void switchAccountLogsInThePickedAccount() throws Exception {
		Game game = Game.start();
		PlatformServer.User older = game.user("200005", "player5", "pass555", "");
		HDMainDialogFragmentActivity screen = switcher(game, older);
		DialogFragment switcher = shown(screen, "HDSwitchAccountDialogFragment");
		TextView name = view(switcher, "hd_sdk_switch_account_name_TextView");
		ListView accounts = accounts();
		// The list is newest first, so row 0 is player50 and row 1 is the older player5. The row
		// is built straight from the adapter and its click handler fired without any layout.
		View row = accounts.getAdapter().getView(1, null, accounts);
		row.findViewById(ResourcesUtil.getId("hd_sdk_dialog_switch_account_drop_down_pop_item_account_TextView")).performClick();
		// The pick is applied through the main looper, so the looper is drained before the name is
		// read.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("player5", name.getText().toString());

		// Logging in from the switcher uses the stored data of the picked older account.
		click(switcher, "hd_sdk_switch_account_login_Button");
		assertTrue(Platform.idleUntil(() -> game.result(101) != null));
		assertLoggedIn(game, screen, older);
	}

	@Test
	public void switchAccountDeletesAccountsAndOffersOtherLogin() throws Exception {
		Game game = Game.start();
		HDMainDialogFragmentActivity screen = switcher(game, game.user("200007", "player7", "pass777", ""));
		DialogFragment switcher = shown(screen, "HDSwitchAccountDialogFragment");
		ListView accounts = accounts();
		// Deleting row 0 removes the newer account (2000070, player70) from the database, leaving
		// only 200007, which the switcher then shows.
		accounts.getAdapter().getView(0, null, accounts)
				.findViewById(ResourcesUtil.getId("hd_sdk_dialog_switch_account_drop_down_pop_item_del_ImageView")).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		List<HDAccDto> left = game.db().getAccList(-1);
		assertEquals(1, left.size());
		assertEquals("200007", left.get(0).getmUID());
		assertEquals("player7", ((TextView) view(switcher, "hd_sdk_switch_account_name_TextView")).getText().toString());

		// The other-login button returns to the quick-into screen.
		click(switcher, "hd_sdk_switch_account_other_login_Button");
		assertNotNull(shown(screen, "HDQuickIntoDialogFragment"));
	}

	@Test
	public void logoutMarksTheAccountHidesTheFloatAndTellsTheGame() throws Exception {
		Game game = Game.start();
		// The game starts already logged in as this user, with the float button expected to show.
		game.loggedIn(game.user("200009", "player9", "pass999", ""));
		assertTrue(floatShowing(game));

		HDPlatform.getInstance().logout(game.activity);
		// Logout reports under request code 102 with state_code 1, sets the stored account's state
		// to 0 and clears the uid kept in SP.
		Bundle result = game.result(102);
		assertEquals(1, result.getInt("state_code"));
		assertEquals(0, game.db().getAccList(-1).get(0).getmState());
		assertEquals("", SPUserInfoUtil.getUid(game.activity));
		// The float is removed asynchronously, so the test idles until it is gone.
		assertTrue(Platform.idleUntil(() -> !floatShowing(game)));
	}

	/** Whether the float button is in the game's window manager. */
	private static boolean floatShowing(Game game) {
		return game.floatView("hd_sdk_float_window_button_FrameLayout") != null;
	}

	@Test
	public void lifecycleCallsShowAndHideTheFloat() throws Exception {
		Game game = Game.start();
		game.loggedIn(game.user("200010", "player10", "pass000", ""));
		assertTrue(floatShowing(game));
		// onPause and onStop hide the float and onResume shows it again, each through work the
		// test has to idle for.
		HDPlatform.getInstance().onPause(game.activity);
		assertTrue(Platform.idleUntil(() -> !floatShowing(game)));
		HDPlatform.getInstance().onResume(game.activity);
		assertTrue(Platform.idleUntil(() -> floatShowing(game)));
		HDPlatform.getInstance().onStop(game.activity);
		assertTrue(Platform.idleUntil(() -> !floatShowing(game)));
		HDPlatform.getInstance().onResume(game.activity);
		assertTrue(Platform.idleUntil(() -> floatShowing(game)));
		// onDestroy removes the float at once, without an idle, and the launcher view is gone as
		// well.
		HDPlatform.getInstance().onDestroy(game.activity);
		assertFalse(floatShowing(game));
		assertNull(game.floatView("hd_sdk_float_window_launcher_linear"));
		// a second destroy finds nothing shown and removes nothing
		HDPlatform.getInstance().onDestroy(game.activity);
	}
}
