/*
 * Drives the user centre screen end to end under Robolectric. Each test calls centre(), which
 * starts a Game, creates a PlatformServer user, logs that user in and opens HDUserCentreActivity
 * from the float menu. The test then taps, types and waits on whichever fragment is shown.
 * Assertions check the fragment views and also the state an action leaves behind: the server's
 * user record, the preference values read through SPUserInfoUtil and the account row in the game's
 * database. The game and user fields are written by centre() and read by the tests. tearDown
 * resets the platform so that the next test's centre() starts its own game.
 */
package cn.alleria.gameplatfrom.core.presentation.view.usercenter;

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

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import cn.alleria.gameplatfrom.core.Game;
import cn.alleria.gameplatfrom.core.Platform;
import cn.alleria.gameplatfrom.core.module.db.HDAccDto;
import cn.alleria.gameplatfrom.core.presentation.presenter.HDPlatform;
import cn.alleria.gameplatfrom.core.presentation.view.account.LoginTest;
import cn.alleria.gameplatfrom.core.utils.ResourcesUtil;
import cn.alleria.gameplatfrom.core.utils.SPUserInfoUtil;
import cn.alleria.gameplatfrom.core.widgets.pullrefresh.PullToRefreshListView;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.PlatformServer;

@RunWith(RobolectricTestRunner.class)
public class UserCentreTest {

	/**
	 * Set by centre(). Tests reach the server and the account database through it.
	 */
	private Game game;
	/**
	 * The server-side record of the logged-in player. Tests read it after an action to see what
	 * the server stored, and they can also write to it.
	 */
	private PlatformServer.User user;

	@After
	public void tearDown() {
		// The presenter is stopped first. The main looper is then idled so that anything the stop
		// posted runs before Platform.stop().
		HDPlatform.getInstance().onStop(null);
		shadowOf(Looper.getMainLooper()).idle();
		Platform.stop();
	}

	/** A logged-in player opens the user centre from the float menu. */
	private HDUserCentreActivity centre(String username, String phone) throws Exception {
		game = Game.start();
		user = game.user("500001", username, "uc1111", phone);
		// An empty username makes the player a visitor with type 0. The type is set before
		// loggedIn, so the session starts with it.
		if (username.isEmpty()) {
			user.type = 0;
		}
		game.loggedIn(user);
		// Opens the centre through the float window button, as a player would. The assertion
		// requires the home fragment to be the first screen shown.
		HDUserCentreActivity centre = game.openFromFloat("hd_sdk_float_window_menu_user_center_Button", HDUserCentreActivity.class);
		assertNotNull(shown(centre, "HDHomeFragment"));
		return centre;
	}

	/**
	 * Looks up the view by resource id name inside the fragment and reads its text. The cast fails
	 * with a ClassCastException if the id names a view that is not a TextView.
	 */
	private static String text(Fragment f, String id) {
		return ((TextView) view(f, id)).getText().toString();
	}

