/*
 * Robolectric tests that drive the app's order-for-merchant screens through an AppDriver and check
 * shown text, toasts, broadcasts and the records kept by the driver's server. setUp logs in and
 * switches to the tab opened by main_replace, so every test starts there, and tearDown closes the
 * driver so the next test gets a fresh one. Private helpers wrap the recurring gestures: opening
 * the new-merchant form and waiting for its area tree, waiting for a list to reach an exact row
 * count, confirming through the order dialog, picking a waste kind from a popup, typing into a
 * waste row and tapping an area wheel. After each flow, the server's supplier, user and order
 * records are read back to check what the app sent.
 */
package app.oblato.com.oblato;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.Callable;

import app.oblato.com.oblato.model.http.UserConfig;
import app.oblato.com.oblato.utils.SharedPreferencesUtils;
import app.oblato.com.oblato.view.activity.AddressSearchActivity;
import app.oblato.com.oblato.view.activity.AddressSelectActivity;
import app.oblato.com.oblato.view.activity.BusinessDatasActivity;
import app.oblato.com.oblato.view.activity.MainActivity;
import app.oblato.com.oblato.view.activity.NewAddUserActivity;
import app.oblato.com.oblato.view.activity.SelectorUserActivtiy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Order for a merchant, select a merchant, add a merchant, pick or search an address (J25 to J28). */
@RunWith(RobolectricTestRunner.class)
public class MerchantOrderTest {
    private AppDriver d;

    @Before
    public void setUp() {
        // A new AppDriver per test keeps server and app state from leaking between tests; one test
        // later replaces it with a driver built on a changed seed.
        d = new AppDriver();
        d.login("13800000000", "abc123");
        // Every test here begins on this tab, where the merchant selection, waste rows and order
        // button live.
        d.click("main_replace");
    }

    @After
    public void tearDown() {
        // Runs after every test, including the one that swaps in its own driver, because the field
        // then holds the newer instance.
        d.close();
    }

    /** J27 with J28's list of nearby places: the new merchant reaches the server and the order tab. */
    @Test
    public void addMerchantWithAreaAndNearbyPlace() {
        openNewMerchant();
        d.type("nau_name", "钱七");
        d.type("nau_mobile", "13900000009");
        d.type("nau_factory", "七星纸业");
        d.click("nau_area");
        // Moves the province wheel and then the street wheel one row below their middles before
        // confirming; the text check that follows and the four area codes checked on the server
        // both show the resulting choice.
        tapWheel("provinceWheel", 1);
        tapWheel("streetWheel", 1);
        d.click("done");
        assertEquals("江苏省 南京市 玄武区 新街口街道", d.text("nau_area_text"));

        d.click("nau_address");
        d.waitForScreen(AddressSelectActivity.class);
        // Taps the first of the ten nearby places; the form is expected back with an address that
        // contains that place's name.
        rows("add_recycle_view", 10).getChildAt(0).findViewById(R.id.ia_item_view).performClick();
        d.waitForScreen(NewAddUserActivity.class);
        String address = d.text("nau_address");
        assertTrue(address, address.contains("地点1"));
        // A background is chosen before confirming; the missing-fields test shows a confirm
        // without one is refused, and the stored supplier's backdrop is checked below.
        d.click("nau_shop_bt");
        d.click("nau_sure");

        d.waitForScreen(MainActivity.class);
        assertEquals("钱七", d.text("repl_name"));
        assertEquals(address, d.text("repl_address"));
        // Price help sent for this order keeps the new merchant's mobile for the contact button.
        d.app.sendBroadcast(new Intent("submintDatas"));
        // Settling lets the broadcast be handled before the stored supplier mobile is read.
        d.settle();
        assertEquals("13900000009", SharedPreferencesUtils.getString(UserConfig.SUPPLIER_MOBILE, ""));
        JSONObject s = supplier("13900000009");
        assertEquals("钱七", s.getString("name"));
        assertEquals("七星纸业", s.getString("factory_name"));
        assertEquals("商超", s.getString("backdrop"));
        JSONObject a = s.getJSONObject("address");
        assertEquals(address, a.getString("address"));
        // The four area codes are joined with slashes so one assertion checks province, city,
        // county and town together, in that order.
        assertEquals("320000/320100/320102/320102002", a.getString("area_province") + "/" + a.getString("area_city")
                + "/" + a.getString("area_county") + "/" + a.getString("area_town"));
        // The place lies within the 1 km around the device's position.
        assertEquals(31.2304, a.getDoubleValue("lat"), 0.01);
        assertEquals(121.4737, a.getDoubleValue("lng"), 0.01);
    }

