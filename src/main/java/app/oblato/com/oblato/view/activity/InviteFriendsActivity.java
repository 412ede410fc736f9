/*
 * Fetches the user's invite code and shows it both as text and as a QR code image. onCreate sets
 * up the title bar, shows a wait dialog and asks InviteFriednsPresenter for the code, sending an
 * encrypted empty JSON object. The reply comes back through getDataSuccess, tagged with the
 * request code. There the reply's info field is shown as text and also rendered into a QR bitmap.
 */
package app.oblato.com.oblato.view.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import app.oblato.com.oblato.R;
import app.oblato.com.oblato.model.bean.BaseBean;
import app.oblato.com.oblato.model.http.Config;
import app.oblato.com.oblato.presenter.activityPresenter.InviteFriednsPresenter;
import app.oblato.com.oblato.utils.BeanUtils;
import app.oblato.com.oblato.utils.QRCodeUtil;
import app.oblato.com.oblato.utils.StringUtil;
import app.oblato.com.oblato.view.base.BaseFinishActivity;

/**
 * 邀请好友：显示邀请码和它的二维码
 */
public class InviteFriendsActivity extends BaseFinishActivity {

    private TextView inviteCode;
    private ImageView inviteQrCode;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invite_friends);
        FrameLayout back = (FrameLayout) findViewById(R.id.back);
        TextView titleName = (TextView) findViewById(R.id.title_name);
        inviteCode = (TextView) findViewById(R.id.invite_code);
        inviteQrCode = (ImageView) findViewById(R.id.invite_qr_code);
        titleName.setText("邀请好友");
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        showWaitDialog();
        // Config.RETURN_INVITE_CODE_CODE tags the reply so that getDataSuccess can tell it apart
        // from other replies.
        new InviteFriednsPresenter(this).returnInviteCode(Config.RETURN_INVITE_CODE_CALL,
                StringUtil.toUrlAESEncrypt("{}"), Config.RETURN_INVITE_CODE_CODE);
    }

    @Override
    public void getDataSuccess(String json, int code) {
        super.getDataSuccess(json, code);
        if (code == Config.RETURN_INVITE_CODE_CODE) {
            // The reply's info is the invite code itself.
            BaseBean bean = BeanUtils.jsonToMyBeanClass(json, BaseBean.class);
            // If the reply is missing or does not parse, both views keep whatever the layout set.
            if (bean == null || bean.getInfo() == null) {
                return;
            }
            String inviteText = String.valueOf(bean.getInfo());
            inviteCode.setText(inviteText);
            // Converts 200 dp to pixels. For example, a density of 3.0 gives a 600 by 600 bitmap,
            // which keeps the code sharp on dense screens.
            int size = (int) (200 * getResources().getDisplayMetrics().density);
            // Encodes the same string that is shown as text, so scanning the code yields exactly
            // the displayed invite code.
            Bitmap bitmap = QRCodeUtil.createQRCodeBitmap(inviteText, size, size);
            inviteQrCode.setImageBitmap(bitmap);
        }
    }
}
