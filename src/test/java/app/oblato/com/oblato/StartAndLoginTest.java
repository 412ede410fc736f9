/*
 * Drives the app from launch through the version check, guide, login, registration, application,
 * password and settings screens, using an AppDriver against its test server. It checks what each
 * screen shows, which toasts appear and where the user is routed. Most steps click views by id
 * name, type into fields and wait for a screen, text or toast. They then check the stored
 * preferences or the server's copy of the user. SMS codes are read back from the server, so the
 * code flows work with whatever code was sent. Each test gets a fresh driver in setUp, which
 * tearDown closes.
 */
package app.oblato.com.oblato;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Instrumentation;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.support.v4.view.ViewPager;
import android.view.View;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Collections;

import app.oblato.com.oblato.model.http.HttpUtils;
import app.oblato.com.oblato.model.http.UserConfig;
import app.oblato.com.oblato.utils.DateUtils;
import app.oblato.com.oblato.utils.SharedPreferencesUtils;
import app.oblato.com.oblato.view.activity.AboutOurActivity;
import app.oblato.com.oblato.view.activity.AccountAndSafeActivity;
import app.oblato.com.oblato.view.activity.ApplyRecyclerActivity;
import app.oblato.com.oblato.view.activity.BusinessDatasActivity;
import app.oblato.com.oblato.view.activity.GetOrderDetailsActivity;
import app.oblato.com.oblato.view.activity.GuideActivity;
import app.oblato.com.oblato.view.activity.LoginActivity;
import app.oblato.com.oblato.view.activity.MainActivity;
import app.oblato.com.oblato.view.activity.PassWordSettingActivity;
import app.oblato.com.oblato.view.activity.RegisterRecyclerActivity;
import app.oblato.com.oblato.view.activity.RevisePassWordActivity;
import app.oblato.com.oblato.view.activity.SettingActivity;
import app.oblato.com.oblato.view.activity.SplashActivity;
import app.oblato.com.oblato.view.activity.ToGetOrderActivity;
import app.oblato.com.oblato.view.activity.UserNeadKnowActivity;
import app.oblato.com.oblato.view.service.LocationDatasService;
import app.oblato.com.oblato.view.service.SimpleService;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Start, version check, guide, log in, register, apply, passwords, settings, re-login and routing. */
@RunWith(RobolectricTestRunner.class)
public class StartAndLoginTest {
    private AppDriver d;

    @Before
    public void setUp() {
        d = new AppDriver();
    }

    @After
    public void tearDown() {
        d.close();
    }

    /**
     * A missing key reads as an empty string, which the tests treat as logged out or no token.
     */
    private static String pref(String key) {
        return SharedPreferencesUtils.getString(key, "");
    }

    /** Waits until the screen's wait dialog is gone, i.e. the server's reply was handled. */
    private void waitReply() {
        // Only meaningful right after an action that opens a wait dialog; getLatestDialog returns
        // the most recent one, so an earlier dialog would make this pass at once.
        d.waitFor("the reply", () -> !ShadowDialog.getLatestDialog().isShowing());
    }

    /** Clicks the button and returns the SMS code the server sent to the mobile. */
    private String sendCode(String button, String mobile) {
        d.click(button);
        // Waits until the server has recorded a code for this mobile and then returns it, so no
        // test hard-codes a code.
        d.waitFor("an SMS code", () -> d.server.lastSmsCode(mobile) != null);
        return d.server.lastSmsCode(mobile);
    }

    /** Confirms the call dialog and returns the number the dialer was asked for. */
    private String dialed() {
        d.view("dialog_sure").performClick();
        // Nothing is really dialled: the shadow reports the next started intent, and the number is
        // the scheme-specific part of its data URI.
        Intent dial = shadowOf(d.app).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        return dial.getData().getSchemeSpecificPart();
    }

    private SettingActivity openSettings() {
        // Every settings test starts from the same logged-in user, so the mobile checked on the
        // account screen is this one.
        d.login("13800000000", "abc123");
        d.click("main_mine");
        d.click("mine_setting");
        return d.waitForScreen(SettingActivity.class);
    }

