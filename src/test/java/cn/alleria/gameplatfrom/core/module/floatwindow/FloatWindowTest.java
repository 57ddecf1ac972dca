/*
 * Drives the SDK float window through Game: a stored user logs in, the window is requested, and
 * the test inspects views found in the activity's window manager. Because HDPlatform is a
 * process-wide singleton, tearDown calls onStop and runs the looper before stopping the server.
 */
package cn.alleria.gameplatfrom.core.module.floatwindow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import cn.alleria.gameplatfrom.core.Game;
import cn.alleria.gameplatfrom.core.Platform;
import cn.alleria.gameplatfrom.core.presentation.presenter.HDPlatform;
import cn.alleria.gameplatfrom.core.presentation.view.account.LoginTest;
import cn.alleria.gameplatfrom.core.presentation.view.service.HDServiceCentreActivity;
import cn.alleria.gameplatfrom.core.presentation.view.usercenter.HDUserCentreActivity;
import cn.alleria.gameplatfrom.core.presentation.view.welfare.HDWelfareActivity;
import cn.alleria.gameplatfrom.core.utils.ResourcesUtil;
import cn.alleria.gameplatfrom.core.utils.SPUserInfoUtil;
import cn.alleria.gameplatfrom.core.utils.SettingSPUtil;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FloatWindowTest {

	@After
	public void tearDown() {
		HDPlatform.getInstance().onStop(null);
		shadowOf(Looper.getMainLooper()).idle();
		Platform.stop();
	}

	private static boolean showing(Game game) {
		return game.floatView("hd_sdk_float_window_button_FrameLayout") != null;
	}

	@Test
	public void showsOnlyForALoggedInPlayerWithTheWindowOn() throws Exception {
		Game game = Game.start();
		HDPlatform.getInstance().floatWindow(game.activity, new Bundle());
		// Pumps the looper for 200 ms so that a window that would appear has had its chance; only
		// after that does absence mean anything.
		Platform.idleUntil(() -> false, 200);
		assertFalse(showing(game));

		game.loggedIn(game.user("400001", "float1", "f111", ""));
		assertTrue(showing(game));

		// Window state 1, written between pause and resume, keeps the button off after the resume.
		HDPlatform.getInstance().onPause(game.activity);
		SettingSPUtil.setWindowState(game.activity, 1);
		HDPlatform.getInstance().onResume(game.activity);
		Platform.idleUntil(() -> false, 200);
		assertFalse(showing(game));

		// Even with state 0 and isClosed false, a resume on its own does not bring the button back
		// here.
		SettingSPUtil.setWindowState(game.activity, 0);
		SettingSPUtil.setIsClosed(game.activity, false);
		HDPlatform.getInstance().onResume(game.activity);
		Platform.idleUntil(() -> false, 200);
		assertFalse(showing(game));
	}

	@Test
	public void tapOpensTheMenuWhoseEntriesOpenTheCentres() throws Exception {
		// stored by an earlier launch's init; the menu is built at init
		SettingSPUtil.setWindowWelfareState(RuntimeEnvironment.getApplication(), 1);
		// The welfare setting is merged into the server's game config before init.
		Map<String, Object> settings = new HashMap<String, Object>();
		settings.put("welfare", 1);
		Game game = Game.start(settings);
		game.loggedIn(game.user("400002", "float2", "f222", ""));
		View menu = game.floatView("hd_sdk_float_window_menu_LinearLayout");
		// The menu starts hidden, and tapping the button makes it visible.
		assertEquals(View.GONE, menu.getVisibility());
		game.floatView("hd_sdk_float_window_button_FrameLayout").performClick();
		assertEquals(View.VISIBLE, menu.getVisibility());
		assertEquals(View.VISIBLE, game.floatView("hd_sdk_float_window_menu_user_center_Button").getVisibility());
		assertEquals(View.VISIBLE, game.floatView("hd_sdk_float_window_menu_user_service_Button").getVisibility());
		// With these settings the welfare entry stays GONE.
		assertEquals(View.GONE, game.floatView("hd_sdk_float_window_menu_welfare_Button").getVisibility());

		game.floatView("hd_sdk_float_window_menu_user_center_Button").performClick();
		// Each getNextStartedActivity call consumes one intent, so every click is checked against
		// its own start.
		assertEquals(HDUserCentreActivity.class.getName(), shadowOf(game.activity).getNextStartedActivity().getComponent().getClassName());
		game.floatView("hd_sdk_float_window_menu_user_service_Button").performClick();
		assertEquals(HDServiceCentreActivity.class.getName(), shadowOf(game.activity).getNextStartedActivity().getComponent().getClassName());
		// performClick still runs a GONE view's listener, so the welfare entry's target can be
		// checked anyway.
		game.floatView("hd_sdk_float_window_menu_welfare_Button").performClick();
		assertEquals(HDWelfareActivity.class.getName(), shadowOf(game.activity).getNextStartedActivity().getComponent().getClassName());
	}

	private static void touch(View v, int action, float x, float y) {
		// Down time and event time are the same moment, and the event is recycled after dispatch
		// because obtain takes it from a pool.
		long now = SystemClock.uptimeMillis();
		MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
		v.dispatchTouchEvent(event);
		event.recycle();
	}

	@Test
	public void droppingOnTheLauncherAndConfirmingClosesItForGood() throws Exception {
		Game game = Game.start();
		game.loggedIn(game.user("400003", "float3", "f333", ""));
		View button = game.floatView("hd_sdk_float_window_button_FrameLayout");
		int w = game.activity.getWindowManager().getDefaultDisplay().getWidth();
		int h = game.activity.getWindowManager().getDefaultDisplay().getHeight();
		// the launcher sits centred in the bottom strip that the drop is tested against
		WindowManager.LayoutParams at = (WindowManager.LayoutParams) game.floatView("hd_sdk_float_window_launcher_linear").getRootView().getLayoutParams();
		assertEquals(Gravity.TOP | Gravity.CENTER_HORIZONTAL, at.gravity);
		// For example, a screen 800 tall with a launcher 120 tall puts the launcher at y 680,
		// flush with the bottom.
		assertEquals(h - at.height, at.y);
		touch(button, MotionEvent.ACTION_DOWN, 10, 10);
		// Dragging to the bottom centre lands over the launcher, which marks itself selected.
		touch(button, MotionEvent.ACTION_MOVE, w / 2, h);
		assertTrue(game.floatView("hd_sdk_float_window_launcher_linear").isSelected());
		touch(button, MotionEvent.ACTION_UP, w / 2, h);

		// The confirmation is the warning dialog, and its OK button removes the float window.
		Dialog confirm = LoginTest.warning();
		assertNotNull(confirm);
		confirm.findViewById(ResourcesUtil.getId("hd_sdk_dialog_warning_ok")).performClick();
		assertTrue(Platform.idleUntil(() -> !showing(game)));
		// After the confirmation, isClosed reads false, and a resume does not show the button
		// again.
		assertFalse(SettingSPUtil.getIsClosed(game.activity));
		HDPlatform.getInstance().onResume(game.activity);
		Platform.idleUntil(() -> false, 200);
		assertFalse(showing(game));
	}

	@Test
	public void countdownTucksTheButtonToTheEdge() throws Exception {
		Game game = Game.start();
		game.loggedIn(game.user("400004", "float4", "f444", ""));
		View button = game.floatView("hd_sdk_float_window_button_FrameLayout");
		View menu = game.floatView("hd_sdk_float_window_menu_LinearLayout");
		// Advances the main looper's clock by 11 seconds, past the idle countdown, so the tuck
		// animation has been set.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
		assertNotNull(button.getAnimation());
		// fillAfter keeps the button at the animation's end position.
		assertTrue(button.getAnimation().getFillAfter());
		button.performClick();
		// A tap on the tucked button leaves the menu hidden.
		assertEquals(View.GONE, menu.getVisibility());
		assertNull(game.floatView("not_an_id"));
		assertEquals("400004", SPUserInfoUtil.getUid(game.activity));
	}
}