    /** J28's text search fills the new merchant's address; J27 refuses empty fields and no background. */
    @Test
    public void searchedAddressAndMissingFieldsOfNewMerchant() {
        openNewMerchant();
        d.click("nau_address");
        d.waitForScreen(AddressSelectActivity.class);
        d.click("add_address");
        d.waitForScreen(AddressSearchActivity.class);
        d.type("sear_address", "人民广场");
        // Index 1 is the second result row, and the check that follows expects its address to
        // contain 人民广场2.
        rows("sear_recycle_view", 10).getChildAt(1).findViewById(R.id.ia_item_view).performClick();
        d.waitForScreen(NewAddUserActivity.class);
        assertTrue(d.text("nau_address"), d.text("nau_address").contains("人民广场2"));

        // The refusals come in a fixed order: name first, then area, then background; each toast
        // is awaited before the next missing field is filled, so skipping a step would surface the
        // wrong toast.
        d.click("nau_sure");
        d.waitForToast("用户名不能为空");
        d.type("nau_name", "钱七");
        d.type("nau_mobile", "13900000009");
        d.type("nau_factory", "七星纸业");
        d.click("nau_sure");
        d.waitForToast("请选择区域");
        d.click("nau_area");
        // Confirming with the wheels untouched gives the default selection asserted next.
        d.click("done");
        assertEquals("浙江省 杭州市 西湖区 北山街道", d.text("nau_area_text"));
        d.click("nau_sure");
        d.waitForToast("请选择背景");
        // No supplier with this mobile may exist after three refused confirms, so none of them
        // reached the server.
        assertNull(supplier("13900000009"));
    }

    /** J27: the area picker opens and picks when the first province has no cities. */
    @Test
    public void areaPickerTakesAProvinceWithoutCities() {
        // The setUp driver is closed because the seed must be changed before the app starts;
        // setUp's login and tab switch are then repeated by hand.
        d.close();
        d = new AppDriver(seed -> {
            JSONObject province = new JSONObject();
            province.put("city_name", "台湾省");
            province.put("city_code", "710000");
            // Inserting at index 0 makes this province, which has no city list, the first entry
            // the untouched wheels select.
            seed.getJSONArray("areas").add(0, province);
        });
        d.login("13800000000", "abc123");
        d.click("main_replace");
        openNewMerchant();
        d.click("nau_area");
        d.click("done");
        // trim lets the check pass whatever spacing the display adds around a lone province name.
        assertEquals("台湾省", d.text("nau_area_text").trim());
    }

    /** J26: a page of five, more on reaching the end, search as you type, then pick and confirm. */
    @Test
    public void selectMerchantWithPagesAndSearch() {
        d.click("repl_select_user");
        d.waitForScreen(SelectorUserActivtiy.class);
        // The first page holds exactly five merchants; confirming before one is chosen must give
        // the toast awaited next.
        final RecyclerView list = rows("su_recycleview", 5);
        d.click("su_sure");
        d.waitForToast("请选择用户");

        // Scrolling far past the end reaches the bottom of the list; a total of seven rows means
        // the next page brought two more.
        list.scrollBy(0, 10000);
        rows("su_recycleview", 7);

        // A search that matches nothing must empty the list first, so a one-row result below
        // cannot be a leftover of the unfiltered page.
        d.type("su_search", "没有这家");
        rows("su_recycleview", 0);
        d.type("su_search", "四海");
        RecyclerView found = rows("su_recycleview", 1);
        assertEquals("李四", ((TextView) found.getChildAt(0).findViewById(R.id.item_su_name)).getText().toString());
        found.getChildAt(0).findViewById(R.id.item_su_selet).performClick();
        d.click("su_sure");
        // The choice is read from the most recent broadcast the app sent, so confirming must be
        // the last send before this point.
        List<Intent> sent = shadowOf(d.app).getBroadcastIntents();
        Intent chosen = sent.get(sent.size() - 1);
        assertEquals("selected_address", chosen.getAction());
        assertEquals("the choice goes to this app alone", d.app.getPackageName(), chosen.getPackage());

        d.waitForScreen(MainActivity.class);
        assertEquals("李四", d.text("repl_name"));
        assertEquals("浙江省杭州市上城区解放路200号", d.text("repl_address"));
    }

