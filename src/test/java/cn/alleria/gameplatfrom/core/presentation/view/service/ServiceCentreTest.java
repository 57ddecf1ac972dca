/*
 * Robolectric tests cover the service centre that a logged-in player opens from the float menu. It
 * has a home page with contacts and FAQ tabs, a feedback chat backed by the umeng FeedbackAgent's
 * default conversation, and picture replies from the album or the camera. centre() sets the
 * service phone and QQ, starts the game and opens the activity, while chat() and photoChoice()
 * step further into it. The tests and the chat share the conversation reached through
 * conversation(), so replies added before the chat opens are what it loads.
 */
package cn.alleria.gameplatfrom.core.presentation.view.service;

import static cn.alleria.gameplatfrom.core.Game.click;
import static cn.alleria.gameplatfrom.core.Game.shown;
import static cn.alleria.gameplatfrom.core.Game.type;
import static cn.alleria.gameplatfrom.core.Game.view;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import cn.alleria.gameplatfrom.core.Game;
import cn.alleria.gameplatfrom.core.Platform;
import cn.alleria.gameplatfrom.core.presentation.presenter.HDPlatform;
import cn.alleria.gameplatfrom.core.utils.ResourcesUtil;
import cn.alleria.gameplatfrom.core.utils.SettingSPUtil;

