/*
 * Shows the pedlar's stored profile and lets them replace the head image. onCreate fills the name,
 * mobile, car number and car type from PedlarInforUtils. Tapping the head opens a bottom dialog,
 * where the camera or album choice starts PhotoUtil; onActivityResult then decodes the picture,
 * saves it and uploads it. The upload reply carries a URL, which is sent in a second request. Only
 * a successful reply to that second request stores and shows the URL, so headUrl carries state
 * between the two replies.
 */
package app.oblato.com.oblato.view.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.oblato.com.oblato.R;
import app.oblato.com.oblato.model.bean.HeadImageBean;
import app.oblato.com.oblato.model.bean.Isbean;
import app.oblato.com.oblato.model.http.Config;
import app.oblato.com.oblato.presenter.activityPresenter.PersonalCentrePresenter;
import app.oblato.com.oblato.utils.BeanUtils;
import app.oblato.com.oblato.utils.BitmapUtils;
import app.oblato.com.oblato.utils.ImageUtils;
import app.oblato.com.oblato.utils.ImageUtilss.ImageLoader;
import app.oblato.com.oblato.utils.MyToast;
import app.oblato.com.oblato.utils.PedlarInforUtils;
import app.oblato.com.oblato.utils.PhotoUtil;
import app.oblato.com.oblato.utils.StringUtil;
import app.oblato.com.oblato.view.base.BaseFinishActivity;
import app.oblato.com.oblato.view.widget.CircleImageView;

import com.alibaba.fastjson.JSONObject;

import java.io.FileNotFoundException;

/**
 * 个人信息：资料取自本地保存的商贩信息，头像可拍照或从相册选择后上传修改
 */
public class PersonCentreActivity extends BaseFinishActivity implements View.OnClickListener {

