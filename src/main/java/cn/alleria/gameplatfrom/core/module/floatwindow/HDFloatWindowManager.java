/*
 * Shows a draggable floating button, an expandable menu and a drop-zone launcher as three windows
 * over a host Activity, through one shared singleton. init inflates the views, wires their
 * listeners and sets window params, and must run before show or hide; both post their work to the
 * main thread. A drag clamps the button to the screen, and on release it snaps to the nearer side
 * edge or offers to close the float if it was dropped on the launcher. A 10 s countdown, restarted
 * on each release, closes the menu, dims the button and then slides it partly off the edge. A
 * background thread asks the main handler every 60 s to sync the feedback conversation and shows
 * red dots when developer replies arrive.
 */
package cn.alleria.gameplatfrom.core.module.floatwindow;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.WindowManager;
import android.view.WindowManager.LayoutParams;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.alleria.gameplatfrom.core.presentation.view.service.HDServiceCentreActivity;
import cn.alleria.gameplatfrom.core.presentation.view.usercenter.HDUserCentreActivity;
import cn.alleria.gameplatfrom.core.presentation.view.welfare.HDWelfareActivity;
import cn.alleria.gameplatfrom.core.utils.ResourcesUtil;
import cn.alleria.gameplatfrom.core.utils.SPUserInfoUtil;
import cn.alleria.gameplatfrom.core.utils.SettingSPUtil;
import cn.alleria.gameplatfrom.core.widgets.HDWarningDialog;

import com.umeng.analytics.MobclickAgent;
import com.umeng.fb.FeedbackAgent;
import com.umeng.fb.SyncListener;
import com.umeng.fb.model.Conversation;
import com.umeng.fb.model.Reply;

import java.util.List;

/**
 * 浮窗管理类
 */
public class HDFloatWindowManager {

	/**
	 * Full idle countdown in ms (10,000); when it finishes, the button slides into the edge.
	 */
	private static final int DOWN_TOTAL_TIME = 1000 * 10;

	/**
	 * When less than 3,000 ms remain, each tick switches the button to its dimmed drawables.
	 */
	private static final int DOWN_CHANGE_BUTTON_TIME = 1000 * 3;

	/**
	 * When less than 5,000 ms remain, each tick closes the menu if it is open.
	 */
	private static final int DOWN_CLOSE_MENU_TIME = 1000 * 5;


	/**
	 * One timer shared by all callers: startCountDown creates it lazily and restarts it,
	 * canelCountDown and the menu items stop it.
	 */
	private CountDownTimer mCountDownTimer;

	private LinearLayout mFloatWindowMenu;

	private LinearLayout mFloatWindowButton;
	private LinearLayout mFWMLayout;
	private FrameLayout mFWBFrameLayout;

	private LinearLayout mUserCenter;
	private LinearLayout mService;
	private LinearLayout mWelfare;

	private ImageView mBigImageView;
	private ImageView mSmallImageView;
	private ImageView mFWBImageView;

	private WindowManager mWindowManager;

	/**
	 * Offset of the grab point inside the button, taken on ACTION_DOWN so the button does not jump
	 * under the finger.
	 */
	private float mTouchStartX = 0;
	private float mTouchStartY = 0;
	/**
	 * Last raw touch position, with y shifted up by 25 px; updateViewPosition reads both.
	 */
	private float x = 0;
	private float y = 0;
	/**
	 * Display width and height in px, read once in init and used for clamping, snapping and
	 * edge-side checks.
	 */
	private int w = 0;
	private int h = 0;
    /**
     * Left edge of the launcher window in screen px; its params keep x at 0, so isReadyToLaunch
     * reads this instead.
     */
    private int  mLauncherX = 0;

	/**
	 * Becomes true or false only when the open or close animation ends, not when it starts.
	 */
	private boolean isShowMenu = false;
	/**
	 * Guards addView and removeView so that each window is added or removed once per show/hide
	 * cycle.
	 */
	private boolean isShowFloat = false;
	private boolean isRight = false;
	/**
	 * True once the slide-into-edge animation has finished; while it is set, taps do not toggle
	 * the menu.
	 */
	private boolean isInner = false;

	private Bundle mBundle;

	private Activity mContext;

