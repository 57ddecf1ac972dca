package com.ixvitro.bigdevil.hdand;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import cn.alleria.gameplatfrom.core.Game;
import cn.alleria.gameplatfrom.core.Platform;
import cn.alleria.gameplatfrom.core.module.config.HDPlatfromContants;
import cn.alleria.gameplatfrom.core.module.floatwindow.HDFloatWindowManager;
import cn.alleria.gameplatfrom.core.module.framwork.HDCallback;
import cn.alleria.gameplatfrom.core.presentation.presenter.HDPlatform;
import cn.alleria.gameplatfrom.core.presentation.view.account.HDMainDialogFragmentActivity;
import cn.alleria.gameplatfrom.core.utils.ResourcesUtil;
import cn.alleria.gameplatfrom.core.utils.SettingSPUtil;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import standin.PlatformServer;

/** The start: the game's launch activity initialises the SDK, which then opens its login screen. */
@RunWith(RobolectricTestRunner.class)
public class LaunchActivityTest {

	@After
	public void tearDown() {
		Platform.stop();
	}

	@Test
	public void startInitialisesSdkAndShowsLoginScreen() throws Exception {
		Game.clearAccounts(RuntimeEnvironment.getApplication());
		PlatformServer server = Platform.start();
		server.game.put("servicetel", "400-800-1234");
		server.game.put("serviceqq", "800012345");
		server.game.put("welfare", 1);

		final Activity game = Robolectric.buildActivity(LaunchActivity.class).setup().get();
		assertTrue(Platform.idleUntil(() -> "400-800-1234".equals(SettingSPUtil.getServiceTel(game))));
		assertEquals("800012345", SettingSPUtil.getServiceQQ(game));
		assertEquals(1, SettingSPUtil.getWindowWelfareState(game));
		assertEquals(server.game.get("shareimg"), SettingSPUtil.getWXImageURL(game));
		assertTrue(SettingSPUtil.getInitFinish(game));
		assertTrue(HDFloatWindowManager.getInstance().isLauncherWindowShowing());
		// the account DB is the app's own, not on shared storage
		assertTrue(game.getDatabasePath("gameplatfrom_sdk.db").exists());
		assertEquals("1.10.004", HDPlatform.getInstance().getSDKVersion());

		// init succeeded, so the game asked for the login screen
		Intent login = shadowOf(game).getNextStartedActivity();
		assertEquals(HDMainDialogFragmentActivity.class.getName(), login.getComponent().getClassName());
		final HDMainDialogFragmentActivity screen = Robolectric.buildActivity(HDMainDialogFragmentActivity.class, login).setup().get();
		assertTrue(Platform.idleUntil(() -> !screen.getSupportFragmentManager().getFragments().isEmpty()));
		Fragment shown = screen.getSupportFragmentManager().getFragments().get(0);
		System.out.println("SDK shows: " + login.getComponent().getShortClassName() + " / " + shown.getTag());
		assertEquals("HDQuickIntoDialogFragment", shown.getTag());
	}

	@Test
	public void initRequestThatFailsTellsThePlayer() throws Exception {
		Robolectric.buildActivity(LaunchActivity.class).setup();
		assertTrue(Platform.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null));
		assertEquals(RuntimeEnvironment.getApplication().getString(ResourcesUtil.getString("hd_sdk_net_error_hint3")),
				ShadowToast.getTextOfLatestToast());
	}

	/** A game whose assets have no common.properties, so no game_id. */
	public static class NoConfigActivity extends Activity {
		@Override
		public AssetManager getAssets() {
			try {
				return AssetManager.class.newInstance();
			} catch (Exception e) {
				throw new IllegalStateException(e);
			}
		}
	}

	@Test
	public void initFailsWithoutGameId() {
		Activity game = Robolectric.buildActivity(NoConfigActivity.class).setup().get();
		final List<Bundle> results = new ArrayList<Bundle>();
		HDPlatform.getInstance().init(game, new HDCallback() {
			public void callback(Bundle result) {
				results.add(result);
			}
		});
		assertEquals(1, results.size());
		assertEquals(100, results.get(0).getInt(HDPlatfromContants.CALLBACK_CODE));
		assertEquals(-1, results.get(0).getInt(HDPlatfromContants.STATE_CODE));
		assertTrue(!SettingSPUtil.getInitFinish(game));
	}

	@Test
	public void extCommonApiStoresTheSettingsItCarries() {
		Context context = Robolectric.buildActivity(Activity.class).get();
		Bundle settings = new Bundle();
		settings.putString("orientation", "7");
		settings.putInt("width", 1280);
		settings.putString("net_state", "1");
		HDPlatform.getInstance().extCommonAPI(context, settings);
		assertEquals("7", SettingSPUtil.getScreenOrientation(context));
		assertEquals(1280, SettingSPUtil.getWidth(context));
		assertEquals("1", SettingSPUtil.getNetState(context));
		assertTrue(!SettingSPUtil.getDebug(context));
		assertNotNull(HDPlatform.getInstance().getSDKVersion());
	}
}
