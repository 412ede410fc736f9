package app.oblato.com.oblato.wrap;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import app.oblato.com.oblato.R;

/**
 * 等待dialog
 * <p/>
 * 使用方法：
 * WaitDialog.showWaitDialog(activity);  显示通常在请求网络前显示
 * WaitDialog.hideWaitDialog();    隐藏通常在网络请求完成后隐藏
 */
public class WaitDialog {
    private static AlertDialog alertDialog;
    /**
     * Holds the first instance constructed; the static methods never read it.
     */
    private static WaitDialog waitDialog;

    public WaitDialog() {
        if (waitDialog == null) {
            waitDialog = this;
        }
    }

    /**
     * 显示等待
     */
    public static void showWaitDialog(Context context) {
        // A dialog still shown from an earlier call closes first, so no spinner is left behind.
        hideWaitDialog();
        // The context must be able to host a window, such as an Activity.
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.BottomDialog);
        // The back key can close it without a call to hideWaitDialog.
        builder.setCancelable(true);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_loading, null);
        ImageView imageView = (ImageView) view.findViewById(R.id.order_wait);
        Animation loadAnim = AnimationUtils.loadAnimation(context, R.anim.dialog_loading_animation);
        imageView.startAnimation(loadAnim);
        builder.setView(view);
        // The dialog of the latest show call is the one hideWaitDialog closes.
        alertDialog = builder.create();
        alertDialog.show();
    }

    /**
     * 隐藏等待
     */
    public static void hideWaitDialog() {
        // Does nothing before the first show.
        if (alertDialog != null) {
            alertDialog.dismiss();
        }
    }
}