import com.umeng.fb.FeedbackAgent;
import com.umeng.fb.model.Conversation;
import com.umeng.fb.model.Reply;
import com.umeng.fb.util.c;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class ServiceCentreTest {

	private Game game;

	@After
	public void tearDown() {
		// onStop is called with no activity, and the main looper is drained so the work it posts
		// finishes before the platform stops.
		HDPlatform.getInstance().onStop(null);
		shadowOf(Looper.getMainLooper()).idle();
		Platform.stop();
	}

	private static Conversation conversation() {
		// Each call builds a new agent; the tests rely on its default conversation being the same
		// every time, since replies added through one call are read through another.
		return new FeedbackAgent(RuntimeEnvironment.getApplication()).getDefaultConversation();
	}

	/** A logged-in player opens the service centre from the float menu. */
	private HDServiceCentreActivity centre(String tel, String qq) throws Exception {
		Map<String, Object> settings = new HashMap<String, Object>();
		settings.put("servicetel", tel);
		settings.put("serviceqq", qq);
		// The same values go both into the start settings and directly into SettingSPUtil.
		SettingSPUtil.setServiceTel(RuntimeEnvironment.getApplication(), tel);
		SettingSPUtil.setServiceQQ(RuntimeEnvironment.getApplication(), qq);
		game = Game.start(settings);
		game.loggedIn(game.user("600001", "asker1", "s111", ""));
		// The centre is reached through the float menu's service button, and its home fragment
		// must be showing.
		HDServiceCentreActivity centre = game.openFromFloat("hd_sdk_float_window_menu_user_service_Button", HDServiceCentreActivity.class);
		assertNotNull(shown(centre, "HDServiceFragment"));
		return centre;
	}

	private static String text(View v) {
		return ((TextView) v).getText().toString();
	}

	@Test
	public void homeShowsContactsAndOneOpenQuestionPerTab() throws Exception {
		HDServiceCentreActivity centre = centre("400-800-1234", "800012345");
		Fragment home = shown(centre, "HDServiceFragment");
		assertEquals("400-800-1234", text(view(home, "hd_sdk_user_centre_service_phone_textView")));
		assertEquals("800012345", text(view(home, "hd_sdk_user_centre_service_qq_textView")));

		ExpandableListView faq = view(home, "hd_sdk_user_centre_service_listView");
		// There are three FAQ groups, and the first tab's first answer is service_str_6.
		assertEquals(3, faq.getExpandableListAdapter().getGroupCount());
		assertEquals(centre.getString(ResourcesUtil.getString("hd_sdk_service_str_6")), faq.getExpandableListAdapter().getChild(0, 0));
		faq.expandGroup(0);
		faq.expandGroup(1);
		// Expanding group 1 collapses group 0, so only one question stays open at a time.
		assertTrue(!faq.isGroupExpanded(0) && faq.isGroupExpanded(1));

		// The pay tab recolors its label, hides the account text and swaps the FAQ content; the
		// other tab swaps the content again.
		click(home, "hd_sdk_user_centre_service_pay_btn");
		assertEquals(centre.getResources().getColor(ResourcesUtil.getColor("hd_sdk_2ab4e9")),
				((TextView) view(home, "hd_sdk_user_centre_service_pay_btn")).getCurrentTextColor());
		assertEquals(View.GONE, view(home, "hd_sdk_user_centre_service_account_textView").getVisibility());
		assertEquals(centre.getString(ResourcesUtil.getString("hd_sdk_service_str_9")), faq.getExpandableListAdapter().getChild(0, 0));
		click(home, "hd_sdk_user_centre_service_other_btn");
		assertEquals(centre.getString(ResourcesUtil.getString("hd_sdk_service_str_12")), faq.getExpandableListAdapter().getChild(0, 0));

		click(home, "hd_sdk_user_centre_title_close");
		assertTrue(centre.isFinishing());

		// recreated (a configuration change), it still holds home once, and Back closes it
		HDServiceCentreActivity again = Robolectric.buildActivity(HDServiceCentreActivity.class, centre.getIntent()).setup().recreate().get();
		assertEquals(1, again.getSupportFragmentManager().getBackStackEntryCount());
		again.onBackPressed();
		assertTrue(again.isFinishing());
	}

	@Test
	public void newServiceReplyShowsTheRedDotUntilTheChatOpens() throws Exception {
		// A service reply added before the centre opens marks feedback as new (the flag reads 1)
		// and shows the red dot; the empty QQ hides its text.
		conversation().devReply("您好，问题已处理");
		HDServiceCentreActivity centre = centre("400-800-1234", "");
		assertEquals("1", SettingSPUtil.getUmFeedbackNew(centre));
		Fragment home = shown(centre, "HDServiceFragment");
		assertEquals(View.GONE, view(home, "hd_sdk_user_centre_service_qq_textView").getVisibility());
		assertEquals(View.VISIBLE, view(home, "hd_sdk_user_centre_service_red_imageview").getVisibility());

		// Opening the chat clears the flag and loads that reply as the last one, of type
		// dev_reply.
		click(home, "hd_sdk_user_centre_service_imageButton");
		assertEquals("", SettingSPUtil.getUmFeedbackNew(centre));
		Fragment chat = shown(centre, "HDServiceOnlineFragment");
		Reply last = last();
		assertEquals("dev_reply", last.type);
		assertEquals("您好，问题已处理", last.content);

		// Back from the chat returns to home within the same activity, and the red dot is now
		// hidden.
		click(chat, "hd_sdk_user_centre_title_back");
		home = shown(centre, "HDServiceFragment");
		assertEquals(View.GONE, view(home, "hd_sdk_user_centre_service_red_imageview").getVisibility());
		assertTrue(!centre.isFinishing());
	}

	private static Reply last() {
		List<Reply> replies = conversation().getReplyList();
		// Throws if the conversation has no replies.
		return replies.get(replies.size() - 1);
	}

	private Fragment chat(HDServiceCentreActivity centre) throws Exception {
		// The home page's image button opens the chat.
		click(shown(centre, "HDServiceFragment"), "hd_sdk_user_centre_service_imageButton");
		return shown(centre, "HDServiceOnlineFragment");
	}

	@Test
	public void chatSendsTypedTextButNotBlankAndShowsServiceReplies() throws Exception {
		Fragment chat = chat(centre("400-800-1234", ""));
		ListView rows = view(chat, "hd_sdk_user_centre_service_online_listview");
		int before = conversation().getReplyList().size();
		// Whitespace-only text is not sent, so the reply count stays as it was.
		type(chat, "hd_sdk_user_centre_service_edittext", "   ");
		click(chat, "hd_sdk_user_centre_service_online_send_btn");
		assertEquals(before, conversation().getReplyList().size());

		type(chat, "hd_sdk_user_centre_service_edittext", "充值没到账");
		click(chat, "hd_sdk_user_centre_service_online_send_btn");
		// A real message clears the input and is added with status sent.
		assertEquals("", text(view(chat, "hd_sdk_user_centre_service_edittext")));
		assertEquals("充值没到账", last().content);
		assertEquals("sent", last().status);

		// The service reply is added to the conversation directly; sending the next message brings
		// it into the chat as the last reply.
		conversation().devReply("请提供订单号");
		type(chat, "hd_sdk_user_centre_service_edittext", "HD123");
		click(chat, "hd_sdk_user_centre_service_online_send_btn");
		assertEquals("请提供订单号", last().content);
		// The adapter's last row shows that reply with its time visible and a head image.
		View row = rows.getAdapter().getView(rows.getAdapter().getCount() - 1, null, rows);
		assertEquals("请提供订单号", text(row.findViewById(ResourcesUtil.getId("hd_sdk_umeng_reply_textView"))));
		assertEquals(View.VISIBLE, row.findViewById(ResourcesUtil.getId("msg_Time_TextView")).getVisibility());
		assertNotNull(row.findViewById(ResourcesUtil.getId("head_imageView")));
	}

	@Test
	public void pullingShowsOlderRepliesAndKeyboardKeepsTheNewestInView() throws Exception {
		// Fifteen older user replies fill the conversation so the chat can show only part of it.
		for (int i = 0; i < 15; i++) {
			conversation().addUserReply("旧消息" + i);
		}
		Fragment chat = chat(centre("400-800-1234", ""));
		ListView rows = view(chat, "hd_sdk_user_centre_service_online_listview");
		int total = conversation().getReplyList().size();
		// The adapter holds one row more than the replies it shows, hence the minus one; fewer
		// shown than stored means the chat opened on a partial page.
		int shown = rows.getAdapter().getCount() - 1;
		assertTrue(shown < total);

		SwipeRefreshLayout swipe = view(chat, "hd_sdk_user_centre_service_online_swipeRefresh");
		swipe.setRefreshing(true);
		// The swipe gesture is not simulated, so the refresh listener is taken from
		// SwipeRefreshLayout's private mListener field and called directly.
		Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
		listener.setAccessible(true);
		((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
		// One refresh adds up to 10 older replies, e.g. with 10 of 16 shown the count becomes
		// min(20, 16) = 16, and the spinner is turned off afterwards.
		assertEquals(Math.min(shown + 10, total), rows.getAdapter().getCount() - 1);
		assertTrue(!swipe.isRefreshing());

		View root = chat.getView();
		int w = root.getWidth();
		int h = root.getHeight();
		// The list is scrolled to the top, then the root is laid out at full height and twice at
		// half, as when a keyboard opens; the newest row must end up visible.
		rows.setSelection(0);
		layout(root, w, h);
		layout(root, w, h / 2);
		layout(root, w, h / 2);
		assertEquals(rows.getAdapter().getCount() - 1, rows.getLastVisiblePosition());
	}

	private static void layout(View v, int w, int h) {
		// EXACTLY specs force this size whatever the views themselves would ask for.
		v.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
		v.layout(0, 0, w, h);
	}

	/** In the chat, the picture button's dialog, then one of its choices; what that choice starts. */
	private ShadowActivity.IntentForResult photoChoice(HDServiceCentreActivity centre, String choice) throws Exception {
		click(chat(centre), "hd_sdk_user_centre_service_online_image_btn");
		// The chat's picture button opens a dialog tagged TAG_DIALOG_PHOTO, and the chosen button
		// starts an activity for result, which the shadow records.
		click(shown(centre, HDServiceCentreActivity.TAG_DIALOG_PHOTO), choice);
		return shadowOf(centre).getNextStartedActivityForResult();
	}

	@Test
	public void albumPictureIsSentAsAnImageReply() throws Exception {
		HDServiceCentreActivity centre = centre("400-800-1234", "");
		ShadowActivity.IntentForResult pick = photoChoice(centre, "hd_sdk_user_centre_service_dialog_photo_btn");
		// The album choice asks to pick an image of any image type.
		assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
		assertEquals("image/*", pick.intent.getType());

		// A real 64 by 48 PNG is written to the cache, so the returned Uri points to a file that
		// holds data.
		File picture = new File(centre.getCacheDir(), "shot.png");
		Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
		FileOutputStream out = new FileOutputStream(picture);
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		// The result is delivered to the centre as if the album had returned this file's Uri.
		shadowOf(centre).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
		// The picture is sent as a reply whose content_type becomes image_reply, and the test
		// idles until it does.
		assertTrue(Platform.idleUntil(() -> "image_reply".equals(last().content_type)));
		assertTrue(new File(c.b(centre, last().content)).length() > 0);
	}

	/** The device's media scanner: Android has it turn the camera's file:// Uri of an app targeting below 30 into a content Uri. */
	public static class MediaScanner extends ContentProvider {
		@Override
		public Bundle call(String method, String path, Bundle extras) {
			// Any path asked about comes back in EXTRA_STREAM as a content Uri under
			// MediaStore.AUTHORITY.
			Bundle out = new Bundle();
			out.putParcelable(Intent.EXTRA_STREAM, new Uri.Builder().scheme("content").authority(MediaStore.AUTHORITY).path(path).build());
			return out;
		}

		/**
		 * Returning true reports the provider as loaded; the remaining methods return nothing.
		 */
		public boolean onCreate() {
			return true;
		}

		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			return null;
		}

		public String getType(Uri uri) {
			return null;
		}

		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}

	private static void delete(File file) {
		// listFiles gives null for a plain file or a missing path, which ends the recursion.
		// Contents are removed first because a non-empty folder cannot be deleted.
		File[] inside = file.listFiles();
		for (int i = 0; inside != null && i < inside.length; i++) {
			delete(inside[i]);
		}
		file.delete();
	}

	@Test
	public void cameraIsAskedForAPictureFile() throws Exception {
		// The scanner is registered at the media authority before the centre opens.
		Robolectric.setupContentProvider(MediaScanner.class, MediaStore.AUTHORITY);
		HDServiceCentreActivity centre = centre("400-800-1234", "");
		File folder = new File(HDServiceOnlineFragment.CAMRA_PATH);
		// Removing the folder's parent first means the isDirectory check below holds only if the
		// camera choice created the folder.
		delete(folder.getParentFile());
		// As Android does: a file:// Uri may not leave an app that targets 24 or more.
		if (centre.getApplicationInfo().targetSdkVersion >= 24) {
			// enableDeathOnFileUriExposure is not public API, so it is reached by reflection.
			StrictMode.class.getMethod("enableDeathOnFileUriExposure").invoke(null);
		}
		try {
			Intent capture = photoChoice(centre, "hd_sdk_user_centre_service_dialog_camera_btn").intent;
			assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
			Uri output = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
			// The output path must end in CAMRA_PATH/IMG_ followed by digits and .jpg.
			assertTrue(output.getPath().matches(".*/" + HDServiceOnlineFragment.CAMRA_PATH + "/IMG_\\d+\\.jpg"));
			assertTrue(folder.isDirectory());
		} finally {
			// The finally block turns the check off again and deletes the folder even when an
			// assertion fails, so later tests do not inherit either.
			StrictMode.class.getMethod("disableDeathOnFileUriExposure").invoke(null);
			delete(folder.getParentFile());
		}
	}
}
