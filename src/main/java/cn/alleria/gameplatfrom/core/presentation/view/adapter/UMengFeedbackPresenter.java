/*
 * Wraps the Umeng feedback SDK's default conversation as a list adapter that shows only the newest
 * part of the reply list. mCurrentMsgCount is the size of that window. getCount, getItem and
 * getView map a list position onto the tail of the reply list. loadOldData widens the window by
 * mLoadDataNum, and sendMsgToDev grows it by one for each sent reply. One shared instance is kept,
 * and each getInstance call swaps in the caller's context and IUMengFeedbackView, which supplies
 * row layouts and fills each row.
 */
package cn.alleria.gameplatfrom.core.presentation.view.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import cn.alleria.gameplatfrom.core.presentation.view.service.IUMengFeedbackView;
import cn.alleria.gameplatfrom.core.presentation.view.service.UMengImageCompressor;
import cn.alleria.gameplatfrom.core.utils.HDLog;
import cn.alleria.gameplatfrom.core.utils.SPUserInfoUtil;

import com.umeng.fb.FeedbackAgent;
import com.umeng.fb.SyncListener;
import com.umeng.fb.model.Conversation;
import com.umeng.fb.model.Reply;
import com.umeng.fb.model.UserInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * 反馈中心实现类
 *
 */
public class UMengFeedbackPresenter extends BaseAdapter {

	private final String TAG = getClass().getSimpleName();
	/**
	 * One instance per process, so the conversation's window survives the page. Each getInstance
	 * call hands it the page now showing, whose views it then fills.
	 */
	private static UMengFeedbackPresenter instance;
	private Context mContext;
	private IUMengFeedbackView mFeedbackView;
	private FeedbackAgent mFeed;
	private Conversation mConversation;
	/**
	 * Rows added per loadOldData call; changed through setLoadDataNum.
	 */
	private int mLoadDataNum = 10;
	private static final int VIEW_TYPE_COUNT = 2;
	private static final int VIEW_TYPE_USER = 0;
	private static final int VIEW_TYPE_DEV = 1;
	/**
	 * How many of the newest replies are shown; getCount and getCurrentPosition lower it to the
	 * reply total when the list is shorter.
	 */
	private int mCurrentMsgCount = 10;
	
	/**
	 * userInfo and contact are kept across calls, so each syncUserInfo overwrites the same "phone"
	 * entry.
	 */
	UserInfo userInfo = new UserInfo();
	Map<String, String> contact = new HashMap<String, String>();

	private UMengFeedbackPresenter(Context context, IUMengFeedbackView view) {
		mContext = context;
		mFeedbackView = view;
		// Built from the application context, so the agent is not tied to the first caller's page
		// even though this instance outlives it.
		mFeed = new FeedbackAgent(mContext.getApplicationContext());
		mConversation = mFeed.getDefaultConversation();

		// Registered only once, when the instance is constructed. Every conversation change widens
		// the window through loadOldData before the list redraws.
		mConversation.setOnChangeListener(new Conversation.OnChangeListener() {
			@Override
			public void onChange() {
				loadOldData();
				notifyDataSetChanged();
			}
		});
	}

	/**
	 * 取得实例对象
	 * 
	 * @param context
	 * @param view
	 * @return UMengFeedbackPresenter 实例
	 */
	public static UMengFeedbackPresenter getInstance(Context context,
			IUMengFeedbackView view) {
		// Only the first call constructs; later calls keep the same agent, conversation and
		// listener and just replace context and view.
		if (instance == null) {
			instance = new UMengFeedbackPresenter(context, view);
		}
		instance.mContext = context;
		instance.mFeedbackView = view;
		return instance;
	}

	@Override
	public int getCount() {
		int totalCount = mConversation.getReplyList().size();
		if (totalCount < mCurrentMsgCount) {
			mCurrentMsgCount = totalCount;
		}
		return mCurrentMsgCount;
	}

	/**
	 * Offsets a visible position onto the tail of the full reply list. With 25 replies and a
	 * window of 10, position 0 reads index 15 and position 9 reads index 24.
	 */
	private int getCurrentPosition(int position) {
		int totalCount = mConversation.getReplyList().size();
		if (totalCount < mCurrentMsgCount) {
			mCurrentMsgCount = totalCount;
		}
		return totalCount - mCurrentMsgCount + position;
	}

	@Override
	public Object getItem(int position) {
		int currentPosition = getCurrentPosition(position);
		return mConversation.getReplyList().get(currentPosition);
	}

	@Override
	public long getItemId(int position) {
		return getCurrentPosition(position);
	}

	@Override
	public int getViewTypeCount() {
		return VIEW_TYPE_COUNT;
	}