    @Test
    public void newerServerVersionShowsTheUpdateDialog() {
        // 0.9.11 is older than the app's 1.0.0, though its last part has two digits.
        d.server.setVersion("0.9.11", 1, "旧版本");
        // With the server on an older version, no update dialog appears and the splash carries on
        // to the guide.
        d.start(SplashActivity.class);
        d.waitForScreen(GuideActivity.class);
        assertNull(d.findText("旧版本"));

        // With flag 1 the not_load button is hidden, so the dialog offers no way to skip. With
        // flag 0 below, the button can be pressed.
        d.server.setVersion("1.0.1", 1, "修复已知问题。优化接单体验");
        d.start(SplashActivity.class);
        // The note holds two sentences, and the dialog must show them both.
        d.waitForText("优化接单体验");
        assertNotNull(d.findText("修复已知问题"));
        assertEquals(View.GONE, d.view("not_load").getVisibility());

        d.server.setVersion("1.0.2", 0, "新增代下单");
        d.start(SplashActivity.class);
        d.waitForText("新增代下单");
        // Skipping stores today's date in TODAY_TIME (the part of getTodayDateTime before the
        // space), and then the splash moves on to the guide.
        d.click("not_load");
        assertEquals(DateUtils.getTodayDateTime().split(" ")[0], pref(UserConfig.TODAY_TIME));
        d.waitForScreen(GuideActivity.class);
    }

    @Test
    public void firstRunShowsTheGuideThenLogin() {
        d.start(SplashActivity.class);
        d.waitForScreen(GuideActivity.class);
        // The enter button stays hidden until the third page; paging to index 1 and then 2 must
        // make it visible.
        assertEquals(View.GONE, d.view("guide_enter").getVisibility());
        ViewPager pager = (ViewPager) d.view("guide_pager");
        pager.setCurrentItem(1);
        pager.setCurrentItem(2);
        d.settle();
        assertEquals(View.VISIBLE, d.view("guide_enter").getVisibility());
        d.click("guide_enter");
        d.waitForScreen(LoginActivity.class);
    }

    @Test
    public void launchLogsInAgainWithTheDeviceOrFallsBackToLogin() {
        Activity home = d.login("13800000000", "abc123");
        String token = pref(UserConfig.TOKEN);
        // Launching while logged in must sign in again with the device: a new token, the same
        // mobile, a new MainActivity, and both background loops running.
        d.start(SplashActivity.class);
        d.waitFor("home again", () -> d.current() instanceof MainActivity && d.current() != home);
        assertNotEquals(token, pref(UserConfig.TOKEN));
        assertEquals("13800000000", pref(UserConfig.MOBILE));
        assertTrue(d.isServiceRunning(SimpleService.class) && d.isServiceRunning(LocationDatasService.class));

        // A different ANDROID_ID means the stored login no longer matches this device, so launch
        // has to fall back to the login screen.
        Settings.Secure.putString(d.app.getContentResolver(), Settings.Secure.ANDROID_ID, "another-phone");
        d.start(SplashActivity.class);
        d.waitForScreen(LoginActivity.class);
    }