    /** J25: no merchant refused, waste rows priced and totalled, discount and points, order placed. */
    @Test
    public void placeOrderForMerchant() {
        // Submitting before any merchant is chosen must be refused; submit also answers the
        // confirm dialog.
        submit();
        d.waitForToast("请选择要代下单的用户");

        pickFirstMerchant();
        assertEquals("张三", d.text("repl_name"));

        addWaste("废纸");
        submit();
        d.waitForToast("废纸的重量不能为空");
        addWaste("杂质扣重");
        // Rows are filled by adapter position in the order the kinds were added: 0 is 废纸, 1 is
        // 杂质扣重.
        typeIn(0, R.id.item_category_weight, "100");
        typeIn(0, R.id.item_category_price, "1.5");
        typeIn(1, R.id.item_category_weight, "2");
        typeIn(1, R.id.item_category_price, "10");
        // Worked total: 100 × 1.5 = 150 for the waste paper row, 2 × 10 = 20 for the deduction
        // row, and 150 − 20 = 130.00 shown, so the deduction row subtracts.
        assertEquals("130.00", d.text("repl_total_money"));
        d.click("repl_prefer_money");
        d.type("repl_face_money", "125");
        // With 125 as the paid amount the shown points are 1250, ten points per unit of money in
        // this case.
        assertEquals("1250", d.text("repl_integral"));
        submit();

        d.waitForScreen(BusinessDatasActivity.class);
        // The next screen gets status 4 in its intent, the same value the server stores for the
        // user.
        assertEquals(4, d.current().getIntent().getIntExtra(UserConfig.IS_WAITING, 0));
        JSONObject user = d.server.getUser("13800000000");
        assertEquals(4, user.getIntValue("status"));
        JSONObject order = d.server.getOrder(user.getLongValue("order_id"));
        // Supplier id 1 is the merchant picked first, 张三; amount keeps the computed 130 while
        // discounted_amount keeps the typed 125.
        assertEquals(1, order.getLongValue("supplier_id"));
        assertEquals(130.0, order.getDoubleValue("amount"), 0.001);
        assertEquals(125.0, order.getDoubleValue("discounted_amount"), 0.001);
        assertEquals(1, order.getIntValue("is_settlement"));
        JSONArray lines = order.getJSONArray("subOrders");
        assertEquals(2, lines.size());
        // Category ids follow the adding order, 1 for the first kind and 4 for the second; only
        // the first line's total price, 150, is checked.
        assertEquals(1, lines.getJSONObject(0).getIntValue("category_type_id"));
        assertEquals(150.0, lines.getJSONObject(0).getDoubleValue("total_price"), 0.001);
        assertEquals(4, lines.getJSONObject(1).getIntValue("category_type_id"));
    }

    /** J25 with no waste row: the shown total of 0.00 is sent as the amount. */
    @Test
    public void orderWithoutWasteRowsSendsTheZeroTotal() {
        pickFirstMerchant();
        // With no rows the total reads 0.00, and submitting goes through without any weight toast.
        assertEquals("0.00", d.text("repl_total_money"));
        submit();
        d.waitForScreen(BusinessDatasActivity.class);
        JSONObject order = d.server.getOrder(d.server.getUser("13800000000").getLongValue("order_id"));
        assertEquals(0, order.getDoubleValue("amount"), 0.001);
        assertEquals(0, order.getJSONArray("subOrders").size());
    }

