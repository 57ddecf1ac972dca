/*
 * Adds no behavior to DialogFragment; it requires each subclass to supply the three hooks, with
 * initView receiving the freshly inflated root view.
 */
package cn.alleria.gameplatfrom.core.presentation.view.base;

import android.support.v4.app.DialogFragment;
import android.view.View;

/**
 * Base for SDK dialogs. Subclasses call initView, initData and initEvent themselves in
 * onCreateView, after inflating their layout.
 */
public abstract class BaseDialogFragment extends DialogFragment {

    protected abstract void initView(View view);

    protected abstract void initData();

    protected abstract void initEvent();

}
