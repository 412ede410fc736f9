/*
 * Shows a waste list's unpriced items so each one can get three photos, then submits a
 * pricing-assist request that also carries the items that already have a price. onCreate splits
 * the incoming list into priced and unpriced rows and hands the unpriced rows to the adapter. A
 * photo slot click opens a bottom dialog and records the row in POSITION and the slot in
 * IMAGE_CODE. The camera or album result arrives in onActivityResult, is saved, and is uploaded
 * through the presenter with a request code of row plus 100, 200 or 300; getDataSuccess decodes
 * that code and stores the returned URL on the row. The confirm button builds and encrypts the
 * JSON request, and on success the screen either returns a result or clears the stack and opens
 * BusinessDatasActivity.
 */
package app.oblato.com.oblato.view.activity;

import android.app.ActivityManager;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.oblato.com.oblato.R;
import app.oblato.com.oblato.model.bean.HeadImageBean;
import app.oblato.com.oblato.model.bean.Isbean;
import app.oblato.com.oblato.model.bean.WasteInforBean;
import app.oblato.com.oblato.model.http.Config;
import app.oblato.com.oblato.model.http.UserConfig;
import app.oblato.com.oblato.presenter.activityPresenter.PriceAssistHelpPresenter;
import app.oblato.com.oblato.utils.BeanUtils;
import app.oblato.com.oblato.utils.BitmapUtils;
import app.oblato.com.oblato.utils.ImageUtils;
import app.oblato.com.oblato.utils.KeepAppSafeUtils;
import app.oblato.com.oblato.utils.MyToast;
import app.oblato.com.oblato.utils.PhotoUtil;
import app.oblato.com.oblato.utils.StringUtil;
import app.oblato.com.oblato.view.adapter.PriceAssisthelpAdapter;
import app.oblato.com.oblato.view.base.BaseFinishActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class PriceAssistHelpActivity extends BaseFinishActivity {
    @BindView(R.id.back)
    FrameLayout back;
    @BindView(R.id.send_order)
    FrameLayout sendOrder;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.all_order)
    TextView allOrder;
    @BindView(R.id.ap_recycle_view)
    RecyclerView recycleView;
    @BindView(R.id.ap_sure)
    Button apSure;
    private PriceAssisthelpAdapter assisthelpAdapter;
    /**
     * Rows whose price is exactly 0.0; these are shown, and each must have all three photo URLs
     * before anything is submitted.
     */
    private List<WasteInforBean> noPriceList = new ArrayList<>();
    /**
     * Rows that already have a price; submitDatas sends them unchanged as subOrders.
     */
    private List<WasteInforBean> havePriceList = new ArrayList<>();
    private PriceAssistHelpPresenter presenter;
    /**
     * -1 marks a request not tied to a supplier; any other value, including the default 0 when the
     * extra is missing, is sent as supplier_id with is_pedlar_push 1.
     */
    private long supplier_id;
    private PhotoUtil photoUtil;
    /**
     * Request codes passed to PhotoUtil and matched again in onActivityResult.
     */
    private final static int CAMERA_WITH_DATA = 1;
    private final static int PHOTO_WITH_DATA = 2;
    private Bitmap bitmap;
    private Dialog dialog;
    /**
     * Row index of the last clicked photo slot, set by the adapter callbacks; -1 until the first
     * click.
     */
    private int POSITION = -1;
    /**
     * Row whose upload is in flight: copied from POSITION when an upload starts and read back in
     * getDataSuccess to find the row for the returned URL.
     */
    private int UP_IMAGE_CODE = -1;
    /**
     * Which of the three photo slots (1, 2 or 3) the last click targeted.
     */
    private int IMAGE_CODE = -1;
    private int imageNum = -1;
    /**
     * Formats total_price with exactly two decimals, e.g. 37.5 becomes "37.50".
     */
    private DecimalFormat df = new DecimalFormat("######0.00");

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_price_assist_help);
        ButterKnife.bind(this);
        titleName.setText("定价协助");
        photoUtil = new PhotoUtil(this);
        // The wasteInforList extra must be present, because initView iterates it directly.
        List<WasteInforBean> lit = (List<WasteInforBean>) getIntent().getSerializableExtra("wasteInforList");
        // The list is split before the adapter is created, so initRecycleView receives an already
        // filled noPriceList.
        initView(lit);
        supplier_id = getIntent().getLongExtra("supplier_id", 0);
        initRecycleView(noPriceList);

    }

    /**
     * Creates the presenter and partitions the rows; only a price of exactly 0.0 counts as
     * unpriced, so a row priced 0.01 goes to havePriceList.
     */
    private void initView(List<WasteInforBean> lit) {
        presenter = new PriceAssistHelpPresenter(this);
        for (int i = 0, size = lit.size(); i < size; i++) {
            if (lit.get(i).getPrice() == 0.0) { //未定价
                noPriceList.add(lit.get(i));
            } else {
                havePriceList.add(lit.get(i));
            }
        }
    }

    /**
     * Attaches a vertical list bound to the given rows and wires the three slot callbacks; each
     * opens the source dialog and records the row and slot, which stay set until the next click
     * and are consumed by upLoadFile.
     */
    private void initRecycleView(List<WasteInforBean> list) {
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(this);
        mLinearLayoutManager.setOrientation(OrientationHelper.VERTICAL);
        recycleView.setLayoutManager(mLinearLayoutManager);
        assisthelpAdapter = new PriceAssisthelpAdapter(mContext, list);
        recycleView.setAdapter(assisthelpAdapter);
        assisthelpAdapter.setOnItemClickListener(new PriceAssisthelpAdapter.OnItemClickListener() {
            @Override
            public void imageOneClick(View view, int position) {
                // The dialog only waits for a choice, so POSITION is set on this same thread
                // before any photo result can arrive.
                bottomDialogShow();
                POSITION = position;
                IMAGE_CODE = 1;

            }

            @Override
            public void imageTwoClick(View view, int position) {
                bottomDialogShow();
                POSITION = position;
                IMAGE_CODE = 2;
            }

            @Override
            public void imageThreeClick(View view, int position) {
                bottomDialogShow();
                POSITION = position;
                IMAGE_CODE = 3;
            }
        });

    }

    @OnClick({R.id.ap_sure, R.id.back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Confirm builds and sends the request; back closes the screen without sending
            // anything.
            case R.id.ap_sure:
                submitDatas();
                break;
            case R.id.back:
                finish();
                break;
        }
    }

    @Override
    public void getDataSuccess(String json, int requestCode) {
        super.getDataSuccess(json, requestCode);
        // Rebuilds the three upload codes from the row in flight: for row 2 they are 102, 202 and
        // 302, so a response with code 302 sets url_three on row 2.
        int WHAT_ONE = UP_IMAGE_CODE + 100;
        int WHAT_TWO = UP_IMAGE_CODE + 200;
        int WHAT_THREE = UP_IMAGE_CODE + 300;
        if (requestCode == WHAT_ONE) {
            HeadImageBean headImageBean = BeanUtils.jsonToMyBeanClass(json, HeadImageBean.class);
            // If parsing yields null the slot stays empty, so submitDatas will still refuse that
            // row.
            if (headImageBean != null) {
                //获取图片成功
                noPriceList.get(UP_IMAGE_CODE).setUrl_one(headImageBean.getInfo().getUrl());
                // Redraws the list so the row shows its new image.
                assisthelpAdapter.notifyDataSetChanged();
            }
        } else if (requestCode == WHAT_TWO) {
            HeadImageBean headImageBean = BeanUtils.jsonToMyBeanClass(json, HeadImageBean.class);
            if (headImageBean != null) {
                //获取图片成功
                noPriceList.get(UP_IMAGE_CODE).setUrl_two(headImageBean.getInfo().getUrl());
                assisthelpAdapter.notifyDataSetChanged();
            }
        } else if (requestCode == WHAT_THREE) {
            HeadImageBean headImageBean = BeanUtils.jsonToMyBeanClass(json, HeadImageBean.class);
            if (headImageBean != null) {
                //获取图片成功
                noPriceList.get(UP_IMAGE_CODE).setUrl_three(headImageBean.getInfo().getUrl());
                assisthelpAdapter.notifyDataSetChanged();
            }
        } else if (requestCode == Config.PRICE_ASSIST_HELP_CODE) {
            // Submit response; nothing happens unless it parses to a non-null bean.
            Isbean isbean = BeanUtils.jsonToMyBeanClass(json, Isbean.class);
            if (isbean != null) {
                //申请协助成功
                if (supplier_id == -1) {
                    //源自“我”
                    setResult(1, new Intent());
                    // The caller receives result code 1 with an empty intent.
                    finish();
                } else {
                    //源自“货郎推荐”

                    Intent intent=new Intent();
                    // Lets any receiver registered for the submintDatas action react; it is sent
                    // before every activity is finished.
                    intent.setAction("submintDatas");
                    sendBroadcast(intent);
                    // Clears the activity stack, then starts BusinessDatasActivity with IS_WAITING
                    // set to 4.
                    KeepAppSafeUtils.finishAllActivity(this);
                    Intent it = new Intent(this, BusinessDatasActivity.class);
                    it.putExtra(UserConfig.IS_WAITING, 4);
                    startActivity(it);
                   finish();
                }
            }
        }
    }

    /**
     * Builds one subOrders entry per priced row and one assistOrders entry per adapter row, then
     * sends them encrypted. Submission stops at the first row missing any of its three URLs: a
     * toast names that row's category and nothing is sent.
     */
    private void submitDatas() {
        int havePriceCount = havePriceList.size();
        Object[] goodsPrice = new Object[havePriceList.size()];
        for (int i = 0; i < havePriceCount; i++) {
            JSONObject json = new JSONObject();
            json.put("category_type_id", havePriceList.get(i).getId());
            json.put("unit_price", havePriceList.get(i).getPrice());
            json.put("weight", havePriceList.get(i).getWeight());
            // total_price is unit price times weight, sent as a formatted string: price 12.5 and
            // weight 3 give "37.50".
            double totalPrice = havePriceList.get(i).getPrice() * havePriceList.get(i).getWeight();
            json.put("total_price", df.format(totalPrice));

            goodsPrice[i] = json;
        }
        // Assist entries come from the adapter's list, not from noPriceList directly.
        List<WasteInforBean> list = assisthelpAdapter.getList();
        Object[] assistOrders = new Object[list.size()];
        boolean isSubmit = true;

        for (int i = 0, size = list.size(); i < size; i++) {
            if (TextUtils.isEmpty(list.get(i).getUrl_one())||TextUtils.isEmpty(list.get(i).getUrl_two())||TextUtils.isEmpty(list.get(i).getUrl_three())) {
                //未上传完整
                MyToast.show(list.get(i).getCategory_name() + "图片上传不完整");
                isSubmit = false;
                break;
            }
            // URLs are joined with commas in slot order one, two, three.
            String urls=list.get(i).getUrl_one()+","+list.get(i).getUrl_two()+","+list.get(i).getUrl_three();
            JSONObject json = new JSONObject();
            json.put("category_type_id", list.get(i).getId());
            json.put("weight", list.get(i).getWeight());
            json.put("urls", urls);
            // A null or empty remark is sent as an empty string, so the remark key is always
            // present.
            if(TextUtils.isEmpty(list.get(i).getRemark())){
                json.put("remark","");
            }else{
                json.put("remark", list.get(i).getRemark());
            }
            assistOrders[i] = json;
        }
        if (isSubmit) {
            JSONObject obj = new JSONObject();
            obj.put("assistOrders", assistOrders);
            obj.put("subOrders", goodsPrice);
            // With supplier_id -1 no supplier key is sent and is_pedlar_push is 0.
            if (supplier_id != -1) {
                obj.put("supplier_id", supplier_id);
                obj.put("is_pedlar_push", 1);
            } else {
                obj.put("is_pedlar_push", 0);
            }
            // The payload is encrypted by StringUtil.toUrlAESEncrypt before the presenter posts
            // it; the reply returns to getDataSuccess under PRICE_ASSIST_HELP_CODE.
            showWaitDialog();
            presenter.priceAssistHelp(Config.PRICE_ASSIST_HELP_CALL, StringUtil.toUrlAESEncrypt(obj.toJSONString()), Config.PRICE_ASSIST_HELP_CODE);
        }
    }


    /**
     * Builds a new bottom sheet on each call offering camera, album or cancel, stretched to the
     * full screen width and anchored to the bottom of the window.
     */
    private void bottomDialogShow() {
        dialog = new Dialog(this, R.style.shareDialog);
        //调用LayoutInflater解析器，生成布局资源对应的View对象
        View shareView = LayoutInflater.from(this)
                .inflate(R.layout.dialog_bottom, null);
        dialog.setCanceledOnTouchOutside(true);
        LinearLayout camera = (LinearLayout) shareView.findViewById(R.id.camera);
        LinearLayout openAlbum = (LinearLayout) shareView.findViewById(R.id.open_album);
        LinearLayout cancle = (LinearLayout) shareView.findViewById(R.id.cancle);

        dialog.setContentView(shareView);
        ViewGroup.LayoutParams layoutParams = shareView.getLayoutParams();
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        shareView.setLayoutParams(layoutParams);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        dialog.show();


        // If PhotoUtil throws, storage permissions are requested instead; the dialog closes either
        // way, so the user must tap the slot again after granting.
        camera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    photoUtil.takeCamera(CAMERA_WITH_DATA);
                } catch (Exception e) {
                    checkPermission();
                }
                dialog.dismiss();
            }
        });
        openAlbum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    photoUtil.takePhoto(PHOTO_WITH_DATA);
                } catch (Exception e) {
                    checkPermission();
                }
                dialog.dismiss();
            }
        });
        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * On SDK 22 and above, requests with code 1 whichever of read and write external storage is
     * not yet granted; below 22, or when both are granted, nothing is requested.
     */
    public void checkPermission() {
        int currentapiVersion = android.os.Build.VERSION.SDK_INT;
        java.util.List<String> permissions = new java.util.ArrayList<String>();
        if (currentapiVersion >= 22) {
            if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.READ_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {
                permissions.add(android.Manifest.permission.READ_EXTERNAL_STORAGE);
            }

            if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {
                permissions.add(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
            if (!permissions.isEmpty()) {
                ActivityCompat.requestPermissions(this, permissions.toArray(new String[permissions.size()]), 1);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        switch (requestCode) {
            case CAMERA_WITH_DATA:

                // Result code 0, the platform's canceled result, returns without uploading
                // anything.
                if (resultCode == 0)
                    return;
                // A thumbnail in the data extra is saved as it is; when there is no intent, the
                // full picture at PhotoUtil.fileUri is decoded scaled toward 500 by 500 and saved
                // instead.
                if (intent != null) {//返回判断
                    if (intent.hasExtra("data")) {
                        Bitmap bitmap = intent.getParcelableExtra("data");
                        ImageUtils.saveImage(bitmap);
                    }
                }else{
                    try {
                        bitmap = BitmapUtils.decodeSampledBitmapFromFd(PhotoUtil.fileUri, 500, 500);
                        ImageUtils.saveImage(bitmap);
                    }catch (Exception e){
                        e.printStackTrace();
                        // Nothing new was saved, so no earlier picture is sent in its place.
                        return;
                    }

                }
                // The upload goes through upLoadFile, which tags it with the recorded row and
                // slot.
                upLoadFile(upFile(PhotoUtil.createIconFile()));
                break;
            case PHOTO_WITH_DATA:

                if (resultCode == 0)
                    return;
                // Album results need a content URI; without one a toast is shown and nothing is
                // uploaded.
                Uri uri = intent.getData();
                ContentResolver cr = this.getContentResolver();
                if (intent.getData() != null) {//判断返回用户选哟新图片路径是否有效
                    bitmap = null;
                    try {
                        bitmap = MediaStore.Images.Media.getBitmap(cr, uri);
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    try {
                        BitmapFactory.Options opts = new android.graphics.BitmapFactory.Options();
                        opts.inPreferredConfig = Bitmap.Config.RGB_565;
                        // Keeps one pixel in 4 along each side and uses RGB_565: a 4000 by 3000
                        // photo becomes 1000 by 750 at 2 bytes per pixel, about 1.5 MB.
                        opts.inSampleSize = 4;
                        InputStream in = cr.openInputStream(uri);
                        bitmap = android.graphics.BitmapFactory.decodeStream(in, null, opts);
                        in.close();
                        // False only when decoding returned null: nothing is uploaded then.
                        if (bitmap instanceof Bitmap) {
                            ImageUtils.saveImage(bitmap);
                        } else {
                            MyToast.show(this,"照片格式有误，请重新上传");
                            return;
                        }

                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                } else {
                    MyToast.show("选择图片文件出错");
                    return;
                }
                // The album branch uploads PhotoUtil.tempFile rather than the createIconFile
                // result used for camera pictures.
                upLoadFile(upFile(PhotoUtil.tempFile));
                break;
        }

    }

    /**
     * 上传图片
     */
    private void upLoadFile(List<MultipartBody.Part> list) {
        showWaitDialog();
        // Copies the clicked row into UP_IMAGE_CODE so getDataSuccess can decode it; slots 1, 2
        // and 3 add 100, 200 and 300, so row 4, slot 2 sends code 204.
        UP_IMAGE_CODE = POSITION;
        if (IMAGE_CODE == 1) {
            presenter.upImage(list, UP_IMAGE_CODE + 100);

        } else if (IMAGE_CODE == 2) {
            presenter.upImage(list, UP_IMAGE_CODE + 200);

        } else if (IMAGE_CODE == 3) {
            presenter.upImage(list, UP_IMAGE_CODE + 300);

        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 1:
                if (grantResults.length > 0 && grantResults[0]
                        == PackageManager.PERMISSION_GRANTED) {// Permission Granted
                } else {// Permission Denied
                    Toast.makeText(this, "拒绝权限，将无法获取手机相册图片", Toast.LENGTH_SHORT).show();
                    AlertDialog.Builder builder = new AlertDialog.Builder(mContext).setTitle("帮助")
                            .setMessage("当前应用缺少必要权限")
                            .setPositiveButton("立即开启", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // 跳转到应用设置界面
                                    goToAppSetting();
                                }
                            }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    dialogInterface.dismiss();
                                }
                            });
                    builder.setCancelable(false).show();

                }
                break;
        }
    }

    /**
     * 跳转到当前应用的设置界面
     */
    private void goToAppSetting() {
        // Opens the system details page for this package, where the user can switch permissions
        // on.
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", getPackageName(), null);
        intent.setData(uri);
        startActivity(intent);
    }

    /**
     * Wraps the file in a single form part named file, carrying the file's own name and a
     * multipart/form-data body type, and returns the part list that upImage takes.
     */
    public static List<MultipartBody.Part> upFile(File file) {

        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        RequestBody body = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        builder.addFormDataPart("file", file.getName(), body);
        return builder.build().parts();
    }

    /**
     * 判断activity是否存在于运行中的任务
     */
    private boolean isExistMainActivity(final Class<?> activity) {
        // Resolves the class to a component, then checks whether it is the base activity of any of
        // up to 10 running tasks; a class that does not resolve gives false.
        Intent intent = new Intent(this, activity);
        ComponentName cmpName = intent.resolveActivity(getPackageManager());
        boolean flag = false;
        if (cmpName != null) { // 说明系统中存在这个activity
            ActivityManager am = (ActivityManager) getSystemService(
                    Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningTaskInfo> taskInfoList = am.getRunningTasks(10);
            for (ActivityManager.RunningTaskInfo taskInfo : taskInfoList) {
                if (taskInfo.baseActivity.equals(cmpName)) {  // 说明它已经启动了
                    flag = true;
                    break;  //跳出循环
                }
            }
        }
        return flag;
    }
}