	@Override
	public int getItemViewType(int position) {
		// Any reply not marked "dev_reply", including "new_feedback", counts as a user row.
		// Recycled views are therefore handed back only to rows of the matching layout.
		int type = VIEW_TYPE_USER;
		int currentPosition = getCurrentPosition(position);
		Reply reply = mConversation.getReplyList().get(currentPosition);
		if (reply.type.equals("dev_reply")) {
			type = VIEW_TYPE_DEV;
		} else if (reply.type.equals("user_reply")) {
			type = VIEW_TYPE_USER;
		}
		return type;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		int currentPosition = getCurrentPosition(position);
		final Reply reply = mConversation.getReplyList().get(currentPosition);
		if (convertView == null) {
			LayoutInflater inflater = LayoutInflater.from(mContext);
			if ("dev_reply".equals(reply.type)) {
				convertView = inflater.inflate(
						mFeedbackView.getDevReplyLayoutId(), null);
			} else if ("user_reply".equals(reply.type)
					|| reply.type.equals("new_feedback")) {
				convertView = inflater.inflate(
						mFeedbackView.getUserReplyLayoutId(), null);
			}
		}

		if (reply.type.equals("user_reply")
				|| reply.type.equals("new_feedback")) {
			mFeedbackView.setUserReplyView(convertView, reply);
		} else if (reply.type.equals("dev_reply")) {
			mFeedbackView.setDevReplyView(convertView, reply);
		}
		Reply nextReply = null;
		HDLog.d("-----------listsize---------+"
				+ mConversation.getReplyList().size());
		HDLog.d("-----------position---------+" + currentPosition);
		// Passes the reply after this one in the full list to the view, or null when this is the
		// newest reply.
		if ((currentPosition + 1) < mConversation.getReplyList().size()) {
			HDLog.d("-----------position+1---------+" + (currentPosition + 1));
			nextReply = mConversation.getReplyList().get(currentPosition + 1);
		}

		mFeedbackView.onGetViewFromAdapter(convertView, reply, nextReply);

		return convertView;
	}

	/**
	 * 加载一定量的历史数据
	 */
	public void loadOldData() {
		int loadDataNum = mLoadDataNum;
		int totalCount = mConversation.getReplyList().size();
		// Caps the step so the window never passes the total. With a window of 10, a step of 10
		// and 25 replies, the first call adds 10 and the next adds 5. Once everything is shown it
		// adds 0, and that added count is what onLoadOldDataSuccess receives.
		if ((mCurrentMsgCount + loadDataNum) >= totalCount) {
			loadDataNum = totalCount - mCurrentMsgCount;
		}
		mCurrentMsgCount += loadDataNum;

		notifyDataSetChanged();
		mFeedbackView.onLoadOldDataSuccess(loadDataNum);
	}

	/**
	 * 从相册获取数据传输到服务端
	 * 
	 * @param data
	 */
	public void getPhotoFromAlbum(Intent data) {
		// Compression and upload start only when this call returns true.
		boolean isRightImage = UMengImageCompressor.a(mContext, data.getData());
		// 选择的这个文件是可以上传的
		if (isRightImage) {
			// The name is "R" plus a random UUID. The Handler, created on the calling thread,
			// receives the resulting name in msg.obj and sends it as an image reply.
			String fileName = "R" + UUID.randomUUID().toString();
			UMengImageCompressor.compressImage(mContext, data.getData(), fileName,
					new Handler() {
						@Override
						public void handleMessage(Message msg) {
							super.handleMessage(msg);
							// 将图片提交到友盟服务器
							String filename = (String) msg.obj;
							sendMsgToDev(filename, "image_reply");
						}
					});
		}
	}

	/**
	 * 发出消息
	 * 
	 * @param replyMsg
	 * @param contentType
	 */
	public void sendMsgToDev(String replyMsg, String contentType) {
		// "audio_reply" and unknown types add nothing here, yet the window still grows by one and
		// a sync still runs.
		if (contentType.equals("text_reply")) {
			mConversation.addUserReply(replyMsg);
		} else if (contentType.equals("image_reply")) {
			mConversation.addUserReply("", replyMsg, "image_reply",
					-1.0F);
		} else if (contentType.equals("audio_reply")) {

		}
		// Widens the window so the reply just added shows without pushing the oldest visible one
		// out.
		mCurrentMsgCount++;
		// 发消息
		syncToUmeng();
	}

	/**
	 * 同步数据到umeng服务器
	 */
	public void syncToUmeng() {
		// 设置同步监听器
		mConversation.sync(new SyncListener() {
			@Override
			public void onSendUserReply(List<Reply> reply) {
				Log.d(TAG, "onSendUserReply");
				// Only a non-empty list of sent replies triggers a redraw; the dev callback below
				// applies the same rule.
				if (reply != null && reply.size() >= 1) {
					notifyDataSetChanged();
				} else {
					Log.d(TAG, "user 用户没有发送新的消息");
				}
			}

			@Override
			public void onReceiveDevReply(List<Reply> reply) {
				Log.d(TAG, "onReceiveDevReply");
				if (reply != null && reply.size() >= 1) {
					notifyDataSetChanged();
				} else {
					Log.d(TAG, "dev 开发者没有新的回复");
				}
			}
		});
	}
	
	/**
	 * 同步用户信息到友盟服务器
	 * 
	 */
	public void syncUserInfo() {
		contact.put("phone", SPUserInfoUtil.getUsername(mContext));
		userInfo.setContact(contact);
		mFeed.setUserInfo(userInfo);
		
		// The update runs on a new thread instead of the caller's, after the contact has been set
		// on the agent.
		new Thread(new Runnable() {

			@Override
			public void run() {
				mFeed.updateUserInfo();
				
			}
		}).start();
	}

	/**
	 * 使用指定的监听器同步
	 * 
	 * @param syncListener
	 */
	public void setSyncListener(SyncListener syncListener) {
		// Starts a sync at once with the given listener; unlike syncToUmeng, nothing here
		// refreshes the list.
		mConversation.sync(syncListener);
	}

	/**
	 * 设置回复消息数量的当前值
	 * 
	 * @param num
	 */
	public void setReplyMsgCount(int num) {
		// Sets the window size directly; a value above the reply total is lowered at the next
		// getCount.
		mCurrentMsgCount = num;
	}

	/**
	 * 设置下拉加载的数据量
	 * 
	 * @param num
	 */
	public void setLoadDataNum(int num) {
		mLoadDataNum = num;
	}

	/**
	 * 取得BaseAdapter
	 * 
	 * @return
	 */
	public BaseAdapter getAdapter() {
		return this;
	}

}