    /**
     * Chooses the first of the five first-page merchants and returns only once the main screen is
     * back, so callers can read repl_name at once.
     */
    private void pickFirstMerchant() {
        d.click("repl_select_user");
        d.waitForScreen(SelectorUserActivtiy.class);
        rows("su_recycleview", 5).getChildAt(0).findViewById(R.id.item_su_selet).performClick();
        d.click("su_sure");
        d.waitForScreen(MainActivity.class);
    }

    /**
     * Reaches the new-merchant form through all_order on the selection screen and returns only
     * after the form has its provinces, so tapping the area row cannot race the area reply.
     */
    private void openNewMerchant() {
        d.click("repl_select_user");
        d.waitForScreen(SelectorUserActivtiy.class);
        d.click("all_order");
        final NewAddUserActivity add = d.waitForScreen(NewAddUserActivity.class);
        // The area tree (10202) must be in before the area row is tapped.
        d.waitFor("the area tree", new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                // The private provinces field is read by reflection; non-null is taken as the sign
                // that the area tree has been loaded.
                Field f = NewAddUserActivity.class.getDeclaredField("provinces");
                f.setAccessible(true);
                return f.get(add) != null;
            }
        });
    }

    /** Waits until the list shows the given number of rows and returns it. */
    private RecyclerView rows(String id, final int count) {
        final RecyclerView list = (RecyclerView) d.view(id);
        d.waitFor(count + " rows in " + id, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // A null adapter counts as not ready, and the count must match exactly, so a list
                // that overshoots the expected number also times out.
                return list.getAdapter() != null && list.getAdapter().getItemCount() == count;
            }
        });
        return list;
    }

    /**
     * Two taps: the order button, then the confirm in the dialog it opens.
     */
    private void submit() {
        d.click("repl_sure");
        d.click("dialog_submit_sure");
    }

    /** Picks a waste kind from the drop-down of kinds. */
    private void addWaste(String kind) {
        d.click("rl_waste_type");
        // The kinds list is the content of the latest popup window, so this must run right after
        // rl_waste_type opens it.
        ListView kinds = (ListView) shadowOf(d.app).getLatestPopupWindow().getContentView();
        for (int i = 0; i < kinds.getChildCount(); i++) {
            View row = kinds.getChildAt(i);
            if (kind.equals(((TextView) row.findViewById(R.id.pop_text)).getText().toString())) {
                // The row index serves as both position and id of the item click; settling then
                // lets the new waste row appear.
                kinds.performItemClick(row, i, i);
                d.settle();
                return;
            }
        }
        // Reached only when no laid-out row of the popup shows the kind.
        throw new AssertionError("no kind " + kind);
    }

    /** Types into a field of a waste row, scrolling the rows to it first. */
    private void typeIn(int position, int id, String text) {
        RecyclerView waste = (RecyclerView) d.view("repl_waste_recycle");
        // Scrolling first makes the row's holder exist, since findViewHolderForAdapterPosition
        // returns null for rows that are not laid out.
        waste.scrollToPosition(position);
        d.settle();
        ((TextView) waste.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).setText(text);
        // Settling after the text change lets the recomputed total appear before a test asserts
        // it.
        d.settle();
    }

    private JSONObject supplier(String mobile) {
        // Linear scan of the server's suppliers that returns the first matching mobile, or null,
        // which the refusal test asserts.
        for (Object x : d.server.state().getJSONArray("suppliers")) {
            if (mobile.equals(((JSONObject) x).getString("mobile"))) {
                return (JSONObject) x;
            }
        }
        return null;
    }

    /** Taps the row the given number of rows below the middle of a wheel of the area picker. */
    private void tapWheel(String id, int rows) {
        View wheel = d.view(id);
        // Each row step is 40 dp scaled by density; e.g. a 300 px wheel at density 2 with rows 1
        // gives y = 150 + 1 × 40 × 2 = 230 px, at x 10.
        float y = wheel.getHeight() / 2f + rows * 40 * wheel.getResources().getDisplayMetrics().density;
        long t = SystemClock.uptimeMillis();
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, y, 0));
        // DOWN and UP at the same point 50 ms apart make a tap rather than a drag.
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 10, y, 0));
        d.settle();
    }
}
