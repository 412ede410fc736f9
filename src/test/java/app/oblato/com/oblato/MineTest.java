/*
 * Robolectric tests for the mine tab and the screens it opens, each on a fresh AppDriver, checking
 * shown text, images, list row counts and the server's stored user and call counts. Helpers log in
 * and wait for the profile name, open a row and wait for its screen, count and await list rows,
 * and simulate an upward drag for paging. Paging tests pull once to get the next page, then pull
 * again at the last page and wait long enough for a reply before checking the row count stayed
 * put. Image checks treat a GradientDrawable as the default head and any other non-null drawable
 * as a loaded picture.
 */
package app.oblato.com.oblato;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.concurrent.Callable;

import javax.imageio.ImageIO;

import app.oblato.com.oblato.utils.PedlarInforUtils;
import app.oblato.com.oblato.utils.PhotoUtil;
import app.oblato.com.oblato.utils.SharedPreferencesUtils;
import app.oblato.com.oblato.view.activity.AccountRecordActivity;
import app.oblato.com.oblato.view.activity.AllOrderActivity;
import app.oblato.com.oblato.view.activity.InviteFriendsActivity;
import app.oblato.com.oblato.view.activity.MineTeamActivity;
import app.oblato.com.oblato.view.activity.PersonCentreActivity;
import app.oblato.com.oblato.view.activity.RuleditealsActivity;
import app.oblato.com.oblato.view.activity.SettingActivity;
import app.oblato.com.oblato.view.activity.UserRemainderActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The mine tab and its screens: profile, head photo, balance, team, records, invite code, rules. */
@RunWith(RobolectricTestRunner.class)
public class MineTest {
    private AppDriver d;

    @Before
    public void setUp() {
        // setUp only builds the driver; each test logs in itself because tests use different
        // accounts and one rebuilds the driver on a changed seed.
        d = new AppDriver();
    }

    @After
    public void tearDown() {
        d.close();
    }

