/*
 * Runs the launch screen: it fades in the logo, requests any missing location, storage and
 * phone-state permissions, then walks a fixed chain of steps. Unless the saved date equals today,
 * it asks the server through the presenter for the latest version. Replies come back into
 * getDataSuccess keyed by request code. A newer server version opens an update dialog that can
 * download, verify and install a new package. Otherwise, or once the update is skipped or fails,
 * isFirst() routes to the guide screen or to a silent re-login with the stored mobile number. The
 * re-login reply is saved to shared preferences and picks the screen that matches the user's
 * status.
 */
package app.oblato.com.oblato.view.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import app.oblato.com.oblato.MyApplacation;
import app.oblato.com.oblato.R;
import app.oblato.com.oblato.model.bean.BaseBean;
import app.oblato.com.oblato.model.bean.Isbean;
import app.oblato.com.oblato.model.bean.UserBean;
import app.oblato.com.oblato.model.bean.VersonBean;
import app.oblato.com.oblato.model.http.Config;
import app.oblato.com.oblato.model.http.UserConfig;
import app.oblato.com.oblato.presenter.activityPresenter.SplashActivityPresenter;
import app.oblato.com.oblato.utils.AppUtils;
import app.oblato.com.oblato.utils.DateUtils;
import app.oblato.com.oblato.utils.JPushUtil;
import app.oblato.com.oblato.utils.JsonUtil;
import app.oblato.com.oblato.utils.KeepAppSafeUtils;
import app.oblato.com.oblato.utils.MyLog;
import app.oblato.com.oblato.utils.OverAllAPIUtils;
import app.oblato.com.oblato.utils.PedlarInforUtils;
import app.oblato.com.oblato.utils.SharedPreferencesUtils;
import app.oblato.com.oblato.utils.StringUtil;
import app.oblato.com.oblato.view.adapter.UpLoadAdapter;
import app.oblato.com.oblato.view.base.BaseActivity;
import app.oblato.com.oblato.view.service.SendLocationService;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 自定义闪屏页
 */

