/*
 * Drives the welfare centre under Robolectric. Each test logs a PlatformServer player in with
 * player(), adds gifts on the server, opens HDWelfareActivity from the float menu and works one of
 * its tabs: gifts, claimed gifts, binding gifts or share gifts. Helpers wait for a list to fill,
 * tap a row's claim button and check the code dialog and the clipboard. Sharing goes through
 * WXAPIFactory, whose installed flag, scripted answer and sent list are static. tearDown therefore
 * resets all three before it stops the presenter, drains the main looper and stops Platform.
 */
package cn.alleria.gameplatfrom.core.presentation.view.welfare;

import static cn.alleria.gameplatfrom.core.Game.click;
import static cn.alleria.gameplatfrom.core.Game.shown;
import static cn.alleria.gameplatfrom.core.Game.view;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import cn.alleria.gameplatfrom.core.Game;
import cn.alleria.gameplatfrom.core.Platform;
import cn.alleria.gameplatfrom.core.module.http.HDHttpRequest;
import cn.alleria.gameplatfrom.core.presentation.presenter.HDPlatform;
import cn.alleria.gameplatfrom.core.presentation.view.account.LoginTest;
import cn.alleria.gameplatfrom.core.presentation.view.usercenter.HDUserCentreActivity;
import cn.alleria.gameplatfrom.core.utils.ResourcesUtil;
import cn.alleria.gameplatfrom.core.utils.TimeUtils;
import cn.alleria.gameplatfrom.core.widgets.pullrefresh.PullToRefreshListView;

import com.ixvitro.bigdevil.hdand.wxapi.WXEntryActivity;
import com.tencent.mm.sdk.openapi.BaseResp;
import com.tencent.mm.sdk.openapi.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.mm.sdk.openapi.WXImageObject;

import java.util.Collections;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.PlatformServer;

@RunWith(RobolectricTestRunner.class)
public class WelfareTest {

	private Game game;
	private PlatformServer.User user;

	@After
	public void tearDown() {
		// These values would otherwise carry over into the next test, because they are static.
		WXAPIFactory.setInstalled(false);
		WXAPIFactory.setAnswer(BaseResp.ErrCode.ERR_OK);
		WXAPIFactory.sent.clear();
		HDPlatform.getInstance().onStop(null);
		shadowOf(Looper.getMainLooper()).idle();
		Platform.stop();
	}

	/** A logged-in player. */
	private PlatformServer player(String phone, Map<String, Object> settings) throws Exception {
		// The settings go to Game.start. The share tests pass shareimg through them.
		game = Game.start(settings);
		user = game.user("700001", "lucky1", "w111", phone);
		game.loggedIn(user);
		// Returns the server, so callers can chain addGift onto the login.
		return game.server;
	}

	private PlatformServer player(String phone) throws Exception {
		return player(phone, Collections.<String, Object>emptyMap());
	}

	/** The player opens the welfare centre from the float menu; it opens on the gift tab. */
	private HDWelfareActivity welfare() throws Exception {
		return game.openFromFloat("hd_sdk_float_window_menu_welfare_Button", HDWelfareActivity.class);
	}

	private static String text(View v) {
		return ((TextView) v).getText().toString();
	}