	/**
	 * These params are changed in place and passed back to updateViewLayout after each move.
	 */
	private WindowManager.LayoutParams mFloatWindowButtonParam = new WindowManager.LayoutParams();
	private WindowManager.LayoutParams mFloatWindowMenuParam = new WindowManager.LayoutParams();
	private WindowManager.LayoutParams mFloatWindowLauncherParam = new WindowManager.LayoutParams();


    private FloatWindowLauncher mLauncherWindowLinear;

	//友盟反馈对象
	private Conversation mConversation;

	//友盟反馈定时同步处理
	private Handler mMainHandle;

	private LooperThread mLooperThread;

	/**
	 * Holder idiom: the instance is built when getInstance first touches this class, and the JVM's
	 * class initialisation makes that happen once.
	 */
	private static class SingletonHolder {
		private static HDFloatWindowManager instance = new HDFloatWindowManager();
	}

	private HDFloatWindowManager() {
		
	}

	public static HDFloatWindowManager getInstance() {
		return SingletonHolder.instance;
	}

    /**
     * The bundle is copied into every activity the menu launches, and check() refuses to show
     * anything while it is null.
     */
    public Bundle getBundle() {
        return mBundle;
    }


    public void setBundle(Bundle bundle) {
		mBundle = bundle;
	}

	/**
	 * Must run before show() or hide(). Each call inflates new views and asks for a feedback sync;
	 * the polling thread starts on the first call only and then serves the latest handler.
	 */
	public void init(Activity context) {
		this.mContext = context;
		mConversation = new FeedbackAgent(mContext).getDefaultConversation();
		// The handler runs on the main looper, so the sync callbacks can touch the red-dot views
		// directly.
		mMainHandle = new Handler(mContext.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				mConversation.sync(new SyncListener() {
					@Override
					public void onSendUserReply(List<Reply> replyList) {
					}

					@Override
					public void onReceiveDevReply(List<Reply> replyList) {
						if (null != replyList && replyList.size() > 0) {
							// The dots appear only while the stored feedback state is empty. The
							// "new" flag written here is the one showFlaot reads to decide whether
							// to hide them.
							if (SettingSPUtil.getUmFeedbackState(mContext).equals("")) {
								SettingSPUtil.setUmFeedbackNew(mContext, "1");
								mBigImageView.setVisibility(View.VISIBLE);
								mSmallImageView.setVisibility(View.VISIBLE);
							} 
						} 
					}
				});
			}
		};

		// Inflated without a parent, because each root is added to the WindowManager as its own
		// window.
		mFloatWindowButton = (LinearLayout) LayoutInflater.from(mContext).inflate(
				ResourcesUtil.getLayout("hd_sdk_float_window_button"), null);
		mFloatWindowMenu = (LinearLayout) LayoutInflater.from(mContext).inflate(
				ResourcesUtil.getLayout("hd_sdk_float_window_menu"), null);

        mLauncherWindowLinear = new FloatWindowLauncher(mContext);


		mWindowManager = context.getWindowManager();
		w = mWindowManager.getDefaultDisplay().getWidth();
		h = mWindowManager.getDefaultDisplay().getHeight();

		mFWBFrameLayout = (FrameLayout) mFloatWindowButton
				.findViewById(ResourcesUtil.getId("hd_sdk_float_window_button_FrameLayout"));

		mBigImageView = (ImageView) mFloatWindowButton
				.findViewById(ResourcesUtil.getId("hd_sdk_float_window_image_red_ImageView"));
		mSmallImageView = (ImageView) mFloatWindowMenu
				.findViewById(ResourcesUtil.getId("hd_sdk_float_window_menu_user_service_red_imageView"));
		mFWBImageView = (ImageView) mFloatWindowButton
				.findViewById(ResourcesUtil.getId("hd_sdk_float_window_button_ImageView"));

