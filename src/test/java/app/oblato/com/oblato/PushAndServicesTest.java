/*
 * Checks push handling, the keep-session loop and the location services of a logged-in app, using
 * an AppDriver against its test server. Pushes arrive as JPush notification broadcasts or through
 * the 104 reply path. The tests watch three side effects: toasts, the refresh broadcasts recorded
 * in refreshes, and the MediaPlayers collected in players. Location uploads are judged by reading
 * the user's lat and lng at the server after simulated time has passed through d.idle. Each test
 * gets a fresh driver in setUp, which tearDown closes.
 */
package app.oblato.com.oblato;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.MediaPlayer;

import com.alibaba.fastjson.JSONObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import app.oblato.com.oblato.model.http.UserConfig;
import app.oblato.com.oblato.utils.KeepAppSafeUtils;
import app.oblato.com.oblato.utils.SharedPreferencesUtils;
import app.oblato.com.oblato.view.activity.LoginActivity;
import app.oblato.com.oblato.view.activity.MainActivity;
import app.oblato.com.oblato.view.service.LocationDatasService;
import app.oblato.com.oblato.view.service.SendLocationService;
import app.oblato.com.oblato.view.service.SimpleService;
import app.oblato.com.oblato.view.service.UpdateLocationService;
import cn.jpush.android.api.JPushInterface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

/**
 * Pushes (the JPush broadcast to MyReceive and the 104 reply), the keep-session loop and the
 * location services. Times in comments are simulated seconds after login, when SimpleService and
 * LocationDatasService start (both tick every 30 s).
 */
@RunWith(RobolectricTestRunner.class)
public class PushAndServicesTest {
    private static final String MOBILE = "13800000000";
    private AppDriver d;
    /**
     * Filled by the ShadowMediaPlayer create listener set in setUp. JUnit makes a new instance for
     * each test method, so the list starts empty every time.
     */
    private final List<MediaPlayer> players = new ArrayList<>();
    /**
     * Holds action names in arrival order. A duplicate push must add nothing here, which is why
     * tests compare both the contents and the size.
     */
    private final List<String> refreshes = new ArrayList<>();