    /** Logs in and opens the mine tab, waiting for its 20201 profile. */
    private void openMineTab(String mobile, final String name) {
        // Every account here uses the same password; the expected name showing is the sign that
        // the profile reply has been applied.
        d.login(mobile, "abc123");
        d.click("main_mine");
        d.waitFor("the profile name", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return d.text("mine_name").equals(name);
            }
        });
    }

    /**
     * Generic, so callers get the opened screen with its own type, as the head-photo test does to
     * deliver camera and album results to it.
     */
    private <T extends Activity> T openRow(String row, Class<T> screen) {
        d.click(row);
        return d.waitForScreen(screen);
    }

    private void back() {
        d.click("back");
    }

    private int rows(String list) {
        RecyclerView.Adapter<?> a = ((RecyclerView) d.view(list)).getAdapter();
        // A list whose adapter is not yet set counts as zero rows instead of throwing.
        return a == null ? 0 : a.getItemCount();
    }

    private void waitRows(final String list, final int n) {
        d.waitFor(n + " rows in " + list, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return rows(list) == n;
            }
        });
    }

    /** Scrolls the list to its end and pulls up, as a user asks for more. */
    private void pullUp(String refresh, String list) {
        RecyclerView rv = (RecyclerView) d.view(list);
        // Scrolling to the last position puts the list at its end before the drag, as a user
        // asking for more would be; this needs the adapter to be set.
        rv.scrollToPosition(rv.getAdapter().getItemCount() - 1);
        d.settle();
        View v = d.view(refresh);
        long t = SystemClock.uptimeMillis();
        // The finger goes down at y 400, moves up to 200, a 200 px upward drag, and lifts there;
        // idling 700 ms afterwards gives the load a chance to run.
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 400, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 50, 200, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 50, 200, 0));
        d.idle(700);
    }

    /** After a pull that must send nothing: time for a reply to any request, were one sent. */
    private void pullUpAtLastPage(String refresh, String list) throws InterruptedException {
        pullUp(refresh, list);
        // Sleeping waits in real time and the idle then lets anything that arrived be applied;
        // callers then check that the row count did not change.
        Thread.sleep(1500);
        d.idle(300);
    }

    /** Waits until the image view shows a loaded picture (not empty, not the default shape). */
    private void waitForImage(final String id) {
        d.waitFor(id + " showing a picture", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                Drawable image = ((ImageView) d.view(id)).getDrawable();
                // GradientDrawable is the default head, as the tests assert before any upload, so
                // only a different drawable type counts as a loaded picture.
                return image != null && !(image instanceof GradientDrawable);
            }
        });
    }

    // J29, J37: the profile from 20201 (no head: the default image stays) and the five rows.
    @Test
    public void mineTabShowsProfileAndOpensEachRow() {
        openMineTab("13800000000", "王建国");
        // This user has no head stored, so the default drawable stays and the stored head is the
        // empty string.
        assertTrue(((ImageView) d.view("mine_head_image")).getDrawable() instanceof GradientDrawable);
        assertEquals("浙A·D1234", PedlarInforUtils.getCar_no());
        assertEquals("白银回收员", PedlarInforUtils.getGradeName());
        assertEquals("", PedlarInforUtils.getHead());
        // ids and screens are parallel arrays: each row id opens the screen at the same index.
        String[] ids = {"mine_header", "mine_yiren_infor", "mine_remainder", "mine_all_order", "mine_setting"};
        Class<?>[] screens = {PersonCentreActivity.class, MineTeamActivity.class, UserRemainderActivity.class,
                AllOrderActivity.class, SettingActivity.class};
        for (int i = 0; i < ids.length; i++) {
            openRow(ids[i], screens[i].asSubclass(Activity.class));
            // Each opened screen is finished and settled so the next row is clicked on the mine
            // tab again.
            d.current().finish();
            d.settle();
        }
    }

    // J30: the profile, then a new head by camera and by album, uploaded to /file and set by 20202.
    @Test
    public void personCentreChangesHeadByCameraAndAlbum() throws Exception {
        // External storage is mounted and rooted at the parent of PhotoUtil.PHOTO_DIR so the
        // camera output file can be created beneath it.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ShadowEnvironment.setExternalStorageDirectory(PhotoUtil.PHOTO_DIR.getParentFile().toPath());
        openMineTab("13800000000", "王建国");
        Activity pc = openRow("mine_header", PersonCentreActivity.class);
        assertTrue(((ImageView) d.view("pc_head_image")).getDrawable() instanceof GradientDrawable);
        assertEquals("13800000000", d.text("pc_mobile"));
        assertEquals("浙A·D1234", d.text("pc_car_no"));
        assertEquals("面包车", d.text("pc_car_type"));

        d.click("pc_head");
        d.click("camera");
        ShadowActivity.IntentForResult camera = shadowOf(pc).getNextStartedActivityForResult();
        assertEquals("android.media.action.IMAGE_CAPTURE", camera.intent.getAction());
        // The camera is simulated: a 60×40 JPEG is written to the path PhotoUtil.fileUri names,
        // then RESULT_OK is delivered with no data.
        File shot = new File(PhotoUtil.fileUri);
        shot.getParentFile().mkdirs();
        ImageIO.write(new BufferedImage(60, 40, BufferedImage.TYPE_INT_RGB), "jpg", shot);
        shadowOf(pc).receiveResult(camera.intent, Activity.RESULT_OK, null);
        d.waitForToast("头像修改成功");
        String first = d.server.getUser("13800000000").getString("head");
        // The uploaded head is stored as a URL under the server's file/ path, and the same string
        // is kept locally.
        assertTrue(first, first.startsWith(d.server.baseUrl() + "file/"));
        assertEquals(first, PedlarInforUtils.getHead());
        waitForImage("pc_head_image");

        d.click("pc_head");
        d.click("open_album");
        ShadowActivity.IntentForResult album = shadowOf(pc).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, album.intent.getAction());
        File picked = File.createTempFile("picked", ".jpg");
        ImageIO.write(new BufferedImage(80, 80, BufferedImage.TYPE_INT_RGB), "jpg", picked);
        // Unlike the camera result, the album result carries the picked file's Uri as its data.
        shadowOf(pc).receiveResult(album.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        d.waitFor("the album photo as head", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The second upload is recognised by the stored head's ending; the server's copy
                // is then compared with the local one.
                return PedlarInforUtils.getHead().endsWith("2-image_waste.jpg");
            }
        });
        assertEquals(PedlarInforUtils.getHead(), d.server.getUser("13800000000").getString("head"));

        back();
        // Back on the mine tab, the head image must also show the new picture instead of the
        // default.
        waitForImage("mine_head_image");
    }

    // J33: the balance from 10606.
    @Test
    public void balanceShowsTheAccountBalance() {
        openMineTab("13800000000", "王建国");
        openRow("mine_remainder", UserRemainderActivity.class);
        // The balance is checked as shown text, with two decimals.
        d.waitForText("1288.50");
    }

    // J34, J36: grade (80002 when none is stored), totals, both tabs, 80103 for each page of
    // merchants until the last page; the invite code from 20002 and its QR code.
    @Test
    public void teamShowsGradeMembersMorePagesAndInviteCode() throws Exception {
        d.close();
        // Rebuilt on a seed with nine copies of the first supplier, ids 100 to 108 and names 商户0
        // to 商户8, so the merchant list spans more than one page.
        d = new AppDriver(seed -> {
            JSONArray suppliers = seed.getJSONArray("suppliers");
            for (int i = 0; i < 9; i++) {
                JSONObject s = (JSONObject) suppliers.getJSONObject(0).clone();
                s.put("id", 100 + i);
                s.put("name", "商户" + i);
                suppliers.add(s);
            }
        });
        openMineTab("13800000000", "王建国");
        // The stored grade name is blanked before the team screen opens, so 白银回收员 must come from
        // the server rather than local storage.
        SharedPreferencesUtils.putString("grade_name", "");
        openRow("mine_yiren_infor", MineTeamActivity.class);
        d.waitForText("我的废品大人（ 12 ）");
        // Twelve merchants in total but ten rows on the first page; the remaining two need one
        // pull.
        waitRows("team_recycle", 10);
        d.waitForText("白银回收员");
        d.waitForText("我的回收人（2）");
        assertEquals("王建国", d.text("team_name"));
        assertEquals("12333.3元", d.text("waste_tatol_income"));
        assertEquals("升级奖励：100.0元", d.text("waste_award"));

        pullUp("team_refresh", "team_recycle");
        waitRows("team_recycle", 12);
        // Exactly two calls to 80103, the first page plus this pull, and none to 20203 while
        // paging merchants.
        assertEquals(2, d.server.calls(80103));
        assertEquals(0, d.server.calls(20203));
        // A further pull at the last page must leave twelve rows and keep the empty view hidden.
        pullUpAtLastPage("team_refresh", "team_recycle");
        assertEquals(12, rows("team_recycle"));
        assertEquals(View.GONE, d.view("team_empty").getVisibility());

        d.click("team_recycle_men");
        // Both tabs share team_recycle: the recycler tab shows two members, and switching back
        // shows all twelve loaded merchants, not just the first page.
        assertEquals(2, rows("team_recycle"));
        assertTrue(d.texts().contains("李明"));
        d.click("team_waste_men");
        assertEquals(12, rows("team_recycle"));

        openRow("all_order", InviteFriendsActivity.class);
        d.waitForText("OB8K2Q");
        Bitmap qr = ((BitmapDrawable) ((ImageView) d.view("invite_qr_code")).getDrawable()).getBitmap();
        // Pixels are copied with a stride equal to the bitmap width, the packed ARGB layout
        // RGBLuminanceSource expects; ZXing decoding the shown code proves the image encodes it.
        int[] px = new int[qr.getWidth() * qr.getHeight()];
        qr.getPixels(px, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        assertEquals("OB8K2Q", new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), px)))).getText());
    }

    // J34: a recycler with no team sees the empty view on both tabs.
    @Test
    public void teamWithNoMembersShowsTheEmptyView() {
        // This account has no team, so the empty view shows first and stays visible after
        // switching tabs.
        openMineTab("13800000002", "赵强");
        openRow("mine_yiren_infor", MineTeamActivity.class);
        d.waitForText("暂无数据");
        d.click("team_recycle_men");
        assertEquals(View.VISIBLE, d.view("team_empty").getVisibility());
        assertEquals(0, rows("team_recycle"));
    }

    // J35: records from 80102 five a page; load more gets page 2 and stops after the last page.
    @Test
    public void recordsLoadMoreUntilTheLastPage() throws Exception {
        openMineTab("13800000000", "王建国");
        openRow("mine_yiren_infor", MineTeamActivity.class);
        openRow("team_account", AccountRecordActivity.class);
        // Five rows fill the first page and one pull adds one, so six records exist and page 2 is
        // the last.
        waitRows("account_recycle", 5);
        d.waitForText("3012.8元");
        pullUp("account_refresh", "account_recycle");
        waitRows("account_recycle", 6);
        pullUpAtLastPage("account_refresh", "account_recycle");
        assertEquals(6, rows("account_recycle"));
        assertEquals(View.GONE, d.view("record_empty").getVisibility());
        // With records present the list layout stays visible while the empty view stays gone.
        assertEquals(View.VISIBLE, d.view("account_refresh").getVisibility());
    }

    // J38: the rules page, started directly (nothing in the app starts it).
    @Test
    public void rulesPageLoadsTheRulesAsset() throws Exception {
        // No login happens here: the page only loads a bundled asset.
        d.start(RuleditealsActivity.class);
        assertEquals("规则说明", d.text("title_name"));
        WebView web = (WebView) d.view("rule_web");
        assertEquals("file:///android_asset/activeCareInfo.html", shadowOf(web).getLastLoadedUrl());
        // Reading one byte checks that the asset exists and is not empty, since the WebView shadow
        // records the URL without rendering it.
        assertTrue(d.app.getAssets().open("activeCareInfo.html").read() != -1);
        back();
        // Back finishes the page; the driver's current screen may then be null when nothing else
        // remains.
        assertTrue(d.current() == null || d.current().isFinishing());
    }
}
