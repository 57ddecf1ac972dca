/*
 * Robolectric tests cover the payment flow a game starts with HDPlatform.paymentPlatform. order()
 * logs a stored user in and builds the order bundle, and payScreen() waits for the pay activity's
 * intent and builds that activity by hand. Each test then works the pay mode screen and reads what
 * the game receives under request code 103. The game and user fields are set only by order(), so
 * it must run before payScreen or any use of them. Billing decides whether a pay attempt succeeds,
 * and its paying flag is reset after each test.
 */
package cn.alleria.gameplatfrom.core.presentation.view.pay;

import static cn.alleria.gameplatfrom.core.Game.click;
import static cn.alleria.gameplatfrom.core.Game.view;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import cn.alleria.gameplatfrom.core.Game;
import cn.alleria.gameplatfrom.core.Platform;
import cn.alleria.gameplatfrom.core.presentation.model.GoodsDto;
import cn.alleria.gameplatfrom.core.presentation.presenter.HDPlatform;
import cn.alleria.gameplatfrom.core.widgets.HDWaittingDialog;

import java.util.Collections;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import standin.Billing;
import standin.PlatformServer;

@RunWith(RobolectricTestRunner.class)
public class PaymentTest {

	/**
	 * Set by order(); null until it runs.
	 */
	private Game game;
	private PlatformServer.User user;

	@After
	public void tearDown() {
		// setPaying is called on the class, so its setting outlives a test unless it is turned off
		// here before the platform stops.
		Billing.setPaying(false);
		Platform.stop();
	}

	private Bundle order() throws Exception {
		return order("buyer1", "800012345");
	}

	/** A logged-in player about to buy 60 gems for 6 yuan. */
	private Bundle order(String username, String qq) throws Exception {
		// The service QQ goes in as a start setting. The user is stored as logged in so login
		// completes silently, and the test waits for that result before building the order.
		game = Game.start(Collections.<String, Object>singletonMap("serviceqq", qq));
		user = game.user("300001", username, "pay111", "");
		game.stored(user, true);
		game.login();
		assertTrue(Platform.idleUntil(() -> game.result(101) != null));
		Bundle b = new Bundle();
		b.putString("uid", user.uid);
		b.putString("areaid", "1");
		b.putString("areaname", "一区");
		b.putString("roleid", "r1");
		b.putString("rolename", "勇者");
		b.putString("goodsid", "g60");
		b.putString("goodsname", "60钻石");
		b.putString("goodsprice", "6");
		b.putString("goodsnumber", "1");
		b.putString("paytype", "1");
		b.putString("pushinfo", "info");
		b.putString("pay_call_back_url", "http://game.example/pay/callback");
		return b;
	}

	/** The game asks to pay; the order is made and the pay screen opens on the pay modes. */
	private HDPaymentActivity payScreen(Bundle order) throws Exception {
		HDPlatform.getInstance().paymentPlatform(game.activity, order);
		// Robolectric records started activities without launching them, so the test waits for the
		// intent, takes it, and builds HDPaymentActivity from it.
		assertTrue(Platform.idleUntil(() -> shadowOf(game.activity).peekNextStartedActivity() != null));
		Intent intent = shadowOf(game.activity).getNextStartedActivity();
		HDPaymentActivity screen = Robolectric.buildActivity(HDPaymentActivity.class, intent).setup().get();
		assertNotNull(Game.<Fragment>shown(screen, "HDPaymentModeFragment"));
		return screen;
	}

	@Test
	public void incompleteOrderStartsNothing() throws Exception {
		Bundle b = order();
		// With goodsnumber and the callback url missing, nothing should start. After idling 300,
		// the caller's bundle holds goodsnumber 1 again, yet no activity opened and no order
		// reached the server.
		b.remove("goodsnumber");
		b.remove("pay_call_back_url");
		HDPlatform.getInstance().paymentPlatform(game.activity, b);
		Platform.idleUntil(() -> false, 300);
		assertEquals("1", b.getString("goodsnumber"));
		assertNull(shadowOf(game.activity).getNextStartedActivity());
		assertTrue(game.server.orders.isEmpty());
	}

	@Test
	public void refusedOrderReportsFailureToTheGame() throws Exception {
		Bundle b = order();
		// The server does not know this uid, so it refuses the order: the game gets 103 with
		// state_code -1 and the uid echoed back, and no pay screen starts.
		b.putString("uid", "999999");
		HDPlatform.getInstance().paymentPlatform(game.activity, b);
		Bundle result = game.result(103);
		assertNotNull(result);
		assertEquals(-1, result.getInt("state_code"));
		assertEquals("999999", result.getBundle("data").getString("uid"));
		assertNull(shadowOf(game.activity).getNextStartedActivity());
	}

