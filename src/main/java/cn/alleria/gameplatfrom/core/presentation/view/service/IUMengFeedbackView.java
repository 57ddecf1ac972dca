package cn.alleria.gameplatfrom.core.presentation.view.service;

import android.view.View;

import com.umeng.fb.model.Reply;

/**
 * 视图接口
 *
 */
public interface IUMengFeedbackView {

    /**
     * 得到开发者回复的layoutid
     */
    public int getDevReplyLayoutId();

    /**
     * 得到用户回复的layoutId
     */
    public int getUserReplyLayoutId();

    /**
     * 设置开发者回复内容
     *
     * @param view 要显示开发者回复的view
     * @param r    要显示的数据
     */
    public void setDevReplyView(View view, Reply r);

    /**
     * 设置用户回复内容
     *
     * @param view 要显示用户回复的view
     * @param r    要显示的数据
     */
    public void setUserReplyView(View view, Reply r);

    /**
     * 通知用户加载了旧数据
     *
     * @param number 加载旧数据的条数
     */
    public void onLoadOldDataSuccess(int number);

    /**
     * 当adapter返回getview的时候会调用此方法，
     *
     * @param view          返回给Listview的view
     * @param currentReply  对应的reply
     * @param beforeReply   上一项的reply
     */
    public void onGetViewFromAdapter(View view, Reply currentReply,
                                     Reply beforeReply);

}