    /** Without READ_PHONE_STATE the device id is empty: launch asks for it again and logs in once it is granted. */
    @Test
    public void launchAsksForThePhoneStateBeforeLoggingInAgain() {
        Activity home = d.login("13800000000", "abc123");
        shadowOf(d.app).denyPermissions(Manifest.permission.READ_PHONE_STATE);
        SplashActivity splash = d.start(SplashActivity.class);
        // Request code 1 is the first ask for READ_PHONE_STATE. After a denial the splash asks
        // again with code 3 and stays on screen.
        assertEquals(1, shadowOf(splash).getLastRequestedPermission().requestCode);
        answerPhoneState(splash, PackageManager.PERMISSION_DENIED);
        d.waitFor("request 3", () -> shadowOf(splash).getLastRequestedPermission().requestCode == 3);
        assertSame(splash, d.current());

        // Once the permission is granted and the grant is answered, the splash can get the device
        // id and log in to a new home screen.
        shadowOf(d.app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        answerPhoneState(splash, PackageManager.PERMISSION_GRANTED);
        d.waitFor("home again", () -> d.current() instanceof MainActivity && d.current() != home);
    }

    /** Answers the screen's request for READ_PHONE_STATE as the system's permission dialog does. */
    private static void answerPhoneState(Activity a, int result) {
        String[] phone = {Manifest.permission.READ_PHONE_STATE};
        // The last request must have been for exactly this permission. Its answer is then
        // delivered through the shadow as the system dialog's result intent.
        assertArrayEquals(phone, shadowOf(a).getLastRequestedPermission().requestedPermissions);
        Intent answer = new Intent().putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, phone)
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, new int[]{result});
        shadowOf(a).receiveResult(a.getPackageManager().buildRequestPermissionsIntent(phone), Activity.RESULT_OK, answer);
    }

    @Test
    public void passwordLoginOpensHomeAndWrongPasswordIsRefused() {
        LoginActivity login = d.start(LoginActivity.class);
        // login_pass switches to password mode. Clicking with an empty mobile toasts before any
        // request is sent.
        d.click("login_pass");
        d.click("bt_login");
        assertEquals("手机号不能为空", d.toast());
        d.type("et_phone", "13800000000");
        d.type("import_pase_word", "wrong1");
        d.click("bt_login");
        waitReply();
        // After the refusal the login screen stays current and no token is stored.
        assertSame(login, d.current());
        assertEquals("", pref(UserConfig.TOKEN));
        d.type("import_pase_word", "abc123");
        d.click("bt_login");
        d.waitForScreen(MainActivity.class);
        assertEquals("13800000000", pref(UserConfig.MOBILE));
        assertFalse(pref(UserConfig.TOKEN).isEmpty());
    }

    @Test
    public void codeLoginChecksFieldsAndRefusesAWrongCode() {
        LoginActivity login = d.start(LoginActivity.class);
        d.click("login_proving");
        // A seven-digit mobile is refused before any code is sent.
        d.type("et_phone", "1380000");
        d.click("tv_iden");
        assertEquals("手机号格式不对", d.toast());
        d.type("et_phone", "13800000000");
        String code = sendCode("tv_iden", "13800000000");
        // 123 is refused locally for its format. Then a code different from the one sent (1111 if
        // 0000 was sent, otherwise 0000) reaches the server and is refused there.
        d.type("import_iden", "123");
        d.click("bt_login");
        assertEquals("验证码格式不对", d.toast());
        d.type("import_iden", code.equals("0000") ? "1111" : "0000");
        d.click("bt_login");
        waitReply();
        assertSame(login, d.current());
        d.type("import_iden", code);
        d.click("bt_login");
        d.waitForScreen(MainActivity.class);
    }

    @Test
    public void loginShowsTheSupportPhoneAndDialsIt() {
        d.start(LoginActivity.class);
        // The support number must appear on the screen, then in the call dialog, and finally be
        // the number handed to the dialer.
        d.waitForText("400-820-8820");
        d.click("login_telephone");
        assertNotNull(d.findText("是否拨打号码：400-820-8820"));
        assertEquals("400-820-8820", dialed());
    }

    @Test
    public void agreementOpensFromLoginAndRegister() {
        d.start(LoginActivity.class);
        // The agreement opens both from the login screen and, after going back, from the register
        // screen.
        d.click("yiren_protocol");
        d.waitForScreen(UserNeadKnowActivity.class);
        d.waitForText("用户须知");
        d.click("back");
        d.click("new_user");
        d.waitForScreen(RegisterRecyclerActivity.class);
        d.click("rr_protocol");
        d.waitForScreen(UserNeadKnowActivity.class);
    }

    @Test
    public void registerChecksFieldsThenOpensTheApplication() {
        d.start(LoginActivity.class);
        d.click("new_user");
        d.waitForScreen(RegisterRecyclerActivity.class);
        // Fields are checked in order: the mobile format, then the password format, and only then
        // the server.
        d.type("rr_phone", "1391111");
        d.click("rr_next");
        assertEquals("手机号格式不对，请重新输入", d.toast());
        d.type("rr_phone", "13800000000");
        d.type("rr_pass_word", "abc");
        d.click("rr_next");
        assertEquals("密码格式不对，请重新输入", d.toast());
        d.type("rr_pass_word", "abc123");
        // 13800000000 is already a user, so the server refuses it with a dialog, which must be
        // dismissed before typing again.
        d.type("rr_iden", "1234");
        d.click("rr_next");
        d.waitForText("您的账号已经在废品大人注册，废品大人和回收人不能使用同一手机号注册");
        ShadowDialog.getLatestDialog().dismiss();

        // With a new mobile and the code the server sent, registration opens the application. The
        // application carries the mobile as an extra, and the server has stored the password.
        d.type("rr_phone", "13911112222");
        d.type("rr_iden", sendCode("rr_iden_code", "13911112222"));
        d.click("rr_next");
        ApplyRecyclerActivity apply = d.waitForScreen(ApplyRecyclerActivity.class);
        assertEquals("13911112222", apply.getIntent().getStringExtra("mobile"));
        assertEquals("abc123", d.server.getUser("13911112222").getString("password"));
    }

    @Test
    public void applicationChecksFieldsThenEntersTheRecycler() {
        // Starts the application screen directly with the mobile extra, as registration passes it.
        Intent intent = new Intent(d.app, ApplyRecyclerActivity.class).putExtra("mobile", "13800000003");
        d.start(ApplyRecyclerActivity.class, intent);
        d.waitForText("面包车");
        d.type("ar_name", "赵强");
        // This 18-digit number is refused. The next one is the number ValidatorUtils accepts in
        // PlumbingTest.
        d.type("ar_id_number", "330106199001011230");
        d.click("ar_apply");
        assertEquals("身份证号码格式不正确", d.toast());
        d.type("ar_id_number", "11010519491231002X");
        d.click("ar_apply");
        assertEquals("请选择车辆类型", d.toast());
        // Choosing the van is expected to store car_id 2 at the server, and without a choice the
        // apply button toasts.
        d.clickText("面包车");
        d.click("ar_apply");
        d.waitForText("我知道了");
        d.clickText("我知道了");
        d.waitFor("the application closed", () -> !(d.current() instanceof ApplyRecyclerActivity));
        assertTrue(d.server.getUser("13800000003").getBooleanValue("applied"));
        assertEquals(2, d.server.getUser("13800000003").getIntValue("car_id"));
        // The applied user can afterwards log in and reach the home screen.
        assertTrue(d.login("13800000003", "abc123") instanceof MainActivity);
    }

    @Test
    public void firstCodeLoginSetsAPasswordThenRoutesHome() {
        d.start(LoginActivity.class);
        d.click("login_proving");
        d.type("et_phone", "13800000001");
        d.type("import_iden", sendCode("tv_iden", "13800000001"));
        // 13800000001 has no password yet, so its first code login opens the password setting
        // screen instead of home.
        d.click("bt_login");
        d.waitForScreen(PassWordSettingActivity.class);
        d.type("pws_new_pass", "new123");
        // A mismatch is checked before the format, so two different six-character entries give the
        // mismatch toast.
        d.type("pws_confirm_pass", "new124");
        d.click("pws_sure");
        assertEquals("密码不一致请重新输入", d.toast());
        d.type("pws_new_pass", "new");
        d.type("pws_confirm_pass", "new");
        d.click("pws_sure");
        assertEquals("密码格式不正确，请重新输入", d.toast());
        d.type("pws_new_pass", "new123");
        d.type("pws_confirm_pass", "new123");
        d.click("pws_sure");
        d.waitForScreen(MainActivity.class);
        // The new password is stored at the server and works for a normal password login.
        assertEquals("new123", d.server.getUser("13800000001").getString("password"));
        assertTrue(d.login("13800000001", "new123") instanceof MainActivity);
    }

    @Test
    public void forgottenPasswordIsResetWithACode() {
        d.start(LoginActivity.class);
        d.click("forget_pass_word");
        d.waitForScreen(RevisePassWordActivity.class);
        // The new passwords are typed before the mobile and code, since the code is only sent once
        // the mobile is filled in.
        d.type("rpw_new_password", "new123");
        d.type("rpw_confirm_password", "new123");
        d.type("rpw_phone", "13800000000");
        d.type("rpw_iden", sendCode("rpw_iden_code", "13800000000"));
        d.click("rpw_sure");
        d.waitForToast("密码修改成功");
        d.waitForScreen(LoginActivity.class);
        assertEquals("new123", d.server.getUser("13800000000").getString("password"));
    }

    @Test
    public void logOutReturnsToLogin() {
        openSettings();
        d.click("setting_out_login");
        assertNotNull(d.findText("是否确认退出登录？"));
        d.click("dialog_sure");
        d.waitForScreen(LoginActivity.class);
        // Logging out clears the stored mobile and stops both background loops.
        assertEquals("", pref(UserConfig.MOBILE));
        assertFalse(d.isServiceRunning(SimpleService.class) || d.isServiceRunning(LocationDatasService.class));
    }

    @Test
    public void clearCacheEmptiesTheCache() throws IOException {
        File cached = new File(d.app.getCacheDir(), "img.cache");
        try (FileOutputStream out = new FileOutputStream(cached)) {
            // 4096 bytes, so settings shows 4K; after clearing it shows 0M and the file is
            // deleted.
            out.write(new byte[4096]);
        }
        openSettings();
        assertEquals("4K", d.text("setting_cache"));
        d.click("setting_clean_cache");
        assertEquals("0M", d.text("setting_cache"));
        assertFalse(cached.exists());
    }

    @Test
    public void aboutUsShowsTheSupportPhoneAndDialsIt() {
        openSettings();
        d.click("setting_about_we");
        d.waitForScreen(AboutOurActivity.class);
        d.waitForText("400-820-8820");
        d.click("about_call");
        assertEquals("400-820-8820", dialed());
    }

    @Test
    public void accountAndSafetyShowsTheMobileAndOpensThePasswordChange() {
        openSettings();
        d.click("setting_account");
        d.waitForScreen(AccountAndSafeActivity.class);
        // The account screen shows the logged-in mobile. The password change opened from it shows
        // the mobile as text and hides the editable field.
        assertEquals("13800000000", d.text("aas_mobile"));
        d.click("aas_revise_password");
        d.waitForScreen(RevisePassWordActivity.class);
        assertEquals("13800000000", d.text("rpw_phone_text"));
        assertEquals(View.GONE, d.view("rpw_phone").getVisibility());
    }

    /** Moves the user on at the server, as the app's own calls do. */
    private void call(int call, String json) {
        // Calls the API directly through HttpUtils and blocks for the first reply. The reply text
        // becomes the failure message if state 1 is missing.
        String reply = HttpUtils.getInstance().getHttpInterfaces().testAPi(call, json).toBlocking().first();
        assertTrue(reply, reply.contains("\"state\":1"));
    }

    @Test
    public void loginRoutesEachStatusToItsScreen() {
        // After each server-side step, a fresh login must route to the matching screen. Plain
        // login goes home, 20301 goes to ToGetOrderActivity, and dispatching order 1005 goes to
        // the order details. After 30204 and then 30202, login opens BusinessDatasActivity with
        // IS_WAITING 3 and 4.
        String m = "13800000002";
        assertTrue(d.login(m, "abc123") instanceof MainActivity);
        call(20301, "{}");
        assertTrue(d.login(m, "abc123") instanceof ToGetOrderActivity);
        assertTrue(d.server.dispatchOrder(1005, m));
        assertTrue(d.login(m, "abc123") instanceof GetOrderDetailsActivity);
        call(30204, "{}");
        Activity data = d.login(m, "abc123");
        assertTrue(data instanceof BusinessDatasActivity);
        assertEquals(3, data.getIntent().getIntExtra(UserConfig.IS_WAITING, 0));
        call(30202, "{\"amount\":10}");
        data = d.login(m, "abc123");
        assertTrue(data instanceof BusinessDatasActivity);
        assertEquals(4, data.getIntent().getIntExtra(UserConfig.IS_WAITING, 0));
    }

    private void setForeground(boolean foreground) {
        // The ActivityManager shadow then reports only this one process, so the app's foreground
        // check sees the importance set here.
        ActivityManager.RunningAppProcessInfo p = new ActivityManager.RunningAppProcessInfo();
        p.processName = d.app.getPackageName();
        p.importance = foreground ? ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                : ActivityManager.RunningAppProcessInfo.IMPORTANCE_BACKGROUND;
        ActivityManager am = (ActivityManager) d.app.getSystemService(Context.ACTIVITY_SERVICE);
        shadowOf(am).setProcesses(Collections.singletonList(p));
    }

    @Test
    public void returnToForegroundLogsInAgainSilently() {
        Activity home = d.login("13800000000", "abc123");
        String first = pref(UserConfig.TOKEN);
        Instrumentation in = InstrumentationRegistry.getInstrumentation();
        // Marks the process as background before pause and stop, and as foreground again before
        // restart, start and resume, so the app sees a real return to the foreground.
        setForeground(false);
        in.callActivityOnPause(home);
        in.callActivityOnStop(home);
        setForeground(true);
        in.callActivityOnRestart(home);
        in.callActivityOnStart(home);
        in.callActivityOnResume(home);
        // The return must bring a new token while the same home activity stays on top.
        d.waitFor("a re-login", () -> !pref(UserConfig.TOKEN).equals(first));
        assertSame(home, d.current());
    }
}
