/*
 * Robolectric tests that drive the recycler's dispatched-order flow through AppDriver against its
 * backend replacement, d.server, and check both the screens and the server's records. Each test
 * builds its state the way a user and the platform would: a login, server calls sent with the
 * app's own HTTP client and session, and dispatches made directly on the replacement server.
 * Reopening the app then shows which screen it resumes on. Results are read back from shown texts,
 * toasts, intents sent to other apps, and the order and user records on the server.
 * restartWithOrder swaps the driver for one built on altered seed data, so it must run before any
 * login.
 */
package app.oblato.com.oblato;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.speech.tts.TextToSpeech;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.io.File;
import java.io.FileOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Locale;
import java.util.concurrent.Callable;
import java.util.function.Consumer;

import app.oblato.com.oblato.model.bean.WasteInforBean;
import app.oblato.com.oblato.model.http.HttpUtils;
import app.oblato.com.oblato.model.http.UserConfig;
import app.oblato.com.oblato.utils.PhotoUtil;
import app.oblato.com.oblato.utils.SharedPreferencesUtils;
import app.oblato.com.oblato.utils.StringUtil;
import app.oblato.com.oblato.view.activity.BusinessDatasActivity;
import app.oblato.com.oblato.view.activity.GetOrderDetailsActivity;
import app.oblato.com.oblato.view.activity.MainActivity;
import app.oblato.com.oblato.view.activity.NavigationActivity;
import app.oblato.com.oblato.view.activity.OrderRecyclingDetailActivity;
import app.oblato.com.oblato.view.activity.PriceAssistHelpActivity;
import app.oblato.com.oblato.view.fragment.OrderRecyclingFragment;
import app.oblato.com.oblato.view.service.SendLocationService;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The dispatched order: route, call, navigation, cancel, arrival, weighing data, price help, packing station. */
@RunWith(RobolectricTestRunner.class)
public class DispatchedOrderTest {
    /**
     * The account every test logs in as; takeOrders dispatches to it and status() reads its user
     * record by this number.
     */
    private static final String MOBILE = "13800000000";
    private AppDriver d;

    @Before
    public void setUp() {
        // restartWithOrder can replace this driver during a test, so tearDown closes whatever d
        // holds at the end.
        d = new AppDriver();
    }

    @After
    public void tearDown() {
        d.close();
    }

    /** A server call with the app's own session, for setting up state. */
    private String call(int n, String json) {
        // The JSON is encrypted as the app encrypts its requests and sent to the numbered
        // interface; toBlocking().first() holds the test thread until the reply comes.
        return HttpUtils.getInstance().getHttpInterfaces().testAPi(n, StringUtil.toUrlAESEncrypt(json)).toBlocking().first();
    }

    /** Logs in and starts taking orders; the platform dispatches the order. */
    private void takeOrders(long orderId) {
        d.login(MOBILE, "abc123");
        call(20301, "{}");
        // Asserting the dispatch result stops the test here rather than letting it fail later on a
        // screen that never shows the order.
        assertTrue(d.server.dispatchOrder(orderId, MOBILE));
    }

    /** The recycler leaves the app (back twice on the home screen) and logs in again later. */
    private Activity reopen() {
        // Only key-down events are sent, twice; settle then lets the closing screens finish before
        // login, whose returned Activity is the screen the app resumes on.
        for (int i = 0; i < 2; i++) {
            d.current().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        }
        d.settle();
        return d.login(MOBILE, "abc123");
    }

    /** Arrived at the merchant of order 1005: the app opens on the weighing form. */
    private BusinessDatasActivity arrived() {
        takeOrders(1005);
        // Arrival is reported through the server, so the reopened app resumes on the weighing
        // form; the cast in the return throws ClassCastException if any other screen opens.
        call(30204, "{}");
        return (BusinessDatasActivity) reopen();
    }

    private int status() {
        // The recycler's status on the server; these tests expect 0 after a cancel, 2 while an
        // order is open, 3 after arrival and 4 after the weighing data is sent.
        return d.server.getUser(MOBILE).getIntValue("status");
    }