	@Test
	public void orderOpensThePayScreenWithItsDetails() throws Exception {
		HDPaymentActivity screen = payScreen(order());
		boolean waited = false;
		// A waiting dialog must have been shown and then dismissed while the order was being made.
		for (Dialog d : ShadowDialog.getShownDialogs()) {
			waited |= d instanceof HDWaittingDialog && !d.isShowing();
		}
		assertTrue(waited);
		PlatformServer.Order made = game.server.orders.values().iterator().next();
		assertEquals("http://game.example/pay/callback", made.callbackurl);
		Fragment mode = screen.getSupportFragmentManager().findFragmentByTag("HDPaymentModeFragment");
		assertEquals("300001", text(mode, "hd_sdk_pay_home_uid_TextView"));
		assertEquals("buyer1", text(mode, "hd_sdk_pay_home_account_TextView"));
		// The order bundle carries no game name, so this value comes from the game's setup, not
		// from the order.
		assertEquals("大魔王", text(mode, "hd_sdk_pay_home_game_name_TextView"));
		assertEquals("60钻石", text(mode, "hd_sdk_pay_home_goods_name_TextView"));
		// The price string 6 is shown with two decimals.
		assertEquals("6.00", text(mode, "hd_sdk_pay_home_goods_price_TextView"));
		assertEquals("800012345", text(mode, "hd_sdk_pay_home_qq_TextView"));
		// The order id the server made reaches the pay screen as its goodsorder extra.
		assertEquals(made.orderid, screen.getIntent().getStringExtra("goodsorder"));
	}

	@Test
	public void emptyValuesHideTheirRows() throws Exception {
		// With an empty username and service QQ, the row lineartwo and the QQ text become GONE
		// while linearone stays visible.
		Fragment mode = payScreen(order("", "")).getSupportFragmentManager().findFragmentByTag("HDPaymentModeFragment");
		assertEquals(View.GONE, view(mode, "lineartwo").getVisibility());
		assertEquals(View.GONE, view(mode, "hd_sdk_pay_home_qq_TextView").getVisibility());
		assertEquals(View.VISIBLE, view(mode, "linearone").getVisibility());
	}

	private static String text(Fragment f, String id) {
		return ((TextView) view(f, id)).getText().toString();
	}

	@Test
	public void unpaidAlipayReportsFailureAndCloses() throws Exception {
		HDPaymentActivity screen = payScreen(order());
		// Billing is not paying, so the Alipay attempt fails: the game gets 103 with -1 right
		// after the click, and the screen finishes.
		click(screen.getSupportFragmentManager().findFragmentByTag("HDPaymentModeFragment"), "hd_sdk_pay_home_alipay_Button");
		Bundle result = game.result(103);
		assertNotNull(result);
		assertEquals(-1, result.getInt("state_code"));
		assertTrue(Platform.idleUntil(screen::isFinishing));
		assertTrue(Billing.paid.isEmpty());
	}

	@Test
	public void paidAndValidatedOrderReportsSuccess() throws Exception {
		HDPaymentActivity screen = payScreen(order());
		// Turning paying on first makes the Alipay click succeed and records the order id in
		// Billing.paid.
		Billing.setPaying(true);
		click(screen.getSupportFragmentManager().findFragmentByTag("HDPaymentModeFragment"), "hd_sdk_pay_home_alipay_Button");
		Fragment done = Game.<Fragment>shown(screen, "HDPaymentSuccessFragment");
		assertEquals("支付成功", text(done, "hd_sdk_pay_centre_succeed_text_TextView"));
		String orderId = game.server.orders.keySet().iterator().next();
		assertTrue(Billing.paid.contains(orderId));
		// The server now sees the order as paid, so the check run by the success screen's back
		// button passes.
		game.server.markPaid(orderId);

		click(done, "hd_sdk_pay_centre_succeed_back_Button");
		assertTrue(Platform.idleUntil(() -> game.result(103) != null));
		Bundle result = game.result(103);
		assertEquals(1, result.getInt("state_code"));
		Bundle data = result.getBundle("data");
		assertEquals(user.uid, data.getString("uid"));
		assertEquals(orderId, data.getString("goodsorder"));
		assertEquals("60钻石", ((GoodsDto) data.getSerializable("goodsitem")).getGoodsname());
		assertTrue(screen.isFinishing());
	}

	@Test
	public void paidButNotValidatedOrderReportsFailure() throws Exception {
		HDPaymentActivity screen = payScreen(order());
		Billing.setPaying(true);
		click(screen.getSupportFragmentManager().findFragmentByTag("HDPaymentModeFragment"), "hd_sdk_pay_home_alipay_Button");
		Fragment done = Game.<Fragment>shown(screen, "HDPaymentSuccessFragment");
		// Without markPaid the server check fails, so leaving the success screen by the title's
		// back button reports -1 to the game.
		click(done, "hd_sdk_user_centre_title_back");
		assertTrue(Platform.idleUntil(() -> game.result(103) != null));
		assertEquals(-1, game.result(103).getInt("state_code"));
		assertTrue(screen.isFinishing());
	}
}