    /**
     * Request codes given to PhotoUtil and matched again in onActivityResult. The two must stay
     * different.
     */
    private final static int CAMERA_WITH_DATA = 1;
    private final static int PHOTO_WITH_DATA = 2;
    private CircleImageView pcHeadImage;
    private PersonalCentrePresenter presenter;
    private PhotoUtil photoUtil;
    /**
     * Set by bottomDialogShow. The camera, album and cancel rows that dismiss it exist only inside
     * that dialog, so it is always set when they are clicked.
     */
    private Dialog dialog;
    /**
     * URL of the uploaded photo, kept until 20202 confirms it as the new head.
     */
    private String headUrl;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_person_centre);
        FrameLayout back = (FrameLayout) findViewById(R.id.back);
        TextView titleName = (TextView) findViewById(R.id.title_name);
        RelativeLayout pcHead = (RelativeLayout) findViewById(R.id.pc_head);
        pcHeadImage = (CircleImageView) findViewById(R.id.pc_head_image);
        titleName.setText("个人信息");
        ((TextView) findViewById(R.id.pc_name)).setText(PedlarInforUtils.getName());
        ((TextView) findViewById(R.id.pc_mobile)).setText(PedlarInforUtils.getMobile());
        ((TextView) findViewById(R.id.pc_car_no)).setText(PedlarInforUtils.getCar_no());
        ((TextView) findViewById(R.id.pc_car_type)).setText(PedlarInforUtils.getCar_type());
        // Every click on this screen goes to onClick below, which dispatches on the view id.
        back.setOnClickListener(this);
        pcHead.setOnClickListener(this);
        presenter = new PersonalCentrePresenter(this);
        photoUtil = new PhotoUtil(this);
        // An empty head keeps the layout's default image.
        String head = PedlarInforUtils.getHead();
        if (!TextUtils.isEmpty(head)) {
            ImageLoader.displayImage(this, head, pcHeadImage);
        }
    }

    @Override
    public void onClick(View view) {
        // One handler serves the back button, the head row and the three rows of the bottom
        // dialog.
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.pc_head:
                bottomDialogShow();
                break;
            case R.id.camera:
                // If starting the camera throws, the screen asks for the camera and storage
                // permissions instead. Nothing retries afterwards, so the user has to tap again.
                try {
                    photoUtil.takeCamera(CAMERA_WITH_DATA);
                } catch (Exception e) {
                    checkPermission();
                }
                // The dialog is dismissed whether or not the picker started.
                dialog.dismiss();
                break;
            case R.id.open_album:
                try {
                    photoUtil.takePhoto(PHOTO_WITH_DATA);
                } catch (Exception e) {
                    checkPermission();
                }
                dialog.dismiss();
                break;
            case R.id.cancle:
                dialog.dismiss();
                break;
        }
    }

    /**
     * Bottom sheet offering camera, album or cancel, as on the pricing-help page.
     */
    private void bottomDialogShow() {
        // A new Dialog is built on every tap and replaces the field.
        dialog = new Dialog(this, R.style.shareDialog);
        View shareView = LayoutInflater.from(this).inflate(R.layout.dialog_bottom, null);
        dialog.setCanceledOnTouchOutside(true);
        ((LinearLayout) shareView.findViewById(R.id.camera)).setOnClickListener(this);
        ((LinearLayout) shareView.findViewById(R.id.open_album)).setOnClickListener(this);
        ((LinearLayout) shareView.findViewById(R.id.cancle)).setOnClickListener(this);
        dialog.setContentView(shareView);
        // Read after setContentView, which attaches the view and gives it layout params. The view
        // was inflated with a null parent, so it had none before that call.
        ViewGroup.LayoutParams layoutParams = shareView.getLayoutParams();
        // Makes the sheet the full screen width, so it spans the whole bottom edge.
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        shareView.setLayoutParams(layoutParams);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        dialog.show();
    }

    /**
     * Asks for camera, read-storage and write-storage permissions together, under request code 1.
     */
    private void checkPermission() {
        ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.CAMERA,
                android.Manifest.permission.READ_EXTERNAL_STORAGE,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // A cancelled camera or album picker returns quietly, with no toast.
        if (resultCode != RESULT_OK) {
            return;
        }
        // Stays null if decoding fails; the check further down reports that case.
        Bitmap bitmap = null;
        if (requestCode == CAMERA_WITH_DATA) {
            // The camera wrote the full photo to PhotoUtil's file unless it returned a thumbnail.
            if (intent != null && intent.hasExtra("data")) {
                bitmap = intent.getParcelableExtra("data");
            } else {
                bitmap = BitmapUtils.decodeSampledBitmapFromFd(PhotoUtil.fileUri, 500, 500);
            }
        } else if (requestCode == PHOTO_WITH_DATA) {
            if (intent == null || intent.getData() == null) {
                MyToast.show("选择图片文件出错");
                return;
            }
            try {
                BitmapFactory.Options opts = new BitmapFactory.Options();
                // RGB_565 uses 2 bytes per pixel, and an inSampleSize of 4 keeps every fourth
                // pixel in each direction. For example, a 4000 by 3000 photo decodes to 1000 by
                // 750, about 1.5 MB, instead of 48 MB at full size in ARGB_8888.
                opts.inPreferredConfig = Bitmap.Config.RGB_565;
                opts.inSampleSize = 4;
                bitmap = BitmapFactory.decodeStream(getContentResolver().openInputStream(intent.getData()), null, opts);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
        } else {
            // Results for any other request code are ignored.
            return;
        }
        if (bitmap == null) {
            MyToast.show(this, "照片格式有误，请重新上传");
            return;
        }
        // Saved into PhotoUtil's file, which is what gets uploaded.
        ImageUtils.saveImage(bitmap);
        // The upload starts only after the bitmap has been written to the file.
        upLoadHead();
    }

    /**
     * 上传头像
     */
    private void upLoadHead() {
        showWaitDialog();
        // The icon file is wrapped by PriceAssistHelpActivity.upFile. The reply returns tagged
        // Config.UP_LOAD_HEAD_IMAGE.
        presenter.upHeadImage(PriceAssistHelpActivity.upFile(PhotoUtil.createIconFile()), Config.UP_LOAD_HEAD_IMAGE);
    }

    @Override
    public void getDataSuccess(String json, int code) {
        super.getDataSuccess(json, code);
        if (code == Config.UP_LOAD_HEAD_IMAGE) {
            // An upload reply that does not parse shows the failure toast, and no profile change
            // is sent.
            HeadImageBean bean = BeanUtils.jsonToMyBeanClass(json, HeadImageBean.class);
            if (bean != null) {
                // The uploaded file becomes the head only once 20202 succeeds.
                headUrl = bean.getInfo().getUrl();
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("head", headUrl);
                // A second wait dialog covers the profile-change request that follows the upload.
                showWaitDialog();
                presenter.changePedlarInfor(Config.CHANGE_MESSAGE_CALL, StringUtil.toUrlAESEncrypt(jsonObject.toJSONString()),
                        Config.CHANGE_MESSAGE_CODE);
            } else {
                MyToast.show(this, "头像上传失败");
            }
        } else if (code == Config.CHANGE_MESSAGE_CODE) {
            Isbean isbean = BeanUtils.jsonToMyBeanClass(json, Isbean.class);
            // Both a parsed reply and a URL from an earlier upload in this activity are needed. If
            // headUrl is null, no upload has finished here yet.
            if (isbean != null && headUrl != null) {
                // Stored locally so that onCreate shows the new head the next time this screen
                // opens.
                PedlarInforUtils.setHead(headUrl);
                ImageLoader.displayImage(this, headUrl, pcHeadImage);
                MyToast.show(this, "头像修改成功");
            } else {
                MyToast.show(this, "头像修改失败");
            }
        }
    }
}
