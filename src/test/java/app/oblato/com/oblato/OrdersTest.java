/*
 * Robolectric tests for the order screens: home tabs and double-back exit, paged waiting and
 * finished lists with pull to refresh and load more, responding to a waiting order, all orders
 * with session recovery and a month filter, detail screens chosen per order, appointments, empty
 * views, starting and stopping taking orders, and the pending count. Each test calls start,
 * optionally editing the seed JSON first, and tearDown closes the driver only if one was made.
 * Static helpers find or clone seed rows; instance helpers count and await rows, scroll a list
 * until a row shows a text and click its nearest clickable ancestor, and simulate pull gestures.
 * Server call counts per request code show which requests a step made.
 */
package app.oblato.com.oblato;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;
import java.util.function.Consumer;

import app.oblato.com.oblato.model.http.UserConfig;
import app.oblato.com.oblato.utils.KeepAppSafeUtils;
import app.oblato.com.oblato.utils.SharedPreferencesUtils;
import app.oblato.com.oblato.view.activity.AllOrderActivity;
import app.oblato.com.oblato.view.activity.GetOrderDetailsActivity;
import app.oblato.com.oblato.view.activity.MainActivity;
import app.oblato.com.oblato.view.activity.OrderDetailsActivity;
import app.oblato.com.oblato.view.activity.OrderFinishDetailActivity;
import app.oblato.com.oblato.view.activity.ReplOrderDetailsActivity;
import app.oblato.com.oblato.view.activity.ToGetOrderActivity;
import app.oblato.com.oblato.view.activity.WaitHandOrderActivity;
import app.oblato.com.oblato.view.fragment.SubscribeOrderFragment;
import app.oblato.com.oblato.view.service.UpdateLocationService;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Home tabs, taking orders, order lists and details, all orders by month, appointments, unhandled orders. */
@RunWith(RobolectricTestRunner.class)
public class OrdersTest {
    /**
     * The server treats this account as pedlar 1, as the order taken in
     * respondToWaitingOrderOpensDispatchedOrder shows.
     */
    private static final String MOBILE = "13800000000";
    private AppDriver d;

    @After
    public void tearDown() {
        // Guards a test that failed before start ran, leaving no driver to close.
        if (d != null) {
            d.close();
        }
    }

    /** Starts the backend replacement on the seed data as changed by edit (null: as it is). */
    private void start(Consumer<JSONObject> edit) {
        // Every test must call this before touching the driver; the edit runs on the seed before
        // the app starts.
        d = new AppDriver(edit);
    }

    private static JSONObject row(JSONObject seed, String table, long id) {
        for (Object o : seed.getJSONArray(table)) {
            if (((JSONObject) o).getLongValue("id") == id) {
                return (JSONObject) o;
            }
        }
        // A missing id fails the test at once instead of silently editing nothing.
        throw new AssertionError(table + " " + id);
    }

    /** n more orders like 1005 (unassigned) in the given status and of the given recycler. */
    private static void addOrders(JSONObject seed, int n, int status, long pedlarId, boolean delivered) {
        JSONArray orders = seed.getJSONArray("orders");
        // Each clone copies order 1005 and then overrides id, number, status, recycler, delivered
        // flag and creation time.
        JSONObject like = row(seed, "orders", 1005);
        for (int i = 0; i < n; i++) {
            JSONObject o = (JSONObject) like.clone();
            // Ids come from the list size at each step, so they keep rising; with, say, six seed
            // orders the first copy is 2006 with number OB2006 and the next is 2007.
            o.put("id", 2000 + orders.size());
            o.put("orderNo", "OB" + (2000 + orders.size()));
            o.put("status", status);
            o.put("pedlar_id", pedlarId);
            o.put("delivered", delivered);
            o.put("create_time", "@M0D1H1");
            orders.add(o);
        }
    }

    private int rows(String listId) {
        RecyclerView.Adapter<?> a = ((RecyclerView) d.view(listId)).getAdapter();
        return a == null ? 0 : a.getItemCount();
    }

    private void waitRows(final String listId, final int n) {
        d.waitFor(n + " rows in " + listId, () -> rows(listId) == n);
    }

