/*
 * Adds no behavior of its own to FragmentActivity; it only requires every subclass to supply the
 * three setup hooks.
 */
package cn.alleria.gameplatfrom.core.presentation.view.base;

import android.support.v4.app.FragmentActivity;

/**
 * Base for SDK activities. Subclasses call initView, initData and initEvent themselves in onCreate,
 * after their content view is set.
 */
public abstract class BaseActivity extends FragmentActivity {

    protected abstract void initView();

    protected abstract void initData();

    protected abstract void initEvent();

}
