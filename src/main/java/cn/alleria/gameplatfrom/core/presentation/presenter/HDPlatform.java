/*
 * Forwards each SDK call to one channel object from HDChannelHelper, wrapping the context, and the
 * bundle where given, in a new HDChannelEntity each time. The channel is created lazily by init or
 * extCommonAPI, which also set the init-finished flag to false at that point. Until then, every
 * other call is a silent no-op. Each method catches and logs any exception, so callers never see a
 * failure from here. The callback given to init is stored and can be read back through
 * getHDCallback.
 */
package cn.alleria.gameplatfrom.core.presentation.presenter;

import android.content.Context;
import android.os.Bundle;

import cn.alleria.gameplatfrom.core.module.framwork.HDCallback;
import cn.alleria.gameplatfrom.core.module.framwork.HDChannel;
import cn.alleria.gameplatfrom.core.module.framwork.HDChannelEntity;
import cn.alleria.gameplatfrom.core.module.framwork.HDChannelHelper;
import cn.alleria.gameplatfrom.core.utils.HDLog;
import cn.alleria.gameplatfrom.core.utils.SettingSPUtil;

/**
 * <p>
 * 功能描述：SDK工作机，所有操作一定通过该类来发送指令，方便管理 SDK的管理站，所有的统一操作放置在这个。
 * </p>
 */
public class HDPlatform {
    private HDPlatform() {
    }

    private static class SingletonHolder {

        private static HDPlatform instance = new HDPlatform();
    }

    public static HDPlatform getInstance() {
        return SingletonHolder.instance;
    }

    /**
     * Created once and reused by every later call; only init and extCommonAPI assign it.
     */
    private HDChannel channel;
    /**
     * Replaced on every init call, even when the channel already exists.
     */
    private HDCallback mHDCallback;

    public HDCallback getHDCallback() {
        return mHDCallback;
    }

    public void setCYMGCallback(HDCallback callback) {
        this.mHDCallback = callback;
    }
    public void init(Context context, HDCallback callback) {
        try {
            HDChannelEntity entity = new HDChannelEntity();
            entity.setmContext(context);
            setCYMGCallback(callback);
            // Only the first init resets the flag and builds the channel. A repeat init reuses the
            // channel and calls channel.init again without resetting the flag.
            if (channel == null) {
                SettingSPUtil.setInitFinish(context, false);
                channel = HDChannelHelper.getChannel(context);
            }
            channel.init(entity);
        } catch (Exception e) {
            HDLog.e(e);
        }
    }
    /**
     * Before init has created the channel this does nothing and gives no error.
     */
    public void login(Context context) {
        try {
            HDChannelEntity entity = new HDChannelEntity();
            entity.setmContext(context);
            if (channel != null) {
                channel.doLogin(entity);
            }
        } catch (Exception e) {
            HDLog.e(e);
        }
    }
    public void logout(Context context) {
        try {
            HDChannelEntity entity = new HDChannelEntity();
            entity.setmContext(context);
            if (channel != null) {
                channel.doLogout(entity);
            }

        } catch (Exception e) {
            HDLog.e(e);
        }
    }
    /**
     * The caller's bundle is handed to the channel as is, with no validation at this layer.
     */
    public void paymentPlatform(Context context, Bundle data) {
        try {
            HDChannelEntity entity = new HDChannelEntity();
            entity.setmContext(context);
            entity.setBundle(data);
            if (channel != null) {
                channel.doPaymentPlatform(entity);
            }
        } catch (Exception e) {
            HDLog.e(e);
        }
    }
    public void onResume(Context context) {
        try {
            HDChannelEntity entity = new HDChannelEntity();
            entity.setmContext(context);
            if (channel != null) {
                channel.doResume(entity);
            }
        } catch (Exception e) {
            HDLog.e(e);
        }
    }
    public void onPause(Context context) {
        try {
            HDChannelEntity entity = new HDChannelEntity();
            entity.setmContext(context);
            if (channel != null) {
                channel.doPause(entity);
            }
        } catch (Exception e) {
            HDLog.e(e);
        }
    }
    public void onStop(Context context) {
        try {
            HDChannelEntity entity = new HDChannelEntity();
            entity.setmContext(context);
            if (channel != null) {
                channel.doStop(entity);
            }
        } catch (Exception e) {
            HDLog.e(e);
        }
    }
    public void onDestroy(Context context) {
        try {
            HDChannelEntity entity = new HDChannelEntity();
            entity.setmContext(context);
            if (channel != null) {
                channel.doDestroy(entity);
            }
        } catch (Exception e) {
            HDLog.e(e);
        }
    }
    public void floatWindow(Context context, Bundle data) {
        try {
            HDChannelEntity entity = new HDChannelEntity();
            entity.setmContext(context);
            entity.setBundle(data);
            if (channel != null) {
                channel.doFloatWindow(entity);
            }
        } catch (Exception e) {
            HDLog.e(e);
        }
    }
    public void extCommonAPI(Context context, Bundle data) {
        try {
            HDChannelEntity entity = new HDChannelEntity();
            entity.setmContext(context);
            entity.setBundle(data);
            // Can create the channel without init, but channel.init is not called on this path,
            // and the stored callback is unchanged.
            if (channel == null) {
                SettingSPUtil.setInitFinish(context, false);
                channel = HDChannelHelper.getChannel(context);
            }
            channel.doExtCommomAPI(entity);
        } catch (Exception e) {
            HDLog.e(e);
        }
    }
    /**
     * Returns an empty string until a channel exists; otherwise it returns whatever the channel
     * reports.
     */
    public String getSDKVersion() {
        if (channel != null) {
            return channel.getSdkVersion();
        } else {
            return "";
        }
    }
}