    /** Scrolls a list until a row shows the text, and clicks that row. */
    private void clickRow(String listId, String text) {
        RecyclerView list = (RecyclerView) d.view(listId);
        View v = find(list, text);
        // If the row is not laid out yet, positions are scrolled to one by one, idling 100 ms
        // each, until the text shows or every position has been tried.
        for (int i = 0; v == null && i < rows(listId); i++) {
            list.scrollToPosition(i);
            d.idle(100);
            v = find(list, text);
        }
        if (v == null) {
            throw new AssertionError("no row " + text + " in " + listId);
        }
        // Climbs from the matched TextView to its first clickable ancestor so the click lands on
        // the view that handles it.
        while (!v.isClickable()) {
            v = (View) v.getParent();
        }
        v.performClick();
        d.settle();
    }

    private static View find(View v, String text) {
        // Depth-first in child order; the first TextView whose whole text equals the argument
        // wins, so partial matches never count.
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = find(((ViewGroup) v).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** A finger pull on a pull-to-refresh layout: down (refresh), or up at the end of its list (load more). */
    private void pull(String layoutId, float dy) {
        ViewGroup layout = (ViewGroup) d.view(layoutId);
        // The pull-to-refresh layout's first child is taken to be its list.
        RecyclerView list = (RecyclerView) layout.getChildAt(0);
        // A negative dy is an upward drag, so the list is scrolled to its last row first; a
        // positive dy scrolls it to the top.
        list.scrollToPosition(dy < 0 ? list.getAdapter().getItemCount() - 1 : 0);
        d.idle(100);
        long t = SystemClock.uptimeMillis();
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 300, 0));
        // Example: dy −200 moves the finger from y 300 to 100, a load-more pull; dy 200 moves it
        // to 500, a refresh pull.
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 50, 300 + dy, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 50, 300 + dy, 0));
        d.settle();
    }

    private boolean shown(String id) {
        return d.view(id).getVisibility() == View.VISIBLE;
    }

    @Test
    public void homeTabsSwitchAndDoubleBackLeaves() {
        start(null);
        Activity main = d.login(MOBILE, "abc123");
        assertTrue(main instanceof MainActivity);
        ViewPager pager = (ViewPager) d.view("main_viewpager");
        d.waitForText("当日订单");
        d.click("main_mine");
        d.waitForText("王建国");
        // Pager indexes as asserted: 0 for the order tab, 1 for the merchant-order tab, 2 for
        // mine.
        assertEquals(2, pager.getCurrentItem());
        assertTrue(d.view("main_mine").isSelected() && !d.view("main_order").isSelected());
        d.click("main_replace");
        assertEquals(1, pager.getCurrentItem());
        d.click("main_order");
        assertEquals(0, pager.getCurrentItem());

        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        d.settle();
        // The first back only shows a toast and keeps MainActivity alive; only a second back
        // finishes it.
        assertEquals("再按一次退出程序", d.toast());
        assertFalse(main.isFinishing());
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        d.settle();
        assertTrue(main.isFinishing());
    }

    @Test
    public void waitingOrdersLoadPageByPageAndRefresh() {
        // Nine extra waiting orders with no recycler bring the waiting list to twelve: eight on
        // the first page, four more after one load-more.
        start(s -> addOrders(s, 9, 1, 0, false));
        d.login(MOBILE, "abc123");
        waitRows("wr_recycleview", 8);
        pull("wr_xrefreshview", -200);
        waitRows("wr_recycleview", 12);
        // The count taken after the last page is the baseline; a further load-more must leave it
        // unchanged.
        int calls = d.server.calls(30501);
        pull("wr_xrefreshview", -200);
        d.idle(1000);
        assertEquals("no request past the last page", calls, d.server.calls(30501));
        assertEquals(12, rows("wr_recycleview"));

        // A refresh pull goes back to the first page of eight and costs one call; the wait_refresh
        // broadcast costs another.
        pull("wr_xrefreshview", 200);
        waitRows("wr_recycleview", 8);
        assertEquals(calls + 1, d.server.calls(30501));
        d.app.sendBroadcast(new Intent("wait_refresh"));
        d.waitFor("reload on wait_refresh", () -> d.server.calls(30501) == calls + 2);

        // Both lists pulled, then the app is left (back twice) before their reloads are due.
        pull("wr_xrefreshview", 200);
        pull("of_xrefreshview", 200);
        for (int i = 0; i < 2; i++) {
            // Two backs: the first shows the exit toast, the second finishes the main screen.
            d.current().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        }
        // Idling 2.5 s lets any reload that was still due run; the count staying at calls + 2
        // shows leaving stopped both.
        d.idle(2500);
        assertEquals(calls + 2, d.server.calls(30501));
    }

    @Test
    public void respondToWaitingOrderOpensDispatchedOrder() {
        start(null);
        d.login(MOBILE, "abc123");
        waitRows("wr_recycleview", 3);
        // 赵六 is the merchant of waiting order 1005.
        clickRow("wr_recycleview", "赵六");
        d.waitForScreen(ReplOrderDetailsActivity.class);
        d.waitFor("order 1005", () -> "赵六".equals(d.text("rd_name")));
        assertEquals("13900000004", d.text("rd_phone"));
        assertEquals("江苏省南京市玄武区中山路18号", d.text("rd_address"));

        d.click("rd_sure");
        d.waitForScreen(GetOrderDetailsActivity.class);
        // Responding sets the user's status to 2, gives order 1005 to pedlar 1 and stores the
        // merchant mobile locally.
        assertEquals(2, d.server.getUser(MOBILE).getIntValue("status"));
        assertEquals(1, d.server.getOrder(1005).getLongValue("pedlar_id"));
        assertEquals("13900000004", SharedPreferencesUtils.getString(UserConfig.SUPPLIER_MOBILE, ""));
    }

    @Test
    public void finishedOrdersOpenTheirDetail() {
        start(null);
        d.login(MOBILE, "abc123");
        d.click("order_finish");
        waitRows("of_recycleview", 3);
        assertTrue(shown("of_xrefreshview") && !shown("of_empty"));
        int calls = d.server.calls(30503);
        d.app.sendBroadcast(new Intent("finish_refresh"));
        d.waitFor("reload on finish_refresh", () -> d.server.calls(30503) == calls + 1);

        // The row is found by its full order-number text, including the 单号： prefix, since find
        // matches whole texts only.
        clickRow("of_recycleview", "单号：OB100220002");
        d.waitForScreen(OrderFinishDetailActivity.class);
        d.waitFor("order 1002", () -> "OB100220002".equals(d.text("tv_order_no")));
        assertEquals("代下单", d.text("tv_order_type"));
        assertEquals("李四", d.text("tv_supplier_name"));
        assertEquals("工厂", d.text("tv_backdrop"));
        // Amounts show with a ￥ sign and one decimal; the paid amount differs from the order
        // amount.
        assertEquals("￥380.0", d.text("tv_order_amount"));
        assertEquals("￥375.0", d.text("tv_pay_amount"));
        assertTrue(d.findText("废铁") != null);
    }

    @Test
    public void allOrdersLoadMoreAndFilterByMonth() {
        // Five delivered orders in status 6 for pedlar 1 bring all orders to eleven: ten on the
        // first page, one on the second.
        start(s -> addOrders(s, 5, 6, 1, true));
        d.login(MOBILE, "abc123");
        d.click("main_mine");
        d.click("mine_all_order");
        d.waitForScreen(AllOrderActivity.class);
        waitRows("_all_recycle_view", 10);
        // A page that fails (the session ended) is asked for again once the app has logged in again.
        d.server.dropSessions();
        pull("all_refresh_view", -200);
        d.idle(1000);
        assertEquals(10, rows("_all_recycle_view"));
        KeepAppSafeUtils.reLogin(d.current());
        d.idle(500);
        pull("all_refresh_view", -200);
        waitRows("_all_recycle_view", 11);
        int more = d.server.calls(30003);
        pull("all_refresh_view", -200);
        d.idle(1000);
        assertEquals("no request past the last page", more, d.server.calls(30003));

        d.click("all_filter");
        // Opening and closing the filter and tapping its background with no month chosen must send
        // no 30004 call and leave the list as it was.
        d.click("all_filter");
        d.click("all_bg");
        assertEquals("month 0 sends nothing", 0, d.server.calls(30004));
        assertEquals(11, rows("_all_recycle_view"));

        // The expected count comes from the server's own orders for pedlar 1 in last calendar
        // month, so it holds whatever today's date is.
        Calendar last = Calendar.getInstance();
        last.add(Calendar.MONTH, -1);
        final int year = last.get(Calendar.YEAR);
        final int month = last.get(Calendar.MONTH);
        int expected = 0;
        for (Object o : d.server.state().getJSONArray("orders")) {
            Calendar c = Calendar.getInstance();
            c.setTimeInMillis(((JSONObject) o).getLongValue("create_time"));
            if (((JSONObject) o).getLongValue("pedlar_id") == 1 && c.get(Calendar.YEAR) == year && c.get(Calendar.MONTH) == month) {
                expected++;
            }
        }
        d.click("all_filter");
        clickRow("all_years", String.valueOf(year));
        // Calendar months count from 0, so one is added for the label: for March, MONTH is 2 and
        // the row reads 3月份.
        clickRow("all_month", (month + 1) + "月份");
        waitRows("_all_recycle_view", expected);
        assertEquals(1, d.server.calls(30004));
        assertTrue(shown("all_refresh_view") && !shown("all_is_empty"));
        // After filtering, load more must not call 30003 again; its count stays at the earlier
        // value.
        pull("all_refresh_view", -200);
        d.idle(1000);
        assertEquals(more, d.server.calls(30003));
    }

    @Test
    public void allOrderRowsOpenTheDetailTheirStatusPicks() {
        start(null);
        d.login(MOBILE, "abc123");
        d.click("main_mine");
        d.click("mine_all_order");
        d.waitForScreen(AllOrderActivity.class);
        waitRows("_all_recycle_view", 6);

        clickRow("_all_recycle_view", "张三");
        d.waitForScreen(OrderDetailsActivity.class);
        // Waiting on the system money text makes sure order 1004's detail has arrived before the
        // other fields are read.
        d.waitFor("order 1004", () -> "130.0元".equals(d.text("order_system_money")));
        assertEquals("张三", d.text("ordered_name"));
        assertEquals("诚信经营", d.text("ordered_sign"));
        assertEquals("130.0元", d.text("order_fact_money"));
        // Each column of a waste row shows its text in full.
        ViewGroup line = (ViewGroup) d.findText("废塑料").getParent();
        for (int i = 0; i < line.getChildCount(); i++) {
            TextView column = (TextView) line.getChildAt(i);
            float text = column.getPaint().measureText(column.getText().toString());
            // A column's inner width, its width minus total left and right padding, must be at
            // least the measured text width, so no column is clipped.
            assertTrue(column.getText() + " in " + column.getWidth(),
                    column.getWidth() - column.getTotalPaddingLeft() - column.getTotalPaddingRight() >= text);
        }
        // All five rating stars show for this order.
        for (int i = 1; i <= 5; i++) {
            assertTrue(shown("star" + i));
        }
        d.click("back");
        d.waitForScreen(AllOrderActivity.class);

        // The same list sends order 1006 to the dispatched-order screen instead, which shows the
        // merchant's address.
        clickRow("_all_recycle_view", "李四");
        d.waitForScreen(ReplOrderDetailsActivity.class);
        d.waitFor("order 1006", () -> "李四".equals(d.text("rd_name")));
        assertEquals("浙江省杭州市上城区解放路200号", d.text("rd_address"));
    }

    /** SubscribeOrderFragment is in no screen of the app: it runs here in a plain host. */
    private SubscribeOrderFragment hostAppointments() {
        // A bare FragmentActivity is set up with a FrameLayout under a generated id, and commitNow
        // adds the fragment at once so its view exists on return.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FrameLayout box = new FrameLayout(host);
        box.setId(View.generateViewId());
        host.setContentView(box);
        SubscribeOrderFragment fragment = new SubscribeOrderFragment();
        host.getSupportFragmentManager().beginTransaction().add(box.getId(), fragment).commitNow();
        return fragment;
    }

    @Test
    public void appointmentOrdersShowAndRefresh() {
        start(null);
        d.login(MOBILE, "abc123");
        final SubscribeOrderFragment fragment = hostAppointments();
        final RecyclerView list = fragment.getView().findViewById(R.id.recycle_subscribe_view);
        // The seed holds one appointment; settling afterwards lays out its row so its texts can be
        // searched.
        d.waitFor("the appointment", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        d.settle();
        assertTrue(find(list, "王五") != null && find(list, "13900000003") != null);
        int calls = d.server.calls(30108);
        // The refreshSubscribeOrder broadcast must cause exactly one more 30108 call.
        d.app.sendBroadcast(new Intent("refreshSubscribeOrder"));
        d.waitFor("reload", () -> d.server.calls(30108) == calls + 1);
    }

    @Test
    public void emptyListsShowTheEmptyView() {
        // All orders are removed and seed user 3 is given status 1 before the app starts, so every
        // list below has nothing to show.
        start(s -> {
            s.put("orders", new JSONArray());
            row(s, "users", 3).put("status", 1);
        });
        d.login(MOBILE, "abc123");
        d.click("order_finish");
        // Waiting for the call to be counted and then idling 500 ms lets the empty reply be
        // applied before visibility is checked.
        d.waitFor("30503", () -> d.server.calls(30503) > 0);
        d.idle(500);
        assertTrue(shown("of_empty") && !shown("of_xrefreshview"));
        d.click("main_mine");
        d.click("mine_all_order");
        d.waitForScreen(AllOrderActivity.class);
        d.waitFor("30003", () -> d.server.calls(30003) > 0);
        d.idle(500);
        assertTrue(shown("all_is_empty") && !shown("all_refresh_view"));

        final View empty = hostAppointments().getView().findViewById(R.id.subscribe_datas_is_empty);
        d.waitFor("no appointments", () -> empty.getVisibility() == View.VISIBLE);

        // A second login, as another account, lands on ToGetOrderActivity, whose unhandled-orders
        // screen must show its empty view.
        assertTrue(d.login("13800000002", "abc123") instanceof ToGetOrderActivity);
        d.click("tg_wait_order");
        d.waitForScreen(WaitHandOrderActivity.class);
        d.waitFor("no unhandled orders", () -> shown("wh_empty"));
    }

    @Test
    public void startAndStopTakingOrders() {
        // The seed's recycler taking orders.
        start(null);
        String mobile = "13800000004";
        assertTrue(d.login(mobile, "abc123") instanceof ToGetOrderActivity);
        // Status 1 is taking orders on arrival, with the heartbeat running.
        assertEquals("正在接单中，请等待派单", d.text("tg_state"));
        assertEquals("停止接单", d.text("tg_start"));
        assertTrue(SharedPreferencesUtils.getBoolean(UserConfig.IS_SEND_ORDER, false));
        assertTrue(d.isServiceRunning(UpdateLocationService.class));

        d.click("tg_start");
        d.waitForToast("已停止接单");
        // Stopping sets the server status to 0, flips the button, clears the flag and stops the
        // service.
        assertEquals(0, d.server.getUser(mobile).getIntValue("status"));
        assertEquals("开始接单", d.text("tg_start"));
        assertFalse(SharedPreferencesUtils.getBoolean(UserConfig.IS_SEND_ORDER, true));
        assertFalse(d.isServiceRunning(UpdateLocationService.class));

        d.click("tg_start");
        d.waitForToast("开始接单");
        assertEquals("停止接单", d.text("tg_start"));
        int calls = d.server.calls(20301);
        // Idling 31 s after restarting must let at least one 20301 heartbeat reach the server, and
        // the status is back at 1.
        d.idle(31000);
        assertTrue("the heartbeat came", d.server.calls(20301) > calls);
        assertEquals(1, d.server.getUser(mobile).getIntValue("status"));
    }

    @Test
    public void pendingCountAndUnhandledOrders() {
        // Pedlar 1, the MOBILE account, gets status 1 before start, so login shows the take-orders
        // screen with its pending count.
        start(s -> row(s, "users", 1).put("status", 1));
        d.login(MOBILE, "abc123");
        d.waitFor("the count", () -> "1".equals(d.text("tg_wait_num")));
        for (String action : new String[]{"BaseActivity", "ToGetOrderActivity"}) {
            // The 300 ms idle lets the previous reply settle before the baseline is taken; each
            // broadcast action must then cause a fresh 30207 call.
            d.idle(300);
            int calls = d.server.calls(30207);
            d.app.sendBroadcast(new Intent(action));
            d.waitFor("30207 on the broadcast " + action, () -> d.server.calls(30207) > calls);
        }

        d.click("tg_wait_order");
        d.waitForScreen(WaitHandOrderActivity.class);
        waitRows("wh_recycle", 1);
        // The one unhandled order is 赵六's, shown as 交易中, so the empty view stays hidden.
        assertTrue(d.findText("赵六") != null && d.findText("交易中") != null);
        assertFalse(shown("wh_empty"));
    }
}
