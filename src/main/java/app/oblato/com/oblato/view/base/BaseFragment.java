/*
 * Base for fragments that load data lazily. Each time setUserVisibleHint reports the fragment
 * visible, it calls lazyLoad through onVisible, and onInvisible is the hook for the hidden case.
 * It also provides one loading dialog, closed by the BaseView callbacks through hideWaitDialog.
 */
package app.oblato.com.oblato.view.base;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import app.oblato.com.oblato.R;

public abstract class BaseFragment extends Fragment implements BaseView {

    protected boolean isVisible;
    public Context mContext;


    private AlertDialog alertDialog;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set once here, and null if the fragment is not attached yet.
        mContext = getContext();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // lazyLoad runs on every switch to visible, not only the first. This may happen before
        // onCreate, when mContext is still null.
        if (getUserVisibleHint()) {
            isVisible = true;
            onVisible();
        } else {
            isVisible = false;
            onInvisible();
        }
    }

    /**
     * Tab切换时执行
     */
    protected void onVisible() {
        lazyLoad(); //懒加载数据
    }

    /**
     * 不可见时执行
     */
    protected void onInvisible() {
    }

    /**
     * 懒加载数据
     */
    protected abstract void lazyLoad();

    @Override
    public void getDataSuccess(String string, int what) {
        hideWaitDialog();
    }

    @Override
    public void getDataFailure(String e) {
        hideWaitDialog();
    }

    /**
     * Uses getContext, so it needs the fragment attached. Each call replaces the stored dialog, as
     * in BaseActivity, after closing it.
     */
    public void showWaitDialog() {
        // A dialog still shown from an earlier call closes first, so no spinner is left behind.
        hideWaitDialog();
        //弹出加载的dialog
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext(), R.style.BottomDialog);
        builder.setCancelable(true);
        @SuppressLint("InflateParams")
        View loadview = LayoutInflater.from(getContext()).inflate(R.layout.dialog_loading, null);
        ImageView image = (ImageView) loadview.findViewById(R.id.order_wait);
        Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.dialog_loading_animation);
        image.startAnimation(animation);
        builder.setView(loadview);
        alertDialog = builder.create();
        alertDialog.show();
    }

    public void hideWaitDialog() {
        // Does nothing when no dialog was shown; the reference stays after dismiss.
        if (alertDialog != null) {
            alertDialog.dismiss();
        }
    }
}