public class SplashActivity extends BaseActivity {
    /**
     * Shared by all instances and used only to delay the move from the splash to the next screen.
     */
    private static Handler mHandler = new Handler();
    /**
     * Preference key for the flag read in isFirst(), not a flag value itself.
     */
    protected String isFirst = "ISINSTANT";
    @BindView(R.id.splash)
    ImageView splash;
    private SplashActivityPresenter presenter;
    /**
     * Server reply from the version request. update() and the storage-permission retry read the
     * download URL and remark text from it, so it must be set before either runs.
     */
    private VersonBean versonBean;
    private AlertDialog alertDialog;
    private Gson gson;
    private RecyclerView upRecucleView;
    private Button upload;
    private Button notLoad;
    /**
     * Part of the current timestamp before the first space, set by getVersion(). It is saved only
     * when the user declines an optional update, which skips the version check until the saved
     * value no longer matches.
     */
    private String today;
    /**
     * The update dialog on screen; both of its buttons dismiss it through this field.
     */
    private AlertDialog show;
    private String fileName;
    private String filePath;
    private File file;
    /**
     * Views inside the download progress dialog, found again on each downloadAPK() call.
     */
    private ProgressBar progressBar;
    private TextView pbPercent;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);
        ButterKnife.bind(this);
        presenter = new SplashActivityPresenter(this);
        // The fade starts right away so it plays while the permission and version requests are
        // pending.
        initALPhaAnimation();
        // API 22及以上需要检查下权限

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
            List<String> permissionList = new ArrayList<>();
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) !=
                    PackageManager.PERMISSION_GRANTED) {
                permissionList.add(Manifest.permission.ACCESS_FINE_LOCATION);
            }
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) !=
                    PackageManager.PERMISSION_GRANTED) {
                permissionList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) !=
                    PackageManager.PERMISSION_GRANTED) {
                permissionList.add(Manifest.permission.READ_EXTERNAL_STORAGE);
            }
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) !=
                    PackageManager.PERMISSION_GRANTED) {
                permissionList.add(Manifest.permission.READ_PHONE_STATE);
            }
            if (!permissionList.isEmpty()) {  //有未授予的权限，申请权限
                ActivityCompat.requestPermissions(this, permissionList.toArray(new String[permissionList.size()]), 1);
            } else {
                MyLog.debug("权限检查过了");
                // Nothing to ask for, so startup goes straight to the version step.
                getVersion();
            }
        } else {
            MyLog.debug("android 6.0一下");
            getVersion();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Request codes: 1 is the startup batch, 2 is storage write after a failed download, and 3
        // is phone state needed for the re-login id.
        switch (requestCode) {
            case 1:
                // The version step starts whatever the user chose; a denied permission only adds a
                // warning toast afterwards.
                getVersion();
                if (grantResults.length > 0) {
                    for (int result : grantResults) {
                        if (result != PackageManager.PERMISSION_GRANTED) {
                            Toast.makeText(this, "拒绝权限将无法正常使用", Toast.LENGTH_SHORT).show();
                            return;
                        }
                    }
                }
                break;
            case 2:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // Retries the download with the URL from the earlier version reply.
                    downloadAPK(versonBean.getInfo().getUrl());
                } else {
                    Toast.makeText(this, "拒绝权限将无法正常使用", Toast.LENGTH_SHORT).show();
                    finish();
                }
                break;
            case 3:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // Re-login is tried again now that the id can be read; a refusal closes the
                    // splash instead of asking again.
                    requestReLogin();
                } else {
                    Toast.makeText(this, "拒绝权限将无法正常登录", Toast.LENGTH_SHORT).show();
                    finish();
                }
                break;

            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * 第一步获取服务器的版本号
     */
    private void getVersion() {
        // Only the part before the first space is kept, so the comparison with the saved value
        // ignores everything after it.
        today = DateUtils.getTodayDateTime().split(" ")[0];
        String localDate = SharedPreferencesUtils.getString(UserConfig.TODAY_TIME, "");
        // A different or missing saved value triggers the server check, whose reply returns
        // through getDataSuccess with VERSON_CODE.
        if (!today.equals(localDate)) {
            JSONObject object = new JSONObject();
            object.put("type", 1);
            presenter.getVersion(Config.VERSON_CALL, object.toString(), Config.VERSON_CODE);
        } else {
            isFirst();
        }
    }

    /**
     * 第二步，是否是第一次安装，是显示引导页，否执行重新登录
     */
    private void isFirst() {
        // The flag is read with default false, so an install with no saved value goes to the guide
        // screen.
        boolean isFrist = SharedPreferencesUtils.getIsFirstBoolean(isFirst, false);
        if (isFrist) {
            // After 1.5 s the re-login request is sent; the guide path below waits 1 s and then
            // closes the splash.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    requestReLogin();
                }
            }, 1500);
        } else {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    Intent intent = new Intent(SplashActivity.this, GuideActivity.class);
                    startActivity(intent);
                    finish();
                }
            }, 1000);
        }


    }

    /**
     * 第三步请求重新登录接口
     */
    private void requestReLogin() {
        try {
            // Without a saved mobile number there is nothing to re-login with, so the else branch
            // sends the user to the login screen.
            String mobile = SharedPreferencesUtils.getString(UserConfig.MOBILE, "");
            String id = StringUtil.id(this);
            if (!TextUtils.isEmpty(mobile)) {
                // An empty id is treated as a missing phone-state permission, and a grant with
                // code 3 calls this method again.
                if (!id.isEmpty()) {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("mobile", mobile);
                    jsonObject.put("pass", id);
                    // The installed version name is sent along with the login data.
                    jsonObject.put("version", AppUtils.getVersionName(MyApplacation.getInstance()));
                    String jsonString = jsonObject.toString();
                    // The answer comes back to getDataSuccess with RELOGIN_CODE.
                    presenter.reLogin(Config.LOGIN_CALL, jsonString, Config.RELOGIN_CODE);
                    MyLog.debug("重新登录提交数据");
                } else {
                    // 没有获取到id，获取权限
                    ActivityCompat.requestPermissions(this,new String[]{Manifest.permission.READ_PHONE_STATE},3);
                }
            } else {
                KeepAppSafeUtils.returnLoginActivity(this);
                finish();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * Compares the installed version name with the server's through stringToInt(). An equal or
     * newer local version continues to isFirst(), and an older one opens the update dialog. If the
     * package cannot be looked up, the check is skipped and startup continues.
     */
    private void checkApkVerson(String Version) {
        try {
            String packageName = getPackageName();
            PackageManager packageManager = getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(packageName, 0);
            String versionName = packageInfo.versionName;

            // Example: local 2.3.4 gives 2003004 and server 2.3.5 gives 2003005, so the update
            // dialog opens. A server string that does not parse gives 0, which never triggers an
            // update.
            double apkVerson = stringToInt(versionName);
            double serverVerson = stringToInt(Version);

            MyLog.debug("服务器版本：" + Version + ",系统版本：" + versionName);
            MyLog.debug("服务器版本：" + serverVerson + ",系统版本：" + apkVerson);

            if (apkVerson >= serverVerson) {
                isFirst();
            } else {
                //显示更新界面
                update(versonBean.getInfo().getUrl());

            }

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            isFirst();
        }
    }

    /**
     *  更新app的diaog
     */
    private void update(final String url) {
        // Builds the non-cancelable update dialog from view_up_load. It holds the server remark
        // split into rows, an update button and an optional skip button.
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.UpDialog);
        View view = LayoutInflater.from(this).inflate(R.layout.view_up_load, null);
        upRecucleView = (RecyclerView) view.findViewById(R.id.upload_recycle);
        upload = (Button) view.findViewById(R.id.right_up_load);
        notLoad = (Button) view.findViewById(R.id.not_load);
        try {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
            upRecucleView.setLayoutManager(linearLayoutManager);

            // The remark is split at each Chinese full stop, and each piece becomes one row. Any
            // exception here leaves the list and the skip button as the layout defines them.
            String s = versonBean.getInfo().getRemark().trim();
            List<String> remarkLines = Arrays.asList(s.split("。"));
            UpLoadAdapter adapter = new UpLoadAdapter(this, remarkLines);
            upRecucleView.setAdapter(adapter);
            // 是否强制更新字段，0是不强制，显示暂不更新按钮
            int isMark = versonBean.getInfo().getIs_update();
            MyLog.debug(".....是否强制更新字段："+isMark);
            // Only is_update 0 offers the skip button. Without it, and with the dialog not
            // cancelable, the user can only update.
            if (isMark == 0){
                notLoad.setVisibility(View.VISIBLE);
            }else {
                notLoad.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        DisplayMetrics metrics = getResources().getDisplayMetrics();
        int witdh = metrics.widthPixels;
        int heigth = metrics.heightPixels;
        LinearLayout layout = (LinearLayout) view.findViewById(R.id.dialog_layout);
        // Not laid out yet: the sizes its content asks for.
        layout.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int height = layout.getMeasuredHeight();
        int width = layout.getMeasuredWidth();
        double bl = 1.2;
        // Content taller than 1.2 times its own measured width is capped at 1.2 times the screen
        // width. On a 1080 px wide screen that cap is 1296 px.
        if (height > width * bl) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) layout.getLayoutParams();
            params.height = (int) (witdh * bl);
            layout.setLayoutParams(params);
        }
        builder.setView(view);
        builder.setCancelable(false);
        // show holds the dialog on screen, and both click handlers below dismiss it.
        show = builder.show();
        alertDialog = builder.create();
        upload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // From API 26 (O) the button opens a fixed store web page through ACTION_VIEW.
                // Older versions download and install the package in place.
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                    Uri uri = Uri.parse("http://a.app.qq.com/o/simple.jsp?pkgname=app.oblato.com.oblato");
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);
                } else {
                    downloadAPK(url);
                }

                show.dismiss();
            }
        });
        notLoad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Skipping dismisses the dialog, continues startup, and saves today's value so
                // getVersion() does not ask again while it matches.
                show.dismiss();
                isFirst();
                SharedPreferencesUtils.putString(UserConfig.TODAY_TIME, today);
            }
        });
    }

    /**
     *  弹出对话框显示下载进度
     */
    private void downloadAPK(final String url) {
        // Shows a non-cancelable progress dialog, then downloads on a background thread into the
        // public Downloads folder. The package is verified before it is installed.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View inflate = LinearLayout.inflate(getApplication(), R.layout.loading_progerssbar, null);
        progressBar = (ProgressBar) inflate.findViewById(R.id.pb);
        pbPercent = (TextView) inflate.findViewById(R.id.pb_percent);
        builder.setCancelable(false);

        builder.setView(inflate);

        final AlertDialog progressDialog = builder.show();

        new Thread(new Runnable() {
            @Override
            public void run() {
                InputStream is = null;
                RandomAccessFile raf = null;
                try {
                    MyLog.debug("开始下载");
                    // Fixed file name. An earlier file at this path is deleted first, because
                    // RandomAccessFile in rw mode writes from the start without truncating, which
                    // would leave old trailing bytes.
                    fileName = "/oblato.apk";
                    filePath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + fileName;
                    MyLog.debug("文件路径：" + filePath);
                    file = new File(filePath);
                    if (file.exists()){
                       file.delete();
                    }
                    // Connecting and each read time out after 5 seconds. A timeout throws and ends
                    // in the generic failure branch.
                    OkHttpClient okHttpClient = new OkHttpClient.Builder()
                            .connectTimeout(5*1000, TimeUnit.MILLISECONDS)
                            .readTimeout(5*1000, TimeUnit.MILLISECONDS)
                            .build();
                    Request request = new Request.Builder().url(url).build();
                    Response response = okHttpClient.newCall(request).execute();

                    // A non-success answer closes the response, then on the UI thread reports the
                    // failure, dismisses the progress dialog and continues startup.
                    if (!response.isSuccessful()) {
                        response.close();
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(getApplicationContext(),"更新失败",Toast.LENGTH_SHORT).show();
                                progressDialog.dismiss();
                                isFirst();
                            }
                        });
                        return;
                    }

                    final int contentLength;

                    // The size comes from a second full request to the same URL whose body length
                    // is counted. It is 0 if that request fails.
                    contentLength = getContentLength(url);

                    progressBar.setMax(contentLength);

                    MyLog.debug("下载得到的数据：" + contentLength);

                    is = response.body().byteStream();
                    raf = new RandomAccessFile(file, "rw");
                    byte[] buffer = new byte[1024*4];
                    int rb;
                    int progress = 0;
                    while ((rb = is.read(buffer)) != -1) {
                        progress += rb;
                        MyLog.debug("写入文件的进度：" + progress);
                        progressBar.setProgress(progress);
                        // The multiplication is done in long so large files do not overflow int;
                        // 2,000,000 of 8,000,000 bytes gives 25. A length of 0 shows 0 % instead
                        // of dividing by zero.
                        final int percent = contentLength > 0 ? (int) (progress * 100L / contentLength) : 0;
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                                pbPercent.setText(percent + "%");
                            }
                        });
                        // Bytes are written in the order read, up to 4 KB per pass.
                        raf.write(buffer, 0, rb);
                    }
                    response.close();

                    // APK下载完毕，校验安装包后进行安装apk
                    if (!isSignedLikeThisApp(file)) {
                        throw new IOException("安装包校验失败");
                    }
                    // Only a package that passes the name and signature check reaches the
                    // installer. A failed check throws and falls into the generic failure branch.
                    installApk(file);

                }catch (FileNotFoundException e){
                    // A FileNotFoundException is answered by asking for write access with code 2.
                    // A grant restarts the download; a refusal finishes the splash.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(getApplicationContext(),"更新失败,写入内存权限未申请",Toast.LENGTH_SHORT).show();
                            ActivityCompat.requestPermissions(SplashActivity.this,new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},2);
                            progressDialog.dismiss();
                        }
                    });
                    e.printStackTrace();
                }catch (Exception e) {
                    // Any other failure, including timeouts and the signature check, reports the
                    // failure and continues startup without updating.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(getApplicationContext(),"更新失败",Toast.LENGTH_SHORT).show();
                            progressDialog.dismiss();
                            isFirst();
                        }
                    });
                } finally {
                    // Streams are closed and the downloaded file is deleted whenever this block is
                    // reached.
                    try {
                        if (is != null) {
                            is.close();
                        }
                        if (raf != null) {
                            raf.close();
                        }
                        if (file.exists()){
                            file.delete();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }).start();
    }

    /**
     *  更新
     */
    private void installApk(File file) {

        // Hands the package to the system installer, then ends this process.
        Intent intentGetApk = new Intent(Intent.ACTION_VIEW);
        intentGetApk.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        // From API 24 a file URI cannot be shared with another app, so a FileProvider content URI
        // with a read grant is used. The authority string must match the provider declared for
        // this app.
        if (Build.VERSION.SDK_INT >= 24) {
            Uri contentUri = FileProvider.getUriForFile
                    (this, "app.oblato.com.oblato.fileprovider", file);
            intentGetApk.setDataAndType(contentUri, "application/vnd.android.package-archive");
            intentGetApk.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            MyLog.debug("url:" + contentUri);
        } else {
            intentGetApk.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        }
        startActivity(intentGetApk);
        // Kills this process right after the installer activity is started.
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    /**
     *  安装包的包名和签名需与当前应用一致
     */
    private boolean isSignedLikeThisApp(File apk) {
        // Reads the archive's package name and signatures without installing it. The check passes
        // only if the name equals this app's name and the signatures equal the installed app's.
        PackageManager pm = getPackageManager();
        PackageInfo archive = pm.getPackageArchiveInfo(apk.getAbsolutePath(), PackageManager.GET_SIGNATURES);
        if (archive == null || !getPackageName().equals(archive.packageName)
                || archive.signatures == null || archive.signatures.length == 0) {
            return false;
        }
        try {
            PackageInfo installed = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            // Arrays.equals requires the same number of signatures in the same order.
            return Arrays.equals(installed.signatures, archive.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     *  下载的数据大小
     */
    private int getContentLength(String url) throws IOException {
        // Downloads the whole body into memory just to count its bytes. Any error yields 0, which
        // the caller treats as an unknown size.
        try {
            OkHttpClient okHttpClient = new OkHttpClient();
            Request request = new Request.Builder().url(url).build();
            Response response = okHttpClient.newCall(request).execute();
            return response.body().bytes().length;
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }


    /**
     *  初始化动画特效
     */
    public void initALPhaAnimation() {
        // Fades the splash image from transparent to opaque over one second.
        AlphaAnimation alphaAnimation = new AlphaAnimation(0.0F, 1.0f);
        alphaAnimation.setDuration(1000);
        splash.startAnimation(alphaAnimation);
    }

    @Override
    public void getDataSuccess(String result, int type) {
        // Dispatches presenter replies by the request code passed with each call; other codes are
        // ignored.
        switch (type) {
            case Config.VERSON_CODE:
                getVersonMessage(result);
                break;
            case Config.RELOGIN_CODE:
                getReLoginDatas(result);
                break;
        }
    }

    @Override
    public void getDataFailure(String result) {
        // Any failed request, version or re-login, moves on to isFirst(), so a server error does
        // not stop startup. When the flag is set, a failed re-login is sent again after the same
        // 1.5 s delay.
        super.getDataFailure(result);
        isFirst();
    }


    /**
     * 第一步处理获取到的版本号
     */
    private void getVersonMessage(String result) {
        MyLog.debug("版本更新信息" + result);
        // State 1 means the server returned version data. Any other state, or a reply Gson cannot
        // map, continues startup without an update check.
        Isbean isbean = JsonUtil.jsonToBean(result, Isbean.class);
        if (isbean.getState() == 1) {
            if (gson == null) {
                gson = new Gson();
            }
            try {
                versonBean = gson.fromJson(result, VersonBean.class);
                checkApkVerson(versonBean.getInfo().getApp_version());
            } catch (Exception e) {
                isFirst();
            }
        } else {
            // 请求版本号失败
            isFirst();
        }
    }

    /**
     *  第三步判断重新登录返回的结果
     */
    private void getReLoginDatas(String result) {
        Isbean isbean = JsonUtil.jsonToBean(result, Isbean.class);
        // State 0 sends the user back to login; every other state is treated as success.
        if (isbean.getState() == 0) {
            //重新登录失败，返回登录界面
            KeepAppSafeUtils.returnLoginActivity(this);
            finish();
        } else {
            // 重新登录成功, 继续推送
            JPushInterface.resumePush(MyApplacation.getInstance());
            // 重新设置极光推送
            OverAllAPIUtils.setJPush();
            KeepAppSafeUtils.startService(this);

            // 保存用户信息
            BaseBean baseBean = JsonUtil.jsonToBean(result, BaseBean.class);
            // The info part is turned back into a string and parsed again as UserBean.
            String info = baseBean.getInfo().toString();
            UserBean userBean = JsonUtil.jsonToBean(info, UserBean.class);
            // 设置极光推送唯一标识
            JPushUtil.setAliasAndTag(userBean.getId());
            PedlarInforUtils.initUserInfor(result);
            // 保存车号
            SharedPreferencesUtils.putLong(UserConfig.CAR_ID, userBean.getCar_id());
            // 保存手机号，用于重新登陆
            SharedPreferencesUtils.putString(UserConfig.MOBILE, userBean.getMobile());
            // The mobile number saved just above is the one requestReLogin() reads on the next
            // launch.
            SharedPreferencesUtils.putString(UserConfig.TOKEN, userBean.getToken());
            // The status picks the next screen, and every listed branch finishes the splash. A
            // status outside the listed values matches no case, so no screen is started and the
            // splash stays open.
            switch (userBean.getStatus()) {
                case 0:
                case 5:
                case 6:
                case 9:
                    // For statuses 0, 5, 6 and 9, the saved in-delivery flag decides between the
                    // order screen and the main screen.
                    boolean isSendOrder = SharedPreferencesUtils.getBoolean(UserConfig.IS_SEND_ORDER, false);
                    if (isSendOrder){  // 是否在送单中
                        Intent intent = new Intent(this, ToGetOrderActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                        finish();
                    }else {

                        Intent intent2 = new Intent(this, MainActivity.class);
                        intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent2);
                        finish();
                    }
                    break;
                case 1://到可以抢单界面
                    Intent intent = new Intent(this, ToGetOrderActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);

                    finish();
                    break;
                case 2://接单状态，继续配送中..........
                    // 启动后台上报司机当前位置的服务
                    Intent service = new Intent(this, SendLocationService.class);

                    // For status 2 the location service is started before the order details screen
                    // opens.
                    startService(service);
                    Intent intent3 = new Intent(this, GetOrderDetailsActivity.class);
                    intent3.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent3);
                    finish();
                    break;
                case 3:
                case 7:
                    Intent intent4 = new Intent(this, BusinessDatasActivity.class);
                    intent4.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // Statuses 3 and 7 pass IS_WAITING 3, while 4 and 8 below pass 4, so
                    // BusinessDatasActivity receives only these two values.
                    intent4.putExtra(UserConfig.IS_WAITING, 3);
                    startActivity(intent4);
                    finish();
                    break;
                case 4:
                case 8:
                    Intent intent5 = new Intent(this, BusinessDatasActivity.class);
                    intent5.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent5.putExtra(UserConfig.IS_WAITING, 4);
                    startActivity(intent5);
                    finish();
                    break;
            }
        }
    }

    /**
     *  自定义比较版本字符串
     */
    private double stringToInt(String s) {
        try {

            String[] split = s.split("\\.");
            // Each part has three digits of room, so 1.2.10 (1002010) stays above 1.1.99 (1001099).
            if (split.length == 3){
                double verson = Integer.parseInt(split[0]) * 1000000 + Integer.parseInt(split[1]) * 1000 + Integer.parseInt(split[2]);
                return verson;
            }else if (split.length == 4){
                double verson = Integer.parseInt(split[0]) * 1000000 + Integer.parseInt(split[1]) * 1000 + Integer.parseInt(split[2]);
                double thousandths = Integer.parseInt(split[3]) / 1000.0;
                return verson + thousandths;
            }
        } catch (Exception e) {
            return 0.0;
        }
        return 0.0;
    }

}