	/**
	 * Waits for the warning dialog that the tests expect after a request, taps its OK button, then
	 * idles the looper. This way whatever OK triggers has run before the caller asserts.
	 */
	private static void confirm() throws Exception {
		assertTrue(Platform.idleUntil(() -> LoginTest.warning() != null));
		LoginTest.warning().findViewById(ResourcesUtil.getId("hd_sdk_dialog_warning_ok")).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void homeShowsThePlayer() throws Exception {
		HDUserCentreActivity centre = centre("member1", "13700001111");
		Fragment home = shown(centre, "HDHomeFragment");
		assertEquals("500001", text(home, "hd_sdk_user_centre_home_uid_TextView"));
		assertEquals(user.nickname, text(home, "hd_sdk_user_centre_home_name_TextView"));
		assertEquals("13700001111", text(home, "hd_sdk_user_centre_home_phone_TextView"));
		assertEquals(View.VISIBLE, view(home, "hd_sdk_user_centre_home_phone_Linear").getVisibility());
		assertEquals("member1", text(home, "hd_sdk_user_centre_home_account_TextView"));
		assertTrue(view(home, "hd_sdk_user_centre_home_change_password").isEnabled());

		// recreated (a configuration change), it still holds home once, and Back closes it
		HDUserCentreActivity again = Robolectric.buildActivity(HDUserCentreActivity.class, centre.getIntent()).setup().recreate().get();
		assertEquals(1, again.getSupportFragmentManager().getBackStackEntryCount());
		// Home is the only back stack entry, so Back finishes the activity instead of popping a
		// fragment.
		again.onBackPressed();
		assertTrue(again.isFinishing());
	}

	@Test
	public void visitorHomeHidesAccountAndDisablesPasswordChange() throws Exception {
		// An empty username and an empty phone make a visitor with no bound number. Both the phone
		// row and the account row are hidden.
		HDUserCentreActivity centre = centre("", "");
		Fragment home = shown(centre, "HDHomeFragment");
		assertEquals(View.GONE, view(home, "hd_sdk_user_centre_home_phone_Linear").getVisibility());
		assertEquals(View.GONE, view(home, "hd_sdk_user_centre_home_account_Linear").getVisibility());
		assertFalse(view(home, "hd_sdk_user_centre_home_change_password").isEnabled());
	}

	@Test
	public void changeNicknameSavesItEverywhere() throws Exception {
		HDUserCentreActivity centre = centre("member2", "");
		click(shown(centre, "HDHomeFragment"), "hd_sdk_user_centre_home_change_nickname");
		Fragment nick = shown(centre, "HDChangeNickNameFragment");
		// Saving with the nickname field empty is refused with the str_4 toast.
		click(nick, "hd_sdk_user_centre_nick_name_Button");
		assertEquals(centre.getString(ResourcesUtil.getString("hd_sdk_user_centre_nick_str_4")), ShadowToast.getTextOfLatestToast());

		type(nick, "hd_sdk_user_centre_nick_name_EditText", "龙骑士");
		click(nick, "hd_sdk_user_centre_nick_name_Button");
		// A single save updates four places: the server record, the preferences, the first account
		// row in the database and the home screen's name. The name is polled with idleUntil rather
		// than read once.
		confirm();
		assertEquals("龙骑士", user.nickname);
		assertEquals("龙骑士", SPUserInfoUtil.getNickName(centre));
		assertEquals("龙骑士", game.db().getAccList(1).get(0).getmNickName());
		assertTrue(Platform.idleUntil(() -> "龙骑士".equals(text(shown(centre, "HDHomeFragment"), "hd_sdk_user_centre_home_name_TextView"))));

		// the player leaves while the next change is on its way: no dialog on the closed screen
		click(shown(centre, "HDHomeFragment"), "hd_sdk_user_centre_home_change_nickname");
		Fragment again = shown(centre, "HDChangeNickNameFragment");
		type(again, "hd_sdk_user_centre_nick_name_EditText", "圣骑士");
		// The button is pressed with performClick and the activity is finished straight away,
		// before the main looper runs again.
		view(again, "hd_sdk_user_centre_nick_name_Button").performClick();
		centre.finish();
		// The server still applies the change. Idling with a condition that never holds lets the
		// loop run to its limit of 300, so any late callback has had its chance, and no warning
		// may appear.
		assertTrue(Platform.idleUntil(() -> "圣骑士".equals(user.nickname)));
		Platform.idleUntil(() -> false, 300);
		assertNull(LoginTest.warning());
	}

	@Test
	public void changePasswordChecksThenStoresTheNewToken() throws Exception {
		HDUserCentreActivity centre = centre("member3", "");
		click(shown(centre, "HDHomeFragment"), "hd_sdk_user_centre_home_change_password");
		Fragment pwd = shown(centre, "HDChangePasswordFragment");
		// Checks run in this order: old password empty, new password empty, confirmation empty,
		// then a mismatch between the new password and the confirmation. Each failure gives its
		// own toast. uc2222 against uc3333 gives the registration mismatch text.
		click(pwd, "hd_sdk_user_centre_password_ok_Button");
		assertEquals(centre.getString(ResourcesUtil.getString("hd_sdk_user_centre_password_str_2")), ShadowToast.getTextOfLatestToast());
		type(pwd, "hd_sdk_user_centre_password_old_EditText", "uc1111");
		click(pwd, "hd_sdk_user_centre_password_ok_Button");
		assertEquals(centre.getString(ResourcesUtil.getString("hd_sdk_user_centre_password_str_3")), ShadowToast.getTextOfLatestToast());
		type(pwd, "hd_sdk_user_centre_password_new_EditText", "uc2222");
		click(pwd, "hd_sdk_user_centre_password_ok_Button");
		assertEquals(centre.getString(ResourcesUtil.getString("hd_sdk_user_centre_password_str_4")), ShadowToast.getTextOfLatestToast());
		type(pwd, "hd_sdk_user_centre_password_affirm_EditText", "uc3333");
		click(pwd, "hd_sdk_user_centre_password_ok_Button");
		assertEquals(centre.getString(ResourcesUtil.getString("hd_sdk_error_register_account_3")), ShadowToast.getTextOfLatestToast());

		// All fields are now filled and the new password matches its confirmation. A wrong old
		// password therefore gets past the local checks, and the refusal text comes back from the
		// server.
		type(pwd, "hd_sdk_user_centre_password_old_EditText", "wrong");
		type(pwd, "hd_sdk_user_centre_password_affirm_EditText", "uc2222");
		click(pwd, "hd_sdk_user_centre_password_ok_Button");
		assertTrue(Platform.idleUntil(() -> "原密码错误".equals(ShadowToast.getTextOfLatestToast())));

		// The old token is kept so the test can show that a successful change issues a new token,
		// and that the database row stores that new token.
		String oldToken = user.token;
		type(pwd, "hd_sdk_user_centre_password_old_EditText", "uc1111");
		click(pwd, "hd_sdk_user_centre_password_ok_Button");
		confirm();
		assertEquals("uc2222", user.password);
		assertFalse(oldToken.equals(user.token));
		assertEquals(user.token, game.db().getAccList(1).get(0).getmToken());
	}

	@Test
	public void visitorBindsAPhoneWithCodeAndPassword() throws Exception {
		HDUserCentreActivity centre = centre("", "");
		click(shown(centre, "HDHomeFragment"), "hd_sdk_user_centre_home_binding_phone");
		Fragment bind = shown(centre, "HDBindingPhoneFragment");
		// A visitor has no password yet, so the binding form also shows password fields.
		assertEquals(View.VISIBLE, view(bind, "hd_sdk_user_centre_binding_phone_password_relative").getVisibility());
		type(bind, "hd_sdk_register_account_phone_EditText", "13600003333");
		click(bind, "hd_sdk_user_centre_binding_phone_code");
		// Requesting a code disables the button at once. The server keeps the code per number, and
		// the test types that same code back.
		assertFalse(view(bind, "hd_sdk_user_centre_binding_phone_code").isEnabled());
		assertTrue(Platform.idleUntil(() -> game.server.codeFor("13600003333") != null));
		type(bind, "hd_sdk_user_centre_binding_phone_code_EditText", game.server.codeFor("13600003333"));

		click(bind, "hd_sdk_user_centre_binding_phone_ok_Button");
		// With a code entered but no password, the form gives the same empty-new-password toast
		// (str_3) as the password screen.
		assertEquals(centre.getString(ResourcesUtil.getString("hd_sdk_user_centre_password_str_3")), ShadowToast.getTextOfLatestToast());
		type(bind, "hd_sdk_user_centre_binding_phone_password_EditText", "bind11");
		type(bind, "hd_sdk_user_centre_binding_phone_password_affirm_EditText", "bind22");
		click(bind, "hd_sdk_user_centre_binding_phone_ok_Button");
		assertEquals(centre.getString(ResourcesUtil.getString("hd_sdk_error_register_account_3")), ShadowToast.getTextOfLatestToast());
		type(bind, "hd_sdk_user_centre_binding_phone_password_affirm_EditText", "bind11");
		click(bind, "hd_sdk_user_centre_binding_phone_ok_Button");
		confirm();

		assertEquals("13600003333", user.phone);
		assertEquals("bind11", user.password);
		// Binding turns the visitor into account type 2, both in the preferences and in the
		// database row.
		assertEquals(2, SPUserInfoUtil.getAccountType(centre));
		HDAccDto stored = game.db().getAccList(1).get(0);
		assertEquals("13600003333", stored.getmPhone());
		assertEquals(2, stored.getmType());

		click(shown(centre, "HDHomeFragment"), "hd_sdk_user_centre_home_binding_phone");
		Fragment again = shown(centre, "HDBindingPhoneFragment");
		// Reopening the bind screen now shows the bound-number layout with the new number, not the
		// form.
		assertEquals(View.VISIBLE, view(again, "hd_sdk_user_centre_no_binding_phone_Linear").getVisibility());
		assertEquals("13600003333", text(again, "hd_sdk_user_centre_binding_phone_phone_TextView"));
	}

	@Test
	public void codeCountdownResumesWhenTheScreenReopens() throws Exception {
		HDUserCentreActivity centre = centre("member4", "");
		click(shown(centre, "HDHomeFragment"), "hd_sdk_user_centre_home_binding_phone");
		Fragment bind = shown(centre, "HDBindingPhoneFragment");
		type(bind, "hd_sdk_register_account_phone_EditText", "13600004444");
		click(bind, "hd_sdk_user_centre_binding_phone_code");
		// The player leaves the screen right after sending the code, then 5 seconds pass on the
		// main looper.
		click(bind, "hd_sdk_user_centre_title_back");
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));

