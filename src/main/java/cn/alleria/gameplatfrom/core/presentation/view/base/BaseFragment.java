/*
 * Abstract base for the SDK's fragments: subclasses supply initData and initEvent, and the toast
 * helpers show a short or long toast from a string resource id or a literal string, using the host
 * activity as context.
 */
package cn.alleria.gameplatfrom.core.presentation.view.base;

import android.support.v4.app.Fragment;
import android.widget.Toast;

public abstract class BaseFragment extends Fragment {


    protected abstract void initData();

    protected abstract void initEvent();


    protected void showShortToast(int message) {
        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
    }

    protected void showShortToast(String message) {
        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
    }

    protected void showLongToast(int message) {
        Toast.makeText(getActivity(), message, Toast.LENGTH_LONG).show();
    }

    protected void showLongToast(String message) {
        Toast.makeText(getActivity(), message, Toast.LENGTH_LONG).show();
    }

}