    @Before
    public void setUp() {
        d = new AppDriver();
        // Stands for the lists that refresh on these actions (recorded by the action they listen to).
        for (final String action : new String[]{"wait_refresh", "recycling_datas", "finish_refresh", "BaseActivity"}) {
            // Registers one receiver per action, each recording its own name. A push that
            // refreshes two lists therefore shows up as two entries, in broadcast order.
            d.app.registerReceiver(new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    refreshes.add(action);
                }
            }, new IntentFilter(action));
        }
        // The listener is set before any test step runs, so a ring started by a push is captured
        // the moment its player is created.
        ShadowMediaPlayer.setCreateListener(new ShadowMediaPlayer.CreateListener() {
            @Override
            public void onCreate(MediaPlayer player, ShadowMediaPlayer shadow) {
                players.add(player);
            }
        });
    }

    @After
    public void tearDown() {
        d.close();
    }

    /** A push message as JPush and the 104 reply carry it. */
    private static String message(String msgId, String type, String call, String content) {
        // msgId is the key the app uses to drop repeats; the other three fields select the
        // handling and the text shown.
        JSONObject m = new JSONObject();
        m.put("msgId", msgId);
        m.put("msgType", type);
        m.put("msgCall", call);
        m.put("msgContent", content);
        return m.toJSONString();
    }

    /** A notification as JPush delivers it to MyReceive. */
    private void push(String msgId, String type, String call, String content) {
        // The message travels in EXTRA_EXTRA of a NOTIFICATION_RECEIVED broadcast. settle then
        // runs the queued work, so the asserts that follow already see the toast and refreshes.
        d.app.sendBroadcast(new Intent(JPushInterface.ACTION_NOTIFICATION_RECEIVED)
                .putExtra(JPushInterface.EXTRA_EXTRA, message(msgId, type, call, content)));
        d.settle();
    }

    private boolean serverAt(double lat, double lng) {
        JSONObject u = d.server.getUser(MOBILE);
        // Compares with a 1e-9 tolerance because the coordinates come back from the server's JSON
        // as doubles.
        return Math.abs(u.getDoubleValue("lat") - lat) < 1e-9 && Math.abs(u.getDoubleValue("lng") - lng) < 1e-9;
    }

    /** The upload due now reaches the server within 3 simulated seconds. */
    private void awaitServerAt(double lat, double lng) throws InterruptedException {
        // Runs up to 30 rounds of 100 ms simulated time, giving 30 × 100 = 3000 ms, the 3
        // simulated seconds of the javadoc. The 20 ms real sleep in each round gives work on other
        // threads time to land.
        for (int i = 0; i < 30; i++) {
            if (serverAt(lat, lng)) return;
            Thread.sleep(20);
            d.idle(100);
        }
        fail("the server has not got " + lat + "," + lng + " but " + d.server.getUser(MOBILE));
    }

    /** Lets the time pass in which a running loop would upload again, then checks nothing came. */
    private void assertNoUploadFor(long millis, double lat, double lng) throws InterruptedException {
        // Callers move the device before calling and pass a span longer than one loop period. Any
        // upload in that span would therefore change the server's position and fail the check.
        d.idle(millis);
        Thread.sleep(300);
        d.settle();
        assertTrue("uploads went on after the stop", serverAt(lat, lng));
    }

    @Test
    public void pushRefreshesOnceAndRoutes() {
        Activity main = d.login(MOBILE, "abc123");
        assertTrue(main instanceof MainActivity);
        refreshes.clear();

        // The first push with id m1 and call 205 shows its content as a toast and refreshes the
        // two order lists, in that order.
        push("m1", "2", "205", "订单已评价");
        assertEquals("订单已评价", d.toast());
        assertEquals(Arrays.asList("wait_refresh", "recycling_datas"), refreshes);

        // The same msgId with a different call and text changes neither the toast nor the
        // refreshes, so repeats are dropped by msgId, not by content.
        push("m1", "2", "211", "同一条消息");
        assertEquals("订单已评价", d.toast());
        assertEquals(2, refreshes.size());

        // Call 306 reopens home: a new MainActivity instance replaces the one that login opened.
        push("m2", "2", "306", "订单已完成");
        assertEquals("订单已完成", d.toast());
        assertTrue(d.current() instanceof MainActivity);
        assertNotSame(main, d.current());
    }

    @Test
    public void newOrderPushRingsAndSwapsHeartbeatForDrivingUploadsUntilCancelled() throws Exception {
        d.login(MOBILE, "abc123");
        // The flag is set true first, so the new-order push can be seen clearing it.
        SharedPreferencesUtils.putBoolean(UserConfig.IS_SEND_ORDER, true);
        d.app.startService(new Intent(d.app, UpdateLocationService.class));
        d.settle();
        assertTrue(d.isServiceRunning(UpdateLocationService.class));
        // Idling 31 s passes the first 30 s tick, so there is a location client for setLocation to
        // feed.
        d.idle(31000); // the 30 s tick has started the location client
        d.setLocation(30.5, 120.5);

        // Call 200 must ring exactly once, clear IS_SEND_ORDER and swap UpdateLocationService for
        // SendLocationService. The new service ticks every 8 s from 31 s.
        push("o1", "2", "200", "您有新的订单，请尽快前往"); // at 31 s; SendLocationService ticks at 39, 47
        assertEquals(1, players.size());
        assertTrue(players.get(0).isPlaying());
        assertFalse(SharedPreferencesUtils.getBoolean(UserConfig.IS_SEND_ORDER, true));
        assertFalse(d.isServiceRunning(UpdateLocationService.class));
        assertTrue(d.isServiceRunning(SendLocationService.class));
        // 8.2 s more takes the clock to 39.2 s, just past the first SendLocationService tick at 39
        // s and well before the 10301 at 60 s.
        d.idle(8200);
        awaitServerAt(30.5, 120.5); // 20303, before the next 10301 at 60 s

        refreshes.clear();
        // Call 206 toasts, refreshes both lists and stops SendLocationService. The device then
        // moves and 8.5 s passes, longer than one 8 s tick, with no upload of the new point.
        push("o2", "2", "206", "商户取消了订单");
        assertEquals("商户取消了订单", d.toast());
        assertEquals(Arrays.asList("wait_refresh", "recycling_datas"), refreshes);
        assertFalse(d.isServiceRunning(SendLocationService.class));
        d.setLocation(29.5, 119.5);
        assertNoUploadFor(8500, 30.5, 120.5);
    }

    /** A cancelled order (206) in a 104 reply while the app is in the background brings the home screen up. */
    @Test
    public void cancelInTheBackgroundOpensTheHomeScreen() {
        Activity main = d.login(MOBILE, "abc123");
        // With the app sent to the background, the message is fed straight to getJPushDatas, as
        // the 104 reply path does, with no broadcast involved.
        d.home();
        KeepAppSafeUtils.getJPushDatas(d.app, message("c1", "2", "206", "商户取消了订单"));
        // Passes only when a MainActivity other than the one from login is on top.
        d.waitFor("the home screen", () -> d.current() != main && d.current() instanceof MainActivity);
    }

    @Test
    public void pendingPushInKeepSessionReplyIsHandledOnce() throws Exception {
        d.login(MOBILE, "abc123");
        assertTrue(d.isServiceRunning(SimpleService.class));
        // Reads the content of the first pending push under the key "1" in the server's state, to
        // know which toast the keep-session reply should bring.
        String pending = d.server.state().getJSONObject("pushes").getJSONArray("1").getJSONObject(0).getString("msgContent");
        refreshes.clear();
        // 30 s is one SimpleService tick, which sends the 104 that carries the pending push.
        d.idle(30000);
        d.waitForToast(pending);
        assertTrue(refreshes.contains("BaseActivity"));

        // The toast count is taken before the second tick. The replayed msgId must leave it
        // unchanged after the real sleep and settle.
        int toasts = ShadowToast.shownToastCount();
        d.idle(30000); // the next 104 replays the same msgId
        Thread.sleep(300);
        d.settle();
        assertEquals(toasts, ShadowToast.shownToastCount());
    }

    @Test
    public void locationUploadsStopOnLogoutAndHeartbeatUploadsWhileRunning() throws Exception {
        d.login(MOBILE, "abc123");
        assertTrue(d.isServiceRunning(LocationDatasService.class));
        d.setLocation(30.1, 120.1);
        // The upload at 60 s comes from the second tick of LocationDatasService.
        d.idle(60000);
        awaitServerAt(30.1, 120.1); // 10301 at 60 s

        // Type 1 with call 89 must toast the signed-in-elsewhere text, return to login and stop
        // both looping services.
        push("x1", "1", "89", "");
        assertEquals("您的账号已在别处登录，请检查账号/手机号是否泄漏", d.toast());
        d.waitForScreen(LoginActivity.class);
        assertFalse(d.isServiceRunning(LocationDatasService.class));
        assertFalse(d.isServiceRunning(SimpleService.class));
        d.setLocation(30.2, 120.2);
        // 31 s is longer than one 30 s tick, so a service that survived logout would have uploaded
        // 30.2, 120.2.
        assertNoUploadFor(31000, 30.1, 120.1);

        // Started by hand after logout, UpdateLocationService still uploads with 20301, keyed by
        // the token. After stopService it must stop uploading.
        d.app.startService(new Intent(d.app, UpdateLocationService.class));
        d.settle();
        d.idle(30000);
        awaitServerAt(30.2, 120.2); // 20301 keyed by the token
        d.app.stopService(new Intent(d.app, UpdateLocationService.class));
        d.settle();
        assertFalse(d.isServiceRunning(UpdateLocationService.class));
        d.setLocation(30.3, 120.3);
        assertNoUploadFor(30000, 30.2, 120.2);
    }

    @Test
    public void lostSessionOnLocationUploadLogsInAgain() throws Exception {
        d.login(MOBILE, "abc123");
        final String token = SharedPreferencesUtils.getString(UserConfig.TOKEN, "");
        // The server forgets every session, so the next 10301 answers 102 and the app has to log
        // in again without leaving the home screen.
        d.server.dropSessions();
        d.setLocation(30.4, 120.4);
        d.idle(30000); // 10301 answers 102
        d.waitFor("the silent re-login", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // A changed stored token is the sign that the silent re-login took place.
                return !token.equals(SharedPreferencesUtils.getString(UserConfig.TOKEN, ""));
            }
        });
        // The re-login must leave both loops running and the home screen in place.
        assertTrue(d.isServiceRunning(LocationDatasService.class));
        assertTrue(d.isServiceRunning(SimpleService.class));
        assertTrue(d.current() instanceof MainActivity);
        // 29.5 s more brings the restarted LocationDatasService to its next tick, which has to
        // upload the point set before the re-login.
        d.idle(29500);
        awaitServerAt(30.4, 120.4); // the restarted service uploads in the new session
    }
}