		click(shown(centre, "HDHomeFragment"), "hd_sdk_user_centre_home_binding_phone");
		Fragment again = shown(centre, "HDBindingPhoneFragment");
		// The reopened screen still has the button disabled, so the countdown outlives the
		// fragment that started it. After 30 more seconds, 35 in all, the button is enabled again.
		assertFalse(view(again, "hd_sdk_user_centre_binding_phone_code").isEnabled());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
		assertTrue(view(again, "hd_sdk_user_centre_binding_phone_code").isEnabled());
	}

	@Test
	public void payOrderListLoadsFiveAtATimeUntilAShortPage() throws Exception {
		HDUserCentreActivity centre = centre("member5", "");
		// Seven orders, with even indexes paid and odd ones unpaid. They fill one page of five and
		// a short page of two.
		for (int i = 0; i < 7; i++) {
			PlatformServer.Order o = new PlatformServer.Order();
			o.orderid = "HD-" + i;
			o.uid = user.uid;
			o.goodsname = "礼包" + i;
			o.goodsprice = "6.00";
			o.rolename = "勇者";
			o.paytype = "1";
			o.paid = i % 2 == 0;
			game.server.orders.put(o.orderid, o);
		}
		click(shown(centre, "HDHomeFragment"), "hd_sdk_user_centre_home_pay_lsit");
		Fragment list = shown(centre, "HDPayOrderListFragment");
		PullToRefreshListView pull = view(list, "hd_sdk_pull_listView");
		ListView orders = pull.getRefreshableView();
		assertTrue(Platform.idleUntil(() -> orders.getAdapter().getCount() >= 5));
		// The count is five orders plus one extra adapter row. That extra row also appears in the
		// 7 + 1 after the second page.
		assertEquals(5 + 1, orders.getAdapter().getCount());

		// the player scrolls to the bottom
		for (int i = 0; i < 10; i++) {
			// Ten scrolls of half the list height each are enough to reach the end of five rows
			// and trigger loading the next page.
			orders.scrollListBy(orders.getHeight() / 2);
		}
		assertTrue(Platform.idleUntil(() -> orders.getAdapter().getCount() == 7 + 1));
		// HD-6, the last order added, is the first row.
		View first = orders.getAdapter().getView(0, null, orders);
		assertEquals("HD-6", ((TextView) first.findViewById(ResourcesUtil.getId("hd_sdk_item_paylsit_order_TextView"))).getText().toString());
		// The short second page ends paging, so the footer shows the no-more text.
		assertEquals("没有更多记录了", ((TextView) pull.findViewById(ResourcesUtil.getId("pull_to_load_footer_hint_textview"))).getText().toString());
	}

	@Test
	public void logoutFromTheCentreLogsOutAndCloses() throws Exception {
		HDUserCentreActivity centre = centre("member6", "");
		// Logout reports state_code 1 in result 102, clears the stored uid to an empty string,
		// sets the database row's state to 0 and finishes the centre.
		click(shown(centre, "HDHomeFragment"), "hd_sdk_user_centre_home_Logout");
		assertEquals(1, game.result(102).getInt("state_code"));
		assertEquals("", SPUserInfoUtil.getUid(centre));
		assertEquals(0, game.db().getAccList(1).get(0).getmState());
		assertTrue(centre.isFinishing());
	}
}