	/** The tab's list once it holds rows. */
	private static ListView list(Fragment tab, String id) throws Exception {
		// The list fills only after a server reply. The helper waits until an adapter is attached
		// and holds at least one row, and with no gifts the assertion fails once the wait runs
		// out.
		ListView list = view(tab, id);
		assertTrue(Platform.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0));
		return list;
	}

	/** Taps the claim button of a row. */
	private static void claim(ListView list, int position) {
		// Builds a fresh row view for the position from the adapter and clicks its button, so
		// visibility on screen does not matter. The looper is then idled so the click's work runs.
		list.getAdapter().getView(position, null, list).findViewById(ResourcesUtil.getId("hd_sdk_welfare_Button")).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The code dialog after a claim went through. */
	private static void assertCodeDialog(HDWelfareActivity centre, String exchange) throws Exception {
		// A successful claim shows a 12-character code. The exchange line ends with the gift's
		// instructions, and copying puts that same code on the clipboard and shows the str_17
		// toast.
		Fragment dialog = shown(centre, HDWelfareActivity.TAG_DIALOG);
		String code = text(view(dialog, "hd_sdk_welfare_dialog_code_TextView"));
		assertEquals(12, code.length());
		assertTrue(text(view(dialog, "hd_sdk_welfare_dialog_exchange_TextView")).endsWith(exchange));
		click(dialog, "hd_sdk_welfare_dialog_copy_Button");
		ClipboardManager clipboard = (ClipboardManager) centre.getSystemService(Context.CLIPBOARD_SERVICE);
		assertEquals(code, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
		assertEquals(centre.getString(ResourcesUtil.getString("hd_sdk_welfare_str_17")), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void giftsAreListedAndClaimedForACode() throws Exception {
		// The first gift has 50 left. The second has 0, so its row shows the sold-out label and a
		// disabled button.
		PlatformServer.Gift gift = player("").addGift("0", "新手礼包", "金币x100", 50, "在游戏设置中输入兑换码");
		game.server.addGift("0", "周末礼包", "体力x10", 0, "同上");
		HDWelfareActivity centre = welfare();
		ListView gifts = list(shown(centre, "HDWelfareGetFragment"), "hd_sdk_welfare_ListView");
		assertEquals(2, gifts.getAdapter().getCount());
		View row = gifts.getAdapter().getView(0, null, gifts);
		assertEquals("新手礼包", text(row.findViewById(ResourcesUtil.getId("hd_sdk_welfare_list_item_name"))));
		// The time line joins the start date and the stop date, both formatted by
		// TimeUtils.getYearMonthDay.
		assertEquals(TimeUtils.getYearMonthDay(gift.startdate) + "至" + TimeUtils.getYearMonthDay(gift.stopdate),
				text(row.findViewById(ResourcesUtil.getId("hd_sdk_welfare_list_item_time"))));
		assertEquals("50", text(row.findViewById(ResourcesUtil.getId("hd_sdk_welfare_number"))));
		View gone = gifts.getAdapter().getView(1, null, gifts).findViewById(ResourcesUtil.getId("hd_sdk_welfare_Button"));
		assertEquals("已领完", text(gone));
		assertTrue(!gone.isEnabled());

		claim(gifts, 0);
		assertCodeDialog(centre, "在游戏设置中输入兑换码");
		// The claim went through on the server, so the quantity dropped from 50 to 49.
		assertEquals(49, gift.quantity);
	}

	/** Claims the gift from elsewhere (another device), through the SDK's own request. */
	private void claimedElsewhere(PlatformServer.Gift gift) throws Exception {
		// Claims through HDHttpRequest without the UI, so the server records the claim for this
		// user. onFailed leaves code null, so the wait succeeds only on a success reply.
		AtomicReference<String> code = new AtomicReference<String>();
		HDHttpRequest.getWelfare(game.activity, "10086", String.valueOf(gift.id), user.uid, new HDHttpRequest.OnRequestListener<String>() {
			public void onSuccess(int statusCode, String obj) {
				code.set(obj);
			}

			public void onStart() {
			}

			public void onFailed(int statusCode, String content) {
			}
		});
		assertTrue(Platform.idleUntil(() -> code.get() != null));
	}

	@Test
	public void refusedClaimsShowTheServerTextAndReload() throws Exception {
		PlatformServer server = player("");
		PlatformServer.Gift soldOut = server.addGift("0", "限量礼包", "钻石x5", 1, "兑换");
		PlatformServer.Gift twice = server.addGift("0", "每日礼包", "金币x10", 9, "兑换");
		HDWelfareActivity centre = welfare();
		Fragment tab = shown(centre, "HDWelfareGetFragment");
		ListView gifts = list(tab, "hd_sdk_welfare_ListView");

		// The quantity drops to 0 after the list has loaded. The row still offers a claim, so the
		// refusal has to come from the server.
		soldOut.quantity = 0;
		claim(gifts, 0);
		assertTrue(Platform.idleUntil(() -> LoginTest.warning() != null));
		assertEquals("礼包已领完", text(LoginTest.warning().findViewById(ResourcesUtil.getId("hd_sdk_dialog_warning_message"))));
		// Confirming the warning reloads the list, and the row then shows the sold-out label.
		LoginTest.warning().findViewById(ResourcesUtil.getId("hd_sdk_dialog_warning_ok")).performClick();
		assertTrue(Platform.idleUntil(() -> "已领完".equals(text(gifts.getAdapter().getView(0, null, gifts).findViewById(ResourcesUtil.getId("hd_sdk_welfare_Button"))))));

		// The gift is already claimed on the server while the row still offers it. The server's
		// refusal triggers a reload that shows the claimed label.
		claimedElsewhere(twice);
		claim(gifts, 1);
		assertTrue(Platform.idleUntil(() -> LoginTest.warning() != null));
		assertEquals("您已领取过该礼包", text(LoginTest.warning().findViewById(ResourcesUtil.getId("hd_sdk_dialog_warning_message"))));
		assertTrue(Platform.idleUntil(() -> "已领取".equals(text(gifts.getAdapter().getView(1, null, gifts).findViewById(ResourcesUtil.getId("hd_sdk_welfare_Button"))))));
	}

	@Test
	public void noGiftsHidesTheListAndShowsTheServerText() throws Exception {
		player("");
		HDWelfareActivity centre = welfare();
		Fragment tab = shown(centre, "HDWelfareGetFragment");
		TextView none = view(tab, "hd_sdk_welfare_no_TextView");
		// With no gifts the server's text is shown and the list is hidden.
		assertTrue(Platform.idleUntil(() -> none.getVisibility() == View.VISIBLE));
		assertEquals("暂无礼包", text(none));
		assertEquals(View.GONE, view(tab, "hd_sdk_welfare_ListView").getVisibility());
	}

	/**
	 * Tab buttons live on the activity, not on a fragment. The helper clicks one and idles so the
	 * new tab is shown.
	 */
	private static void tab(HDWelfareActivity centre, String button) {
		centre.findViewById(ResourcesUtil.getId(button)).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void myGiftsArePagedUntilNoMore() throws Exception {
		PlatformServer server = player("");
		// Seven claims, each on its own gift, make a claimed-gifts page of five and a short page
		// of two.
		for (int i = 0; i < 7; i++) {
			claimedElsewhere(server.addGift("0", "礼包" + i, "内容", 10, "兑换"));
		}
		HDWelfareActivity centre = welfare();
		tab(centre, "hd_sdk_welfare_my_Button");
		// The claimed-gifts tab is found under this fragment tag.
		Fragment mine = shown(centre, "HDChangeNickNameFragment");
		PullToRefreshListView pull = view(mine, "hd_sdk_welfare_record_pull_listView");
		ListView records = pull.getRefreshableView();
		// The count is five records plus one extra adapter row, as in the 7 + 1 below.
		assertTrue(Platform.idleUntil(() -> records.getAdapter() != null && records.getAdapter().getCount() == 5 + 1));
		for (int i = 0; i < 10; i++) {
			records.scrollListBy(records.getHeight() / 2);
		}
		assertTrue(Platform.idleUntil(() -> records.getAdapter().getCount() == 7 + 1));
		assertEquals(centre.getString(ResourcesUtil.getString("pushmsg_center_no_more_msg_2")),
				text(pull.findViewById(ResourcesUtil.getId("pull_to_load_footer_hint_textview"))));

		// Copy on a record row puts that row's code on the clipboard.
		View row = records.getAdapter().getView(0, null, records);
		String code = text(row.findViewById(ResourcesUtil.getId("hd_sdk_welfare_record_list_item_code")));
		row.findViewById(ResourcesUtil.getId("hd_sdk_welfare_record_list_item_copy_Button")).performClick();
		ClipboardManager clipboard = (ClipboardManager) centre.getSystemService(Context.CLIPBOARD_SERVICE);
		assertEquals(code, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
	}

	@Test
	public void noClaimedGiftsShowsTheServerText() throws Exception {
		player("");
		HDWelfareActivity centre = welfare();
		tab(centre, "hd_sdk_welfare_my_Button");
		Fragment mine = shown(centre, "HDChangeNickNameFragment");
		TextView none = view(mine, "hd_sdk_welfare_record_pull_listView_textview");
		assertTrue(Platform.idleUntil(() -> none.getVisibility() == View.VISIBLE));
		assertEquals("您还没有领取过礼包", text(none));
	}

	@Test
	public void bindingGiftNeedsABoundPhone() throws Exception {
		// A gift of type 2 goes to the binding tab.
		player("").addGift("2", "绑定礼包", "钻石x20", 10, "兑换");
		HDWelfareActivity centre = welfare();
		tab(centre, "hd_sdk_welfare_binding_Button");
		ListView gifts = list(shown(centre, "HDWelfareBindingFragment"), "hd_sdk_welfare_binding_ListView");
		// A player with no phone gets the binding dialog. Its button starts HDUserCentreActivity
		// with tag_type set to the bind-phone fragment.
		claim(gifts, 0);
		Fragment bind = shown(centre, HDWelfareActivity.TAG_DIALOG_BINDING);
		click(bind, "hd_sdk_welfare_dialog_binding_Button");
		Intent intent = shadowOf(centre).getNextStartedActivity();
		assertEquals(HDUserCentreActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals("HDBindingPhoneFragment", intent.getStringExtra("tag_type"));

		// Writing the phone on the server record is enough for the next claim to go through.
		user.phone = "13500005555";
		claim(gifts, 0);
		assertCodeDialog(centre, "兑换");

		// the player leaves while a second claim is on its way: its refusal shows nowhere
		gifts.getAdapter().getView(0, null, gifts).findViewById(ResourcesUtil.getId("hd_sdk_welfare_Button")).performClick();
		// The activity finishes before the looper runs. Idling to the limit of 500 then gives any
		// refusal time to arrive, and no warning may show.
		centre.finish();
		Platform.idleUntil(() -> false, 500);
		assertNull(LoginTest.warning());
	}

	/** Shares from the dialog in WeChat; WeChat answers through the game's entry activity. */
	private static void shareOnWeChat(HDWelfareActivity centre, Fragment share) throws Exception {
		// Tapping share closes the dialog. WeChat's answer arrives as an Intent for
		// WXEntryActivity, which is built here and must finish itself once it has handled that
		// Intent.
		click(share, "hd_sdk_welfare_dialog_share_Button");
		assertTrue(Platform.idleUntil(() -> !share.isAdded()));
		Intent answer = shadowOf(centre).getNextStartedActivity();
		assertEquals(WXEntryActivity.class.getName(), answer.getComponent().getClassName());
		assertTrue(Robolectric.buildActivity(WXEntryActivity.class, answer).setup().get().isFinishing());
	}

	@Test
	public void shareGiftIsClaimedOnceSharedOnWeChat() throws Exception {
		Fragment share = shareDialog(Collections.<String, Object>emptyMap());
		HDWelfareActivity centre = (HDWelfareActivity) share.getActivity();
		ListView gifts = view(shown(centre, "HDWelfareShareFragment"), "hd_sdk_welfare_share_ListView");
		WXAPIFactory.setInstalled(true);
		WXAPIFactory.setAnswer(-2); // the player cancels in WeChat
		shareOnWeChat(centre, share);
		// After a cancelled share the gift is still not claimable, so tapping it brings the share
		// dialog back.
		claim(gifts, 0);
		Fragment again = shown(centre, HDWelfareActivity.TAG_DIALOG_SHARE);
		assertNotNull(again);

		WXAPIFactory.setAnswer(BaseResp.ErrCode.ERR_OK);
		shareOnWeChat(centre, again);
		// After an OK answer the same tap claims the gift and shows the code dialog.
		claim(gifts, 0);
		assertCodeDialog(centre, "兑换");
	}

	/** A player who has not shared taps a share gift: the share dialog. */
	private Fragment shareDialog(Map<String, Object> settings) throws Exception {
		// A gift of type 1 goes to the share tab. A player who has not shared gets the share
		// dialog on tapping it.
		player("", settings).addGift("1", "分享礼包", "金币x50", 10, "兑换");
		HDWelfareActivity centre = welfare();
		tab(centre, "hd_sdk_welfare_share_Button");
		claim(list(shown(centre, "HDWelfareShareFragment"), "hd_sdk_welfare_share_ListView"), 0);
		return shown(centre, HDWelfareActivity.TAG_DIALOG_SHARE);
	}

	@Test
	public void shareNeedsAnImageUrl() throws Exception {
		// With the shareimg setting empty, share stops at the str_29 toast and the dialog stays
		// added.
		Fragment share = shareDialog(Collections.<String, Object>singletonMap("shareimg", ""));
		click(share, "hd_sdk_welfare_dialog_share_Button");
		assertEquals(share.getString(ResourcesUtil.getString("hd_sdk_welfare_str_29")), ShadowToast.getTextOfLatestToast());
		assertTrue(share.isAdded());
	}

	@Test
	public void shareWithoutWeChatSaysSoAndCloses() throws Exception {
		Fragment share = shareDialog(Collections.<String, Object>emptyMap());
		// The text is read before the click because the dialog is about to close.
		// Fragment.getString needs the fragment to be attached.
		String notInstalled = share.getString(ResourcesUtil.getString("hd_sdk_welfare_str_34"));
		click(share, "hd_sdk_welfare_dialog_share_Button");
		assertEquals(notInstalled, ShadowToast.getTextOfLatestToast());
		assertTrue(Platform.idleUntil(() -> !share.isAdded()));
		// Nothing reaches WXAPIFactory's sent list when it reports the app as not installed.
		assertTrue(WXAPIFactory.sent.isEmpty());
	}

	@Test
	public void shareSendsThePlatformImageToTheTimeline() throws Exception {
		Fragment share = shareDialog(Collections.<String, Object>emptyMap());
		WXAPIFactory.setInstalled(true);
		click(share, "hd_sdk_welfare_dialog_share_Button");
		assertTrue(Platform.idleUntil(() -> !WXAPIFactory.sent.isEmpty()));
		SendMessageToWX.Req req = (SendMessageToWX.Req) WXAPIFactory.sent.get(0);
		// The request targets the timeline scene, its transaction starts with img, and it carries
		// non-empty image and thumbnail bytes. The dialog then closes.
		assertEquals(SendMessageToWX.Req.WXSceneTimeline, req.scene);
		assertTrue(req.transaction.startsWith("img"));
		assertTrue(((WXImageObject) req.message.mediaObject).imageData.length > 0);
		assertTrue(req.message.thumbData.length > 0);
		assertTrue(Platform.idleUntil(() -> !share.isAdded()));
	}
}