		// Touch handling for drag, snap and the launcher. Clicks are left to the click listener
		// below.
		mFWBFrameLayout.setOnTouchListener(new OnTouchListener() {
			boolean isMove = false;

			public boolean onTouch(View v, MotionEvent event) {
				x = event.getRawX();
				y = event.getRawY() - 25;
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					isMove = false;
					mTouchStartX = event.getX();
					mTouchStartY = event.getY();
					// Any touch stops the idle countdown and restores the opaque drawables; a
					// button slid into the edge slides back out.
					canelCountDown(mContext);
					if (isInner) {
						amToSideOut();
					}
					break;
				case MotionEvent.ACTION_MOVE:
					if (!isShowMenu) {
						// A move is skipped unless the finger has gone at least 5 px on both axes,
						// so a 20 px purely horizontal drag with 2 px vertical drift does not move
						// the button.
						if (Math.abs(mTouchStartX - event.getX()) < 5 || Math.abs(mTouchStartY - event.getY()) < 5) {
							break;
						}
                        updateViewPosition();
                        // The launcher becomes visible during a drag and is told whether the
                        // button's current position is inside the drop zone.
                        mLauncherWindowLinear.updateLauncherStatus(isReadyToLaunch());
                        mLauncherWindowLinear.setVisibility(View.VISIBLE);

                        isMove = true;
                    }
					break;
				case MotionEvent.ACTION_UP:
                    // On release: hide the launcher, offer the close dialog if the button was
                    // dropped in the zone, and restart the idle countdown.
                    mLauncherWindowLinear.setVisibility(View.GONE);

                    ClosedWindow();

                    startCountDown(mContext);

					// Only a real drag snaps to the side; a tap leaves the position alone.
					if (isMove) {
						updateViewToSide();
						mTouchStartX = mTouchStartY = 0;

					} else {
						mTouchStartX = mTouchStartY = 0;
					}
					break;
				}
				// True after a drag consumes the ACTION_UP, so the view never performs its click;
				// false lets a tap reach onClick.
				return isMove;
			}
		});

		// Taps are ignored while the button sits in the edge. The same touch's ACTION_DOWN starts
		// the slide-out, and isInner clears only when that animation ends.
		mFWBFrameLayout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				if (!isInner) {
					if (isShowMenu) {
						amMenuToClose();
					} else {
						amButtonToOpen();
						amMenuToOpen();
					}
				}
			}
		});

		mFWMLayout = (LinearLayout) mFloatWindowMenu
				.findViewById(ResourcesUtil.getId("hd_sdk_float_window_menu_LinearLayout"));
		// Returning false leaves menu touches unconsumed, so the item buttons still get their
		// clicks.
		mFWMLayout.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return false;
			}
		});

		mUserCenter = (LinearLayout) mFloatWindowMenu
				.findViewById(ResourcesUtil.getId("hd_sdk_float_window_menu_user_center_Button"));
		mService = (LinearLayout) mFloatWindowMenu
				.findViewById(ResourcesUtil.getId("hd_sdk_float_window_menu_user_service_Button"));
		mWelfare = (LinearLayout) mFloatWindowMenu
				.findViewById(ResourcesUtil.getId("hd_sdk_float_window_menu_welfare_Button"));

		// Each menu item logs an analytics event, opens its activity in a new task with the shared
		// bundle, closes the menu and stops the countdown.
		mUserCenter.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				MobclickAgent.onEvent(mContext, "Personal_Center_Bu");
				Intent intent = new Intent(mContext, HDUserCentreActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent.putExtras(mBundle);
				mContext.startActivity(intent);
				amMenuToClose();
				mCountDownTimer.cancel();
			}
		});

		mService.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				MobclickAgent.onEvent(mContext, "Service");
				Intent intent = new Intent(mContext, HDServiceCentreActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent.putExtras(mBundle);
				mContext.startActivity(intent);
				amMenuToClose();
				mCountDownTimer.cancel();
			}
		});

		mWelfare.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				MobclickAgent.onEvent(mContext, "Welfare");
				Intent intent = new Intent(mContext, HDWelfareActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent.putExtras(mBundle);
				mContext.startActivity(intent);
				amMenuToClose();
				mCountDownTimer.cancel();
			}
		});

		// setMenuButton hides disabled items, the three init methods fill the window params, and
		// updateViewToSide then works from the reset x of 0, so the button starts on the left with
		// isRight false.
		setMenuButton();
        initFloatWindowLauncher();
		initFloatWindowButton();
		initFloatWindowMenu();
		updateViewToSide();

		// The first init starts the polling thread. Later calls only send one immediate sync,
		// because the running thread posts to whatever handler the field holds now.
		if (mLooperThread == null) {
			mLooperThread = new LooperThread();
			mLooperThread.start();
		} else {
			mMainHandle.sendMessage(new Message());
		}

	}

	/**
	 * 更新悬浮框位置
	 */
	private void updateViewPosition() {
		// 更新浮动窗口位置参数
		int m_x = (int) (x - mTouchStartX);
		// Clamps the top-left corner so the button stays on screen; with w 1080 and a button 120
		// wide, m_w is 960, and raw x 1000 minus grab offset 30 gives 970, clamped to 960.
		int m_y = (int) (y - mTouchStartY);
		int m_w = w - mFWBFrameLayout.getWidth();
		int m_h = h - mFWBFrameLayout.getHeight();

		if (m_x <= 0) {
			m_x = 0;
		} else if (m_x > m_w) {
			m_x = m_w;
		}

		if (m_y <= 0) {
			m_y = 0;
		} else if (m_y > m_h) {
			m_y = m_h;
		}

		mFloatWindowButtonParam.x = m_x; // 相对于屏幕左上角的x坐标值
		mFloatWindowButtonParam.y = m_y; // 相对于屏幕左上角的y坐标值
		mWindowManager.updateViewLayout(mFloatWindowButton, mFloatWindowButtonParam); // 刷新显示
	}

	/**
	 * 悬浮框移到边缘
	 */
	private void updateViewToSide() {
		try {
			// Snaps to the nearer edge: with w 1080 and a button 120 wide, x 600 (over 540)
			// becomes 960, and x 300 becomes 0. isRight is then taken from the snapped x.
			mFloatWindowButtonParam.x = mFloatWindowButtonParam.x > w / 2 ? w - mFWBFrameLayout.getWidth() : 0;
			isRight = mFloatWindowButtonParam.x > w / 2;
			mWindowManager.updateViewLayout(mFloatWindowButton, mFloatWindowButtonParam);

			// The menu window hugs the same edge as the button and shares its y, so it opens
			// beside it. Any exception from updateViewLayout, such as views not yet added, is
			// absorbed.
			mFloatWindowMenuParam.x = mFloatWindowButtonParam.x > (w / 2) ? w - mFWMLayout.getWidth() : 0;
			mFloatWindowMenuParam.y = mFloatWindowButtonParam.y;
			mWindowManager.updateViewLayout(mFloatWindowMenu, mFloatWindowMenuParam);
		} catch (Exception e) {
		}
	}

	/**
	 * Plays the left or right animation resource on the inner image, chosen by side; the 300 ms
	 * linear timing set here overrides the resource's own timing.
	 */
	private void amButtonToOpen() {
		if (mFWBImageView != null) {
			Animation operatingAnim = null;
			if (isRight) {
				operatingAnim = AnimationUtils.loadAnimation(mContext,
						ResourcesUtil.getAnim("hd_sdk_float_window_anim_right"));
			} else {
				operatingAnim = AnimationUtils.loadAnimation(mContext,
						ResourcesUtil.getAnim("hd_sdk_float_window_anim_left"));
			}
			if (null != operatingAnim) {
				LinearInterpolator lin = new LinearInterpolator();
				operatingAnim.setInterpolator(lin);
				operatingAnim.setDuration(300);
				mFWBImageView.startAnimation(operatingAnim);
			}
		}
	}

	/**
	 * Same as amButtonToOpen with the two animation resources swapped for each side.
	 */
	private void amButtonToClose() {
		if (mFWBImageView != null) {
			Animation operatingAnim = null;
			if (isRight) {
				operatingAnim = AnimationUtils.loadAnimation(mContext,
						ResourcesUtil.getAnim("hd_sdk_float_window_anim_left"));
			} else {
				operatingAnim = AnimationUtils.loadAnimation(mContext,
						ResourcesUtil.getAnim("hd_sdk_float_window_anim_right"));
			}
			if (null != operatingAnim) {
				LinearInterpolator lin = new LinearInterpolator();
				operatingAnim.setInterpolator(lin);
				operatingAnim.setDuration(300);
				mFWBImageView.startAnimation(operatingAnim);
			}
		}
	}

	/**
	 * Button window: it takes no key focus, may sit beyond screen bounds, and uses top-left
	 * gravity so that x and y are plain offsets from the screen's top-left, which clamping and
	 * snapping assume.
	 */
	private void initFloatWindowButton() {

		mFloatWindowButtonParam.type = LayoutParams.TYPE_APPLICATION; 
		mFloatWindowButtonParam.format = PixelFormat.RGBA_8888;
		mFloatWindowButtonParam.flags = LayoutParams.FLAG_NOT_FOCUSABLE;
		mFloatWindowButtonParam.flags |= LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH;
		mFloatWindowButtonParam.flags |= LayoutParams.FLAG_LAYOUT_NO_LIMITS;
		mFloatWindowButtonParam.alpha = 1.0f;
		mFloatWindowButtonParam.gravity = Gravity.LEFT | Gravity.TOP;
		mFloatWindowButtonParam.x = 0;
		mFloatWindowButtonParam.y = 0;
		mFloatWindowButtonParam.width = LayoutParams.WRAP_CONTENT;
		mFloatWindowButtonParam.height = LayoutParams.WRAP_CONTENT;
	}

	/**
	 * Same setup as the button window. Its x and y are set later by updateViewToSide.
	 */
	private void initFloatWindowMenu() {
		mFloatWindowMenuParam.type = LayoutParams.TYPE_APPLICATION; // 应用窗口类型
		mFloatWindowMenuParam.format = PixelFormat.RGBA_8888; // 支持透明
		mFloatWindowMenuParam.flags = LayoutParams.FLAG_NOT_FOCUSABLE;// 焦点
		mFloatWindowMenuParam.flags |= LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH;// 监听窗口外触摸
		mFloatWindowMenuParam.flags |= LayoutParams.FLAG_LAYOUT_NO_LIMITS;// 允许超出屏幕
		mFloatWindowMenuParam.alpha = 1.0f; // 透明度
		mFloatWindowMenuParam.gravity = Gravity.LEFT | Gravity.TOP; // 调整悬浮窗口至左上角
		mFloatWindowMenuParam.x = 0;
		mFloatWindowMenuParam.y = 0;
		mFloatWindowMenuParam.width = LayoutParams.WRAP_CONTENT; // 宽高
		mFloatWindowMenuParam.height = LayoutParams.WRAP_CONTENT;
	}

    private void initFloatWindowLauncher() {
        mFloatWindowLauncherParam.type = LayoutParams.TYPE_APPLICATION; // 应用窗口类型
        mFloatWindowLauncherParam.format = PixelFormat.RGBA_8888; // 支持透明
        mFloatWindowLauncherParam.x = 0;
        // The launcher's left edge when centred horizontally; with a screen 1080 wide and viewWidth
        // 200 this gives 440. It is stored for isReadyToLaunch; the gravity centres the window.
        mLauncherX=mWindowManager.getDefaultDisplay().getWidth()/2-FloatWindowLauncher.viewWidth/2;
        // y counts from the top, so the launcher sits in the bottom strip that isReadyToLaunch tests.
        mFloatWindowLauncherParam.y = mWindowManager.getDefaultDisplay().getHeight()-FloatWindowLauncher.viewHeight;
        // With horizontal centring, x 0 means centred, so the window's left edge is known only
        // through mLauncherX.
        mFloatWindowLauncherParam.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        // The launcher's fixed size also sets the drop-zone width that isReadyToLaunch checks.
        mFloatWindowLauncherParam.width = FloatWindowLauncher.viewWidth; // 宽高
        mFloatWindowLauncherParam.height = FloatWindowLauncher.viewHeight;
    }

	/**
	 * The timer, and the context its ticks use, come from the first call. start() always restarts
	 * the full 10 s: menu closed below 5 s, dimmed below 3 s, slid in at the end.
	 */
	private void startCountDown(final Context context) {
		if (mCountDownTimer == null) {
			mCountDownTimer = new CountDownTimer(DOWN_TOTAL_TIME, 1000) {
						@Override
						public void onFinish() {
							amToSideInner();
							mCountDownTimer.cancel();
						}

						@Override
						public void onTick(long time) {
							if (time < DOWN_CLOSE_MENU_TIME) {
								if (isShowMenu) {
									amMenuToClose();
								}
							}
							if (time < DOWN_CHANGE_BUTTON_TIME) {
								changeImageBackground(context, true);
							}
						}
					};
		}
		mCountDownTimer.start();
	}

	/**
	 * Restores the normal drawables and stops the timer; does nothing if no timer has been created
	 * yet.
	 */
	private void canelCountDown(Context context) {
		if (mCountDownTimer != null) {
			changeImageBackground(context, false);
			mCountDownTimer.cancel();
		}
	}

	/**
	 * Drawable changes are posted to the main looper. Dimming is skipped while the menu is open,
	 * but restoring always applies.
	 */
	private void changeImageBackground(final Context context, final boolean isTransparent) {
		Handler h = new Handler(Looper.getMainLooper());
		// 异步
		h.post(new Runnable() {
			@Override
			public void run() {
				if (isTransparent) {
					if (!isShowMenu) {
						if (mFWBFrameLayout != null) {
							mFWBFrameLayout.setBackgroundDrawable(context.getResources().getDrawable(
                                    ResourcesUtil.getDrawable("hd_sdk_float_window_n_btn_bg")));
						}
						if (mFWBImageView != null) {
							mFWBImageView.setImageDrawable(context.getResources().getDrawable(
									ResourcesUtil.getDrawable("hd_sdk_float_window_within_n__btn_bg")));
						}
					}
				} else {
					if (mFWBFrameLayout != null) {
						mFWBFrameLayout.setBackgroundDrawable(context.getResources().getDrawable(
								ResourcesUtil.getDrawable("hd_sdk_float_window_btn_bg")));
					}
					if (mFWBImageView != null) {
						mFWBImageView.setImageDrawable(context.getResources().getDrawable(
								ResourcesUtil.getDrawable("hd_sdk_float_window_within_btn_bg")));
					}
				}
			}
		});
	}

	/**
	 * Grows the menu horizontally from zero with the pivot near the button's side (0.9 on the
	 * right, 0.1 on the left), putting the 115 px padding on the side facing the button.
	 */
	private void amMenuToOpen() {
		if (mFWMLayout != null) {
			mFWMLayout.setVisibility(View.VISIBLE);
			ScaleAnimation expandAnim = null;
			if (isRight) {
				mFWMLayout.setPadding(20, 10, 115, 10);
				expandAnim = new ScaleAnimation(0.0f, 1.0f, 1.0f, 1.0f, Animation.RELATIVE_TO_SELF, 0.9f,
						Animation.RELATIVE_TO_SELF, 1.0f);
			} else {
				mFWMLayout.setPadding(115, 10, 20, 10);
				expandAnim = new ScaleAnimation(0.0f, 1.0f, 1.0f, 1.0f, Animation.RELATIVE_TO_PARENT, 0.1f,
						Animation.RELATIVE_TO_PARENT, 1.0f);
			}
			expandAnim.setDuration(300);
			expandAnim.setInterpolator(new DecelerateInterpolator());
			expandAnim.setFillAfter(true);
			expandAnim.setAnimationListener(new Animation.AnimationListener() {
				@Override
				public void onAnimationStart(Animation animation) {
				}

				@Override
				public void onAnimationRepeat(Animation animation) {
				}

				@Override
				public void onAnimationEnd(Animation animation) {
					mFWMLayout.setVisibility(View.VISIBLE);
					// The menu counts as shown only after the 300 ms animation ends, so a second
					// tap during it starts another open.
					isShowMenu = true;
					mFWBImageView.clearAnimation();
				}
			});
			mFWMLayout.startAnimation(expandAnim);
		}
	}

	private void amMenuToClose() {
		if (mFWMLayout != null) {
			ScaleAnimation expandAnim = null;
			if (isRight) {
				mFWMLayout.setPadding(20, 10, 115, 10);
				// Both scale factors go from 1 to 0, so the menu shrinks horizontally and vertically
				// at once.
				expandAnim = new ScaleAnimation(1.0f, 0.0f, 1.0f, 0.0f, Animation.RELATIVE_TO_SELF, 0.9f,
						Animation.RELATIVE_TO_SELF, 1.0f);
			} else {
				mFWMLayout.setPadding(115, 10, 20, 10);
				expandAnim = new ScaleAnimation(1.0f, 0.0f, 1.0f, 0.0f, Animation.RELATIVE_TO_SELF, 0.1f,
						Animation.RELATIVE_TO_SELF, 1.0f);
			}
			expandAnim.setDuration(300);
			expandAnim.setInterpolator(new DecelerateInterpolator());
			expandAnim.setFillAfter(true);
			expandAnim.setAnimationListener(new Animation.AnimationListener() {
				@Override
				public void onAnimationStart(Animation animation) {
				}

				@Override
				public void onAnimationRepeat(Animation animation) {
				}

				@Override
				public void onAnimationEnd(Animation animation) {
					// GONE is set only at animation end; fill-after keeps the shrunk frame drawn
					// until then.
					mFWMLayout.setVisibility(View.GONE);
					isShowMenu = false;
					mFWBImageView.clearAnimation();
				}
			});
			mFWMLayout.startAnimation(expandAnim);
		}
	}

	/**
	 * Moves the frame 70% of its parent's width outward over 500 ms. Fill-after keeps it drawn
	 * there while the window itself stays put.
	 */
	private void amToSideInner() {
		int _time = 500;
		if (mFWBFrameLayout != null) {
			Animation animation = null;
			if (isRight) {
				animation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0, Animation.RELATIVE_TO_PARENT, 0.7f,
						Animation.RELATIVE_TO_PARENT, 0, Animation.RELATIVE_TO_PARENT, 0);
			} else {
				animation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0, Animation.RELATIVE_TO_PARENT, -0.7f,
						Animation.RELATIVE_TO_PARENT, 0, Animation.RELATIVE_TO_PARENT, 0);
			}
			animation.setDuration(_time);
			animation.setFillAfter(true);
			animation.setAnimationListener(new Animation.AnimationListener() {
				@Override
				public void onAnimationStart(Animation animation) {
				}

				@Override
				public void onAnimationRepeat(Animation animation) {
				}

				@Override
				public void onAnimationEnd(Animation animation) {
					isInner = true;
				}
			});
			mFWBFrameLayout.startAnimation(animation);
		}
	}

	/**
	 * Slides the frame back from outside its edge to its normal place: on the right from one
	 * parent width, on the left from minus one own width.
	 */
	private void amToSideOut() {
		int _time = 500;
		if (mFWBFrameLayout != null) {
			Animation animation = null;
			if (isRight) {
				animation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 1.0f, Animation.RELATIVE_TO_PARENT, 0,
						Animation.RELATIVE_TO_PARENT, 0, Animation.RELATIVE_TO_PARENT, 0);
			} else {
				animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, -1.0f, Animation.RELATIVE_TO_SELF, 0,
						Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0);
			}
			animation.setDuration(_time);
			animation.setFillAfter(true);
			animation.setAnimationListener(new Animation.AnimationListener() {
				@Override
				public void onAnimationStart(Animation animation) {
				}

				@Override
				public void onAnimationRepeat(Animation animation) {
				}

				@Override
				public void onAnimationEnd(Animation animation) {
					isInner = false;
				}
			});

			mFWBFrameLayout.startAnimation(animation);
		}
	}

	/**
	 * Adds the launcher, menu and button windows in that order, so the button, added last, stacks
	 * above the others. The flag stops a second show from adding the same views again.
	 */
	private void showFlaot() {
		if (mFWBFrameLayout != null && !isShowFloat) {
            mWindowManager.addView(mLauncherWindowLinear, mFloatWindowLauncherParam);
			mWindowManager.addView(mFloatWindowMenu, mFloatWindowMenuParam);
			mWindowManager.addView(mFloatWindowButton, mFloatWindowButtonParam);
			mFWBFrameLayout.setVisibility(View.VISIBLE);
			mFWMLayout.setVisibility(View.GONE);
			isShowFloat = true;
			isInner = false;
			// Red dots stay visible only once the feedback "new" flag has been stored as
			// non-empty.
			if (SettingSPUtil.getUmFeedbackNew(mContext).equals("")) {
				mBigImageView.setVisibility(View.GONE);
				mSmallImageView.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * Removes all three windows and resets the shown and menu flags; isInner is left as it was.
	 */
	private void hideFlaot() {
		if (mFWBFrameLayout != null && isShowFloat) {
            mWindowManager.removeView(mLauncherWindowLinear);
			mWindowManager.removeView(mFloatWindowButton);
			mWindowManager.removeView(mFloatWindowMenu);
			mFWBFrameLayout.setVisibility(View.GONE);
			mFWMLayout.setVisibility(View.GONE);
			isShowFloat = false;
			isShowMenu = false;
		}
	}

	/**
	 * 悬浮窗口显示
	 */
	public void show() {
		if (check()) {
			// 切换到主线程执行
			Handler h = new Handler(Looper.getMainLooper());
			h.post(new Runnable() {
				@Override
				public void run() {
					showFlaot();
					startCountDown(mContext);
					if (!isInner) {
						changeImageBackground(mContext, false);
					}
				}
			});
		}
	}

	/**
	 * 悬浮窗口隐藏
	 */
	public void hide() {
		Handler h = new Handler(Looper.getMainLooper());
		h.post(new Runnable() {
			@Override
			public void run() {
				if (mCountDownTimer != null) {
					mCountDownTimer.cancel();
				}
				hideFlaot();
			}
		});
	}

    /**
     * 浮窗销毁
     */
    public void destroy() {
        // The windows may already be gone (onStop hides them); hideFlaot removes only those
        // still shown, the launcher included, and resets the flags for a later init.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        hideFlaot();
        // With the bundle cleared, check() rejects show() until setBundle is called again.
        if (mBundle != null) {
            mBundle = null;
        }
    }

    /**
     * 悬浮窗菜单控制浮窗组件的显示
     */
	private void setMenuButton() {
        mLauncherWindowLinear.setVisibility(View.GONE);
		if (SettingSPUtil.getWindowAccountState(mContext) == 1) {
			mUserCenter.setVisibility(View.GONE);
		}
		if (SettingSPUtil.getWindowServiceState(mContext) == 1) {
			mService.setVisibility(View.GONE);
		}
		if (SettingSPUtil.getWindowWelfareState(mContext) == 1) {
			mWelfare.setVisibility(View.GONE);
		}
	}

	/**
	 * 验证悬浮窗口显示可行性
	 */
	private boolean check() {
		if (1 == SettingSPUtil.getWindowState(mContext)) {
			return false;
		}
		if (!SettingSPUtil.getIsClosed(mContext)) {
			return false;
		}
		if (mBundle == null) {
			return false;
		} else {
			String userId = SPUserInfoUtil.getUid(mContext);
			if (TextUtils.isEmpty(userId)) {
				return false;
			}
			String userName = SPUserInfoUtil.getNickName(mContext);
			if (TextUtils.isEmpty(userName)) {
				return false;
			}
		}
		return true;
	}

	/**
	 * True once init has built the launcher, whether or not its window is visible or added.
	 */
	public boolean isLauncherWindowShowing() {
        return mLauncherWindowLinear != null;
	}

    /**
     * Tests the button's top-left corner against the drop zone. With mLauncherX 440, width 200 and
     * launcher y 1720, a button at (500, 1800) is inside, and one at (700, 1800) is not.
     */
    public boolean isReadyToLaunch() {
        return  mFloatWindowButtonParam.x >= mLauncherX&&
                mFloatWindowButtonParam.x <= mLauncherX+mFloatWindowLauncherParam.width &&
                mFloatWindowButtonParam.y >= mFloatWindowLauncherParam.y;
    }

    /**
     * On confirm, hides the float and stores the closed flag as false, so check() blocks later
     * shows; cancel only dismisses.
     */
    private void ClosedWindow(){
        if(isReadyToLaunch()){
            HDWarningDialog.Builder sureOrcancel = new HDWarningDialog.Builder(mContext);
            sureOrcancel.setTitle(ResourcesUtil.getString("hd_sdk_quick_into_str_2"));
            sureOrcancel.setMessage(ResourcesUtil.getString("hd_sdk_user_centre_home_str_11"), HDWarningDialog.CODE_DELETE_IMAGE);
            sureOrcancel.setPositiveButton(ResourcesUtil.getString("hd_sdk_ok"), new DialogInterface.OnClickListener()
            {
                @Override
                public void onClick(DialogInterface dialog, int which)
                {
                    dialog.dismiss();
                    hide();
                    SettingSPUtil.setIsClosed(mContext, false);
                }
            });
            sureOrcancel.setNegativeButton(ResourcesUtil.getString("hd_sdk_cancel"), new DialogInterface.OnClickListener()
            {
                @Override
                public void onClick(DialogInterface dialog, int which)
                {
                    dialog.dismiss();
                }
            });
            sureOrcancel.create().show();
        }
    }

	/**
	 * Endless loop on the polling thread: it requests one feedback sync every 60 s, and an
	 * interrupt is printed and the loop goes on, so it never returns.
	 */
	private void initpush() {
		while (true) {
			mMainHandle.sendMessage(new Message());
			try {
				Thread.sleep(60000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Prepares a looper for the thread, then hands control to initpush.
	 */
	class LooperThread extends Thread {

		@Override
		public void run() {
			Looper.prepare();
			initpush();
			Looper.loop();
		}
	}
}