    /** A finger tap: unlike performClick it does nothing on a view that is not clickable. */
    private void tap(String id) {
        View v = d.view(id);
        long t = SystemClock.uptimeMillis();
        // Down and up share one downTime and the point (1,1), 50 ms apart; a view that is not
        // clickable ignores them, which is how the cancel lock is observed.
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 1, 1, 0));
        d.settle();
    }

    /** Clicks and returns the intent the click sent to another app. */
    private Intent clickOut(String id) {
        d.view(id).performClick();
        // getNextStartedActivity hands back the next queued started intent and removes it from the
        // queue, so each clickOut sees only its own click's intent.
        return shadowOf(d.app).getNextStartedActivity();
    }

    @Test
    public void dispatchedOrderShowsRouteCallsAndNavigates() {
        takeOrders(1005);
        d.idle(31000);
        d.waitForScreen(GetOrderDetailsActivity.class);
        d.waitForText("赵六");
        // The distance is filled later than the name and address, so the test waits until it is no
        // longer empty before parsing it.
        d.waitFor("route", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !d.text("waste_distance").isEmpty();
            }
        });
        assertEquals("江苏省南京市玄武区中山路18号", d.text("waste_address"));
        double km = Double.parseDouble(d.text("waste_distance"));
        // The distance must lie within 10 km of 270, and the arrival figure must be twice it
        // within 2: for 270 km, between 538 and 542.
        assertEquals(270, km, 10);
        assertEquals(km * 2, Double.parseDouble(d.text("waste_arrive_time")), 2);
        assertTrue(d.isServiceRunning(SendLocationService.class));

        d.click("waste_telephone");
        assertTrue(d.findText("是否拨打号码：13900000004") != null);
        // The call goes through a confirmation dialog; only its sure button sends the dial intent
        // to the phone app.
        Intent dial = clickOut("dialog_sure");
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13900000004", dial.getDataString());

        d.click("waste_navigation");
        assertEquals("开始导航", d.toast());
        NavigationActivity nav = d.waitForScreen(NavigationActivity.class);
        d.idle(500);
        TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
        // The spoken text uses the distance with one decimal under Locale.US, so 270.4 km gives
        // 开始导航，全程270.4公里.
        assertEquals("开始导航，全程" + String.format(Locale.US, "%.1f", km) + "公里", shadowOf(tts).getLastSpokenText());
        nav.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        d.waitForScreen(GetOrderDetailsActivity.class);

        // Installing a package under the map app's name makes the next navigation click leave the
        // app with an intent for that package, instead of opening NavigationActivity.
        PackageInfo map = new PackageInfo();
        map.packageName = "com.autonavi.minimap";
        map.applicationInfo = new ApplicationInfo();
        map.applicationInfo.packageName = map.packageName;
        shadowOf(d.app.getPackageManager()).installPackage(map);
        Intent amap = clickOut("waste_navigation");
        assertEquals("com.autonavi.minimap", amap.getPackage());
        // The data string is the failure message, and it must carry the merchant's coordinates,
        // lat 32.045 and lon 118.785.
        assertTrue(amap.getDataString(), amap.getDataString().contains("lat=32.045&lon=118.785"));
    }

    @Test
    public void cancelAfterTheLock() {
        d.login(MOBILE, "abc123");
        // Order 1006 is given to the recycler through interface 30206 rather than a dispatch; its
        // cancel is not locked, so the confirmation dialog opens.
        call(30206, "{\"id\":1006}");
        assertTrue(reopen() instanceof GetOrderDetailsActivity);
        d.waitForText("李四");
        tap("waste_cancle");
        assertTrue(d.findText("是否取消订单？") != null);
        d.click("dialog_sure");
        d.waitForScreen(MainActivity.class);
        assertEquals("订单已取消", d.toast());
        assertFalse(d.isServiceRunning(SendLocationService.class));
        // A cancel frees the recycler (status 0) and returns the order to status 1 with no
        // recycler, pedlar_id 0.
        assertEquals(0, status());
        JSONObject o = d.server.getOrder(1006);
        assertEquals(1, o.getIntValue("status"));
        assertEquals(0, o.getIntValue("pedlar_id"));
    }

    @Test
    public void cancelIsLockedForFiveMinutes() {
        // placeOrder returns the new order's id; it is dispatched at once, so its five-minute lock
        // starts now.
        takeOrders(d.server.placeOrder(2));
        reopen();
        d.waitForText("李四");
        d.waitFor("countdown", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // 03:xx or 04:xx means more than three minutes of the lock remain, so the tap must
                // find the cancel view not clickable.
                return d.view("waste_time").isShown() && d.text("waste_time").matches("0[34]:\\d\\d");
            }
        });
        tap("waste_cancle");
        assertNull(d.findText("是否取消订单？"));
        // The ignored tap opens no dialog and leaves the recycler on the order, status 2.
        assertEquals(2, status());
    }

    /** A new order on the open screen locks cancel again after the last order's lock ran out. */
    @Test
    public void aNewOrderLocksCancelAgainAfterTheLastLockRanOut() {
        // The order's creation time is set 295000 ms back, so about 5 s of its lock remain: enough
        // to see the countdown appear and then disappear.
        restartWithOrder(1005, o -> o.put("create_time", System.currentTimeMillis() - 295000));
        takeOrders(1005);
        reopen();
        d.waitForText("赵六");
        d.waitFor("the lock", () -> d.view("waste_time").isShown());
        d.waitFor("the lock ran out", () -> !d.view("waste_time").isShown());
        // Interfaces 30201 and 20301 put the recycler back to taking orders so a second order can
        // be dispatched.
        call(30201, "{}");
        call(20301, "{}");
        assertTrue(d.server.dispatchOrder(d.server.placeOrder(2), MOBILE));
        // A broadcast with this action makes the open order screen reload; the new order's
        // countdown must start again at 04:xx.
        d.app.sendBroadcast(new Intent("GetOrderDetailsActivity"));
        d.waitForText("李四");
        d.waitFor("the new lock", () -> d.view("waste_time").isShown() && d.text("waste_time").matches("04:\\d\\d"));
        tap("waste_cancle");
        assertNull(d.findText("是否取消订单？"));
    }

    /** Without its order (none, or not loaded) the screen's navigation and call do nothing. */
    @Test
    public void navigationAndCallWaitForTheOrder() {
        d.login(MOBILE, "abc123");
        // The screen is started directly with no order; both clicks must do nothing, leaving the
        // same screen in front.
        GetOrderDetailsActivity screen = d.start(GetOrderDetailsActivity.class);
        d.idle(500);
        d.click("waste_navigation");
        d.click("waste_telephone");
        assertTrue(d.current() == screen);
    }

    @Test
    public void arrivalOpensTheWeighingForm() {
        takeOrders(1005);
        reopen();
        d.waitForText("赵六");
        d.click("waste_arrive");
        d.waitForScreen(BusinessDatasActivity.class);
        assertEquals("已到达", d.toast());
        // Arrival stores the merchant's number in SharedPreferences under SUPPLIER_MOBILE; the
        // recycler moves to status 3 and the order to 4.
        assertEquals("13900000004", SharedPreferencesUtils.getString(UserConfig.SUPPLIER_MOBILE, ""));
        assertFalse(d.isServiceRunning(SendLocationService.class));
        assertEquals(3, status());
        assertEquals(4, d.server.getOrder(1005).getIntValue("status"));
    }

    /** Picks the shown text in the open drop-down list. */
    private void pick(String text) {
        PopupWindow p = shadowOf(d.app).getLatestPopupWindow();
        assertTrue(p.isShowing());
        ListView list = (ListView) p.getContentView();
        // Each row is built from the adapter with no view to reuse so its pop_text can be read;
        // performItemClick passes position i as both position and id.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            if (text.equals(((TextView) row.findViewById(R.id.pop_text)).getText().toString())) {
                list.performItemClick(row, i, i);
                d.settle();
                return;
            }
        }
        // An AssertionError, so a missing entry fails the test like any other check.
        throw new AssertionError("no " + text + " in the list");
    }

    /** Adds a waste kind from the kind list (it opens once the form is editable). */
    private void addKind(String name) {
        d.waitFor("the kind list", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The click is repeated on each poll because the list opens only once the form is
                // editable; before that the click does nothing.
                d.view("rl_waste_type").performClick();
                PopupWindow p = shadowOf(d.app).getLatestPopupWindow();
                return p != null && p.isShowing();
            }
        });
        pick(name);
    }

    private View row(int i) {
        RecyclerView list = (RecyclerView) d.view("excheng_recycle_view");
        // The short idle lets the RecyclerView lay out; findViewHolderForAdapterPosition gives
        // null for a row not bound yet, and .itemView then throws.
        d.idle(100);
        return list.findViewHolderForAdapterPosition(i).itemView;
    }

    private void fill(int i, String weight, String price) {
        ((EditText) row(i).findViewById(R.id.item_category_weight)).setText(weight);
        ((EditText) row(i).findViewById(R.id.item_category_price)).setText(price);
        // settle lets the form recount its total from the new figures.
        d.settle();
    }

    private String rowText(int i, int id) {
        return ((TextView) row(i).findViewById(id)).getText().toString();
    }

    @Test
    public void weighingDataIsSubmitted() {
        arrived();
        addKind("废纸");
        addKind("杂质扣重");
        // The first kind weighs in kilograms; the impurity deduction is priced per tonne.
        assertEquals("公斤", rowText(0, R.id.tvWeightUnit));
        assertEquals("元/吨", rowText(1, R.id.tvPriceUnit));
        fill(0, "120", "1.2");
        fill(1, "0.05", "400");
        // 124.00 fits 120 kg × 1.2 = 144, less the deduction 0.05 × 400 = 20.
        assertEquals("124.00", d.text("exchange_money"));
        d.click("fact_money_click");
        // fact_money_click opens the amount actually paid, entered here as 120, which reaches the
        // server as discounted_amount.
        d.type("exchange_face_money", "120");
        d.click("exchange_sure");
        d.click("dialog_submit_sure");
        d.waitForToast("数据提交成功");
        JSONObject o = d.server.getOrder(1005);
        // After submission the order is at status 5 with both rows, the recycler at 4, and the
        // form locked: its delete buttons are invisible.
        assertEquals(5, o.getIntValue("status"));
        assertEquals(124.0, o.getDoubleValue("amount"), 0.001);
        assertEquals(120.0, o.getDoubleValue("discounted_amount"), 0.001);
        assertEquals(1, o.getIntValue("is_settlement"));
        assertEquals(2, o.getJSONArray("subOrders").size());
        assertEquals(4, status());
        assertEquals(View.INVISIBLE, row(0).findViewById(R.id.bt_delete).getVisibility());
        // From the success dialog the merchant can be called, through the same confirmation dialog
        // as on the order screen.
        d.click("dialog_contact");
        Intent dial = clickOut("dialog_sure");
        assertEquals("tel:13900000004", dial.getDataString());
    }

    /** After a delete each row shows its own figures: an empty row stays empty in the row it moves into. */
    @Test
    public void deletedRowLeavesNoFiguresInTheNextRow() {
        arrived();
        addKind("废纸");
        addKind("废塑料");
        fill(0, "10", "1");
        // Deleting the filled first row moves the empty second row up; its fields must not keep
        // the deleted row's 10 and 1, and the total drops to 0.00.
        row(0).findViewById(R.id.bt_delete).performClick();
        d.settle();
        assertEquals("废塑料", rowText(0, R.id.item_category_name));
        assertEquals("", rowText(0, R.id.item_category_weight));
        assertEquals("", rowText(0, R.id.item_category_price));
        assertEquals("0.00", d.text("exchange_money"));
    }

    @Test
    public void rowsWithoutWeightOrPriceAreRefused() {
        arrived();
        addKind("废铁");
        // Each row needs a weight and a price; a missing one is refused by name, in turn, before
        // anything reaches the server.
        fill(0, "", "2");
        d.click("exchange_sure");
        d.click("dialog_submit_sure");
        assertEquals("废铁的重量不能为空", d.toast());
        fill(0, "200", "");
        d.click("exchange_sure");
        d.click("dialog_submit_sure");
        assertEquals("废铁的单价不能为空", d.toast());
        d.idle(500);
        // Nothing was sent: the recycler stays at arrival, status 3, and the order has no rows.
        assertEquals(3, status());
        assertEquals(0, d.server.getOrder(1005).getJSONArray("subOrders").size());
    }

    @Test
    public void submittedFormIsLockedAndReopensWhenRejected() {
        takeOrders(1005);
        call(30204, "{}");
        // The weighing data is submitted directly: one row of category 3, 200 kg at 2.0, total
        // 400, with 390 actually paid.
        call(30202, "{\"subOrders\":[{\"category_type_id\":3,\"unit_price\":2.0,\"weight\":200.0,\"total_price\":\"400.00\"}],"
                + "\"amount\":400.0,\"is_settlement\":1,\"discounted_amount\":390}");
        assertTrue(reopen() instanceof BusinessDatasActivity);
        d.waitForText("数据已提交，等待卖家确认");
        assertEquals("废铁", rowText(0, R.id.item_category_name));
        // Figures come back from the server as doubles and show as 200.0, 400.0 and 390.0.
        assertEquals("200.0", rowText(0, R.id.item_category_weight));
        assertEquals(View.INVISIBLE, row(0).findViewById(R.id.bt_delete).getVisibility());
        assertEquals("400.0", d.text("exchange_money"));
        assertEquals("390.0", d.text("exchange_face_money"));
        // On the locked form the kind list does not open, so no popup window exists.
        d.view("rl_waste_type").performClick();
        assertNull(shadowOf(d.app).getLatestPopupWindow());

        // The seller rejects the data; the broadcast with isReject tells the open form, which then
        // shows the rejection notice.
        assertTrue(d.server.sellerConfirm(1005, false));
        d.app.sendBroadcast(new Intent("BusinessDatasActivity").putExtra("isReject", true));
        d.waitForText("订单数据异常，请重新核对订单信息");
        // Confirming the notice unlocks the form: delete buttons show again and a new kind is
        // added after the existing row.
        d.clickText("去确定");
        d.waitFor("the form open again", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return row(0).findViewById(R.id.bt_delete).getVisibility() == View.VISIBLE;
            }
        });
        assertNull(d.findText("数据已提交，等待卖家确认"));
        addKind("废纸");
        assertEquals("废纸", rowText(1, R.id.item_category_name));
    }

    /** Before its rows come the form shows a zero total: a recount does nothing and the total can be sent. */
    @Test
    public void weighingFormBeforeItsRowsKeepsAZeroTotal() {
        d.login(MOBILE, "abc123");
        // The form is started with no order, so its rows never load.
        d.start(BusinessDatasActivity.class);
        // The refreshDatas broadcast asks for a recount, which must keep the total at 0.00.
        d.app.sendBroadcast(new Intent("refreshDatas"));
        d.settle();
        assertEquals("0.00", d.text("exchange_money"));
        d.click("exchange_sure");
        d.click("dialog_submit_sure");
        // d.server.calls counts requests per interface; exactly one weighing submission must
        // arrive.
        d.waitFor("the data sent", () -> d.server.calls(30202) == 1);
    }

    private static WasteInforBean waste(int id, String name, double weight, double price) {
        WasteInforBean b = new WasteInforBean();
        b.setId(id);
        b.setCategory_name(name);
        b.setWeight(weight);
        b.setPrice(price);
        // Every row built here gets the remark "0".
        b.setRemark("0");
        return b;
    }

    private void waitReply() {
        d.waitFor("the reply", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Each photo step shows a dialog; the wait ends once the latest dialog closes.
                return !ShadowDialog.getLatestDialog().isShowing();
            }
        });
    }

    /** Takes a photo for a slot from the album: the picked picture comes back as a file Uri. */
    private void fromAlbum(Activity a, String slot, File picture) {
        d.click(slot);
        d.click("open_album");
        // open_album starts a pick for a result; the test answers that same intent with RESULT_OK
        // and the picture's file Uri.
        Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        waitReply();
    }

    private static void writePicture(File f) throws Exception {
        f.getParentFile().mkdirs();
        // A small grey PNG, enough for the app to read, compress and upload.
        Bitmap b = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        b.eraseColor(Color.GRAY);
        FileOutputStream out = new FileOutputStream(f);
        b.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void priceHelpSendsThreePhotosPerUnpricedRow() throws Exception {
        // A phone with its storage mounted; PhotoUtil keeps the storage path it first saw, so the
        // storage stays there (Robolectric gives each test a new one).
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ShadowEnvironment.setExternalStorageDirectory(PhotoUtil.PHOTO_DIR.getParentFile().toPath());
        BusinessDatasActivity form = arrived();
        ArrayList<WasteInforBean> rows = new ArrayList<>();
        rows.add(waste(1, "废纸", 120, 1.2));
        // Only the row with price 0 asks for packing photos: 废铁 is listed and 废纸 is not.
        rows.add(waste(3, "废铁", 200, 0));
        Intent help = new Intent(form, PriceAssistHelpActivity.class)
                .putExtra("wasteInforList", rows).putExtra("supplier_id", -1L);
        // Started for a result from the form, so the form is what the screen returns to.
        form.startActivityForResult(help, 1);
        d.settle();
        PriceAssistHelpActivity a = d.waitForScreen(PriceAssistHelpActivity.class);
        assertTrue(d.findText("请上传废铁打包图片") != null);
        assertNull(d.findText("请上传废纸打包图片"));

        d.click("item_ap_image_one");
        d.click("camera");
        Intent camera = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // The camera intent stores its photo at PhotoUtil.fileUri, so the test writes the picture
        // there itself before reporting RESULT_OK with no data.
        writePicture(new File(PhotoUtil.fileUri));
        shadowOf(a).receiveResult(camera, Activity.RESULT_OK, null);
        waitReply();
        File picture = new File(d.app.getCacheDir(), "picked.png");
        writePicture(picture);
        fromAlbum(a, "item_ap_image_two", picture);
        // Two of three photos are refused by name, and no help request reaches the server.
        d.click("ap_sure");
        assertEquals("废铁图片上传不完整", d.toast());
        assertNull(d.server.getOrder(1005).getJSONArray("assistOrders"));

        fromAlbum(a, "item_ap_image_three", picture);
        d.click("ap_sure");
        // Sending succeeds once the screen finishes; isDestroyed also covers a finish that has
        // already completed.
        d.waitFor("the help sent", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return a.isFinishing() || a.isDestroyed();
            }
        });
        JSONObject o = d.server.getOrder(1005);
        JSONObject assist = o.getJSONArray("assistOrders").getJSONObject(0);
        assertEquals(3, assist.getIntValue("category_type_id"));
        // The three photos arrive as one comma-separated list of URLs, each fetched back here and
        // required to answer 200 with a body.
        String[] urls = assist.getString("urls").split(",");
        assertEquals(3, urls.length);
        for (String url : urls) {
            HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
            assertEquals(200, c.getResponseCode());
            assertTrue(c.getContentLength() > 0);
        }
        // The priced row is sent as the normal weighing data, category 1, and the recycler moves
        // to status 4.
        assertEquals(1, o.getJSONArray("subOrders").getJSONObject(0).getIntValue("category_type_id"));
        assertEquals(4, status());

        d.waitForText("数据已提交，等待卖家确认");
        // Back on the form, only the priced row remains in the list.
        d.waitFor("the priced row alone", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ((RecyclerView) d.view("excheng_recycle_view")).getAdapter().getItemCount() == 1;
            }
        });
        assertEquals("废纸", rowText(0, R.id.item_category_name));
    }

    @Test
    public void recyclingOrderWithoutABinTakesOneFromTheList() {
        restartWithOrder(1004, o -> {
            // The seeded order 1004 gets no packing station: rec_id 0 and an empty name.
            o.put("rec_id", 0);
            o.put("rec_id_name", "");
        });
        d.login(MOBILE, "abc123");
        d.start(RecyclingHost.class);
        d.waitForText("浙江省杭州市西湖区文三路100号");
        d.click("item_or_view");
        d.waitForScreen(OrderRecyclingDetailActivity.class);
        d.waitForText("废塑料");
        pickBin("西湖打包站");
        d.click("ord_sure");
        d.waitForScreen(RecyclingHost.class);
        // Picking 西湖打包站 stores station 1 on the order.
        assertEquals(1, d.server.getOrder(1004).getIntValue("rec_id"));
    }

    /** Taps the packing station row until the stations have come (503), and picks one. */
    private void pickBin(String name) {
        d.waitFor("the packing stations", () -> {
            tap("ord_recycle_bin_view");
            PopupWindow p = shadowOf(d.app).getLatestPopupWindow();
            boolean loaded = p != null && ((ListView) p.getContentView()).getAdapter().getCount() > 0;
            // A popup opened before the stations came is dismissed, so the next tap opens a fresh
            // list.
            if (p != null && !loaded) {
                p.dismiss();
            }
            return loaded;
        });
        pick(name);
    }

    /** Starts again on the seed data with one order changed. */
    private void restartWithOrder(final long id, final Consumer<JSONObject> change) {
        // The old driver is closed first; the new one changes the seeded order with this id before
        // any login, and if no order matches nothing changes.
        d.close();
        d = new AppDriver(seed -> {
            for (Object o : seed.getJSONArray("orders")) {
                if (((JSONObject) o).getLongValue("id") == id) {
                    change.accept((JSONObject) o);
                }
            }
        });
    }

    /** A plain screen hosting the recycling list. */
    public static class RecyclingHost extends AppCompatActivity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // commitNow adds the fragment at once, so its views exist when onCreate returns.
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, new OrderRecyclingFragment()).commitNow();
        }
    }

    /** Another app the user switches to. */
    public static class Elsewhere extends Activity {
    }

    @Test
    public void recyclingOrderIsDeliveredToAPackingStation() {
        d.login(MOBILE, "abc123");
        d.start(RecyclingHost.class);
        d.waitForText("浙江省杭州市西湖区文三路100号");
        assertTrue(d.findText("滨江打包站") != null);
        d.click("item_or_view");
        d.waitForScreen(OrderRecyclingDetailActivity.class);
        d.waitForText("废塑料");
        assertEquals("滨江打包站", d.text("ord_recycle_bin"));

        // The user switches to another app in a new task and comes back by finishing it.
        d.app.startActivity(new Intent(d.app, Elsewhere.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        d.settle();
        d.current().finish();
        d.waitForScreen(OrderRecyclingDetailActivity.class);
        d.click("ord_sure");
        // After coming back, sending is refused with a prompt to choose a station, though 滨江打包站
        // was shown before, and the order stays undelivered.
        assertEquals("请选择要配送的打包站", d.toast());
        assertFalse(d.server.getOrder(1004).getBooleanValue("delivered"));

        pickBin("西湖打包站");
        assertEquals("西湖打包站", d.text("ord_recycle_bin"));
        d.click("ord_sure");
        d.waitForScreen(RecyclingHost.class);
        assertEquals("提交成功", d.toast());
        JSONObject o = d.server.getOrder(1004);
        // Delivery marks the order delivered at station 1, and the recycling list must then empty.
        assertTrue(o.getBooleanValue("delivered"));
        assertEquals(1, o.getIntValue("rec_id"));
        d.waitFor("the list emptied", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ((RecyclerView) d.view("or_recycleveiw")).getAdapter().getItemCount() == 0;
            }
        });
    }
}
