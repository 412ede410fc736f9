/*
 * Shows a non-cancelable confirmation dialog, built from a custom layout, that asks whether to
 * call a number. The confirm button opens the system dialer with it, and the cancel button just
 * closes the dialog. The dialog is created before the listeners are attached so both click
 * handlers can dismiss the same instance.
 */
package app.oblato.com.oblato.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import app.oblato.com.oblato.R;

/**
 * 弹窗工具
 */
public class DialogUtils {

    /**
     * 确认后打开拨号界面
     */
    public static void telephoneDialog(final Context context, final String number) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        // Back presses and outside taps do not close it; only the two buttons do.
        builder.setCancelable(false);
        View inflate = LayoutInflater.from(context).inflate(R.layout.view_dialog, null);
        builder.setView(inflate);
        TextView text = (TextView) inflate.findViewById(R.id.dialog_text);
        Button cancle = (Button) inflate.findViewById(R.id.dialog_cancle);
        Button sure = (Button) inflate.findViewById(R.id.dialog_sure);
        text.setText("是否拨打号码：" + number);
        final AlertDialog dialog = builder.create();

        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_DIAL only fills in the dialer, so no call permission is needed; NEW_TASK
                // lets this start even when context is not an Activity.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
                dialog.dismiss();
            }
        });
        dialog.show();
    }
}
