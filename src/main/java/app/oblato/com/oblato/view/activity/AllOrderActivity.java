/*
 * Shows the user's completed orders as a paged list, with a year and month filter panel that
 * slides down over it. On create it clears the stored month, builds the year and month lists and
 * asks for page 1 with no time range. A chosen year and month are read back from SharedPreferences
 * and turned into a start/end time range for a filtered request. All requests go through the
 * presenter, and getDataSuccess routes each reply by its request code: a first page replaces the
 * list and resets the paging counters, and a load-more page is appended to it. The panel is closed
 * and a query sent by a second filter tap, a backdrop tap, a touch while a view is focused, or a
 * "refresh_datas" broadcast; the receiver is registered only between onResume and onPause.
 */
package app.oblato.com.oblato.view.activity;

import android.animation.ObjectAnimator;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.oblato.com.oblato.R;
import app.oblato.com.oblato.model.bean.CompletedOrderBean;
import app.oblato.com.oblato.model.bean.MonthYearSelectedBean;
import app.oblato.com.oblato.model.bean.YearMonthSelectedBean;
import app.oblato.com.oblato.model.http.Config;
import app.oblato.com.oblato.model.http.UserConfig;
import app.oblato.com.oblato.presenter.activityPresenter.AllOrderPresenter;
import app.oblato.com.oblato.utils.BeanUtils;
import app.oblato.com.oblato.utils.DateUtil;
import app.oblato.com.oblato.utils.DateUtils;
import app.oblato.com.oblato.utils.MyLog;
import app.oblato.com.oblato.utils.SharedPreferencesUtils;
import app.oblato.com.oblato.utils.StringUtil;
import app.oblato.com.oblato.view.adapter.AllMonthAdapter;
import app.oblato.com.oblato.view.adapter.AllOrderAdapter;
import app.oblato.com.oblato.view.adapter.AllYearAdapter;
import app.oblato.com.oblato.view.base.BaseActivity;
import app.oblato.com.oblato.wrap.WaitDialog;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.andview.refreshview.XRefreshView;
import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class AllOrderActivity extends BaseActivity {
    @BindView(R.id.back)
    FrameLayout back;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id._all_recycle_view)
    RecyclerView AllRecycleView;
    @BindView(R.id.all_refresh_view)
    XRefreshView allRefreshView;
    @BindView(R.id.all_is_empty)
    LinearLayout allIsEmpty;
    @BindView(R.id.all_filter)
    LinearLayout allFilter;
    @BindView(R.id.all_years)
    RecyclerView allYears;
    @BindView(R.id.all_month)
    RecyclerView allMonth;
    @BindView(R.id.all_selecter_order)
    LinearLayout allSelecterOrder;
    @BindView(R.id.all_icon)
    ImageView allIcon;
    @BindView(R.id.all_bg)
    LinearLayout allBg;
    @BindView(R.id.all_order)
    TextView allOrder;
    @BindView(R.id.title_bg)
    LinearLayout titleBg;
    /**
     * True while the filter panel is closed. Every close path sets it back to true and swaps the
     * arrow icon to the down image.
     */
    private boolean isshow = true;
    private LinearLayoutManager manager;
    /**
     * Earliest year offered. The year list runs from the current year down to this one.
     */
    private Integer year = 2017;
    private AllYearAdapter yearAdapter;
    private AllMonthAdapter monthAdapter;
    /**
     * Shared handler that delays each load-more request by 500 ms.
     */
    private static Handler mHandler = new Handler();
    private AllOrderAdapter adapter;
    private AllOrderPresenter presenter;
    /**
     * The list behind the order adapter. Each first-page reply replaces it and each load-more
     * reply grows it.
     */
    private List<CompletedOrderBean.InfoBean> info;
    /**
     * Paging counters copied from the first item's PageBean. Load-more only asks for another page
     * while currentPage < totalPage.
     */
    private int currentPage;
    private int totalPage;
    private Gson gson = new Gson();
    private List<CompletedOrderBean.InfoBean> loadMoreInfo = new ArrayList<>();
    /**
     * Page info of the last first-page reply. The load-more callback checks it again before
     * building a request.
     */
    private CompletedOrderBean.InfoBean.PageBean page;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_order);
        ButterKnife.bind(this);
        // Month 0 means no month has been chosen. requestSelectedOrder sends nothing until a month
        // from 1 to 12 is stored under UserConfig.MONTH, so a month left over from an earlier
        // visit can't start a filtered query.
        SharedPreferencesUtils.putInt(UserConfig.MONTH,0);
        presenter = new AllOrderPresenter(this);
        titleName.setText("全部订单");
        allIsEmpty.setVisibility(View.VISIBLE);
        initReFreshDatas();
        initYearRecycleView();
        initMonthRecycleView();
        // initRecycleView sets manager, which both reply handlers read for scroll positions, so it
        // must run before requestAllOrder.
        initRecycleView();
        requestAllOrder();
    }
    @Override
    protected void onResume(){
        super.onResume();
        IntentFilter filter = new IntentFilter();
        filter.addAction("refresh_month");
        filter.addAction("refresh_datas");
        // Registered here and unregistered in onPause, so broadcasts are handled only while this
        // screen is in front.
        registerReceiver(receive,filter);
    }
    public BroadcastReceiver receive = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // "refresh_month" rebuilds the month list for the year now stored. "refresh_datas"
            // closes the panel the same way a backdrop tap does and sends the filtered query.
            if ("refresh_month".equals(intent.getAction())){
                MyLog.debug(""+intent.getAction());
                initMonthRecycleView();
            }
            else if ("refresh_datas".equals(intent.getAction())){
                isshow = true;
                allIcon.setImageResource(R.drawable.filter_down_icon);
                showExtiet();
                requestSelectedOrder();
            }
        }
    };
    /**
     * @desc 初始化年份筛选栏
     */
    private void initYearRecycleView() {
        // Takes the year from a formatted timestamp and stores it as the selected year. That way
        // the month list built next starts from the current year.
        long time = System.currentTimeMillis();
        List<YearMonthSelectedBean> lists = new ArrayList<>();
        String times = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(time));
        String date = times.split(" ")[0];
        String[] split = date.split("-");
        int i = Integer.parseInt(split[0]);
        SharedPreferencesUtils.putInt(UserConfig.YEAR,i);
        // Number of years listed. For example, in 2019 j = 2019 - 2017 + 1 = 3, which gives
        // entries 2019, 2018 and 2017, none of them selected.
        int j = i - this.year + 1;
        for (int a = 0; a < j; a++) {
            lists.add(new YearMonthSelectedBean(i,false));
            i--;
        }
        LinearLayoutManager manager = new LinearLayoutManager(this);
        allYears.setLayoutManager(manager);
        allYears.setHasFixedSize(true);
        yearAdapter = new AllYearAdapter(this, lists);
        allYears.setAdapter(yearAdapter);
    }
    /**
     * Rebuilds the month list for the year stored under UserConfig.YEAR. The current year lists
     * months 1 to the current month, and an earlier year lists all 12. A stored year later than
     * now (i < 0) matches neither branch, so the previous adapter stays. A stored 0 gives i > 0
     * and all 12 months.
     */
    public void initMonthRecycleView(){
        List<MonthYearSelectedBean> lists = new ArrayList<>();
        long time = System.currentTimeMillis();
        LinearLayoutManager manager = new LinearLayoutManager(this);
        allMonth.setLayoutManager(manager);
        allMonth.setHasFixedSize(true);
//        得到当前年份月份
        String times = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(time));
        String date = times.split(" ")[0];
        String[] split = date.split("-");
        int nowyear = Integer.parseInt(split[0]);
        int nowmonth = Integer.parseInt(split[1]);
        MyLog.debug("月份："+nowmonth);
        int year1 = SharedPreferencesUtils.getInt(UserConfig.YEAR, 0);
        MyLog.debug("筛选栏年份id"+year1);
//        与当前对比
        int i = nowyear - year1;
        if (i == 0){
            MyLog.debug("年份是今年");
            // Example: in May with the current year selected, months 1 to 5 are listed.
            for (int a = 0; a < nowmonth; a++) {
                lists.add(new MonthYearSelectedBean(1 +a,false));
            }
            // Only this branch also keeps the adapter in monthAdapter.
            monthAdapter = new AllMonthAdapter(this,lists,allMonth);
            allMonth.setAdapter(monthAdapter);
        }else if (i>0){
            for (int a = 0; a < 12; a++) {
                lists.add(new MonthYearSelectedBean(1 +a,false));
            }
            allMonth.setAdapter(new AllMonthAdapter(this,lists,allMonth));
            MyLog.debug("刷新了月份");
        }
    }
    /**
     * 刷新查询订单列表
     */
    public void initReFreshDatas() {
        // Only pull-up paging is used here. The first page comes from requestAllOrder or from the
        // filter query.
        allRefreshView.setPullLoadEnable(true); // 设置上拉加载更多
        allRefreshView.setPullRefreshEnable(false); // 禁止下拉刷新
        allRefreshView.setAutoLoadMore(false); // 关闭自动加载更多
        allRefreshView.setXRefreshViewListener(new XRefreshView.XRefreshViewListener() {
            @Override
            public void onRefresh() {
            }

            @Override
            public void onRefresh(boolean isPullDown) {

            }

            @Override
            public void onLoadMore(boolean isSilence) {
                // The body runs 500 ms after the pull. stopLoadMore runs whether or not a request
                // was sent, so the footer closes even on the last page. Any new items arrive later
                // through loadMoreDatas.
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (currentPage < totalPage){
                            JSONObject testdate = new JSONObject();
                            // This local JSON object hides the page field, which is why the field
                            // is reached through AllOrderActivity.this.page below.
                            JSONObject page = new JSONObject();
                            try {
                                // The next page is requested: with currentPage 1 and totalPage 3,
                                // page 2. The counter advances when that page arrives, so a page
                                // that failed is requested again on the next pull.
                                if ((currentPage + 1<=AllOrderActivity.this.page.getTotalPage())){
                                    page.put("showCount",10);
                                    page.put("currentPage",currentPage + 1);
                                    testdate.put("page", page);
                                    // Reuses the range of the last filtered query so the next page
                                    // matches the list on screen. Before any filter has been
                                    // applied, both values are empty strings.
                                    testdate.put("start_time", startTIME);
                                    testdate.put("end_time", endTIME);
                                    String token = StringUtil.toUrlAESEncrypt(testdate.toString());
                                    MyLog.debug("加载更多请求数据："+testdate.toString());
                                    // The reply comes back through getDataSuccess with
                                    // SELECTE_LOAD_MORE_CODE and is appended to the list.
                                    presenter.getAllOrder(Config.ALL_COMPLATE_ORDER_CALL,token,Config.SELECTE_LOAD_MORE_CODE);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        allRefreshView.stopLoadMore();
                    }
                }, 500);
            }

            @Override
            public void onRelease(float direction) {
            }

            @Override
            public void onHeaderMove(double headerMovePercent, int offsetY) {
            }
        });
    }
    @OnClick({R.id.back, R.id.all_filter,R.id.all_bg})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.all_filter:
                // The filter bar toggles. The first tap opens the panel, and the second closes it
                // and queries with the stored year and month.
                if (isshow){
                    isshow = false;
                    allIcon.setImageResource(R.drawable.filter_up_icon);
                    showEnter();
                }else{
                    isshow = true;
                    allIcon.setImageResource(R.drawable.filter_down_icon);
                    showExtiet();
                    requestSelectedOrder();
                }
                break;
            // A tap on the dimmed backdrop always closes the panel and queries, the same as a
            // second filter tap.
            case R.id.all_bg:
                isshow = true;
                allIcon.setImageResource(R.drawable.filter_down_icon);
                showExtiet();
                requestSelectedOrder();
                break;
        }
    }
    /**
     * @desc 初始化recycleView
     */
    private void initRecycleView() {
        manager = new LinearLayoutManager(this);
        AllRecycleView.setLayoutManager(manager);
        AllRecycleView.setHasFixedSize(true);
    }
    /**
     * @desc 请求全部订单
     */
    private void requestAllOrder() {
        // Sends page 1 with 10 items and no time range, AES-encrypted into a URL token. The reply
        // arrives with REQUEST_ALL_ORDER_CODE and fills the list.
        try {
            JSONObject testdate = new JSONObject();
            JSONObject page = new JSONObject();
            page.put("showCount",10);
            page.put("currentPage",1);
            testdate.put("page", page);
            MyLog.debug("加密后的token值："+testdate.toString());
            String token = StringUtil.toUrlAESEncrypt(testdate.toString());
            presenter.getAllOrder(Config.ALL_COMPLATE_ORDER_CALL, token, Config.REQUEST_ALL_ORDER_CODE);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Runs even when building the JSON failed and no request was sent.
        WaitDialog.showWaitDialog(this);
    }

    /**
     * Turns the stored year and month into the first and last instant of that month and asks for
     * orders in that range.
     */
    private void requestSelectedOrder() {
        // Both stay empty when the month is 0 or outside 1 to 12. In that case the guard below
        // sends nothing.
        String start_time = "",end_time = "";
        int year = SharedPreferencesUtils.getInt(UserConfig.YEAR, 0);        //年
        int month = SharedPreferencesUtils.getInt(UserConfig.MONTH, 0);      //月
        MyLog.debug("年："+year+",月："+month);
//        筛选条件
        //得到查询起始时间和结束时间
        switch (month){
            // Months 1 to 9 need a "0" pad to form yyyyMM. For example, 2018 and 3 give "2018" +
            // "0" + "3" + "01" = "20180301" followed by the time digits. That string goes through
            // DateUtils.dataOne, is parsed as a long and is passed to DateUtil.getStartTime.
            case 1:
            case 3:
            case 5:
            case 7:
            case 8:
                start_time = DateUtil.getStartTime(Long.parseLong(DateUtils.dataOne(year+"0"+month+"01"+"000000999")))+"";
                end_time = DateUtil.getEndTime(Long.parseLong(DateUtils.dataOne(year+"0"+month+"31"+"235959999")))+"";
                break;
            // These months end on day 30, while 1, 3, 5, 7 and 8 above end on day 31.
            case 4:
            case 6:
            case 9:
                start_time = DateUtil.getStartTime(Long.parseLong(DateUtils.dataOne(year+"0"+month+"01"+"000000999")))+"";
                end_time = DateUtil.getEndTime(Long.parseLong(DateUtils.dataOne(year+"0"+month+"30"+"235959999")))+"";
                break;
            // Two-digit months need no pad. For example, 2018 and 10 give "201810" before the day.
            case 10:
            case 12:
                start_time = DateUtil.getStartTime(Long.parseLong(DateUtils.dataOne(""+year+month+"01"+"000000999")))+"";
                end_time = DateUtil.getEndTime(Long.parseLong(DateUtils.dataOne(""+year+month+"31"+"235959999")))+"";
                break;
            case 11:
                start_time = DateUtil.getStartTime(Long.parseLong(DateUtils.dataOne(""+year+month+"01"+"000000999")))+"";
                end_time = DateUtil.getEndTime(Long.parseLong(DateUtils.dataOne(""+year+month+"30"+"235959999")))+"";
                break;
            // February's last day follows year % 4: 2020 gives day 29 and 2019 gives day 28.
            case 2:
                boolean leapyear = false;     //判断是否为闰年
                if (year % 4 == 0) {
                    leapyear = true;
                } else {
                    leapyear = false;
                }
                if (leapyear) {
                    end_time = DateUtil.getEndTime(Long.parseLong(DateUtils.dataOne(year+"0"+month+"29"+"235959999")))+"";
                } else {
                    end_time = DateUtil.getEndTime(Long.parseLong(DateUtils.dataOne(year+"0"+month+"28"+"235959999")))+"";
                }
                start_time = DateUtil.getStartTime(Long.parseLong(DateUtils.dataOne(year+"0"+month+"01"+"000000999")))+"";
                break;
        }
        // The range is also saved in startTIME and endTIME, so later pull-up pages ask for the
        // same months. The reply comes back with SELECTE_ORDER_CODE and replaces the list.
        if (month != 0) {
            MyLog.debug("year："+year+",month："+month);
            JSONObject date = new JSONObject();
            date.put("start_time",start_time);
            date.put("end_time", end_time);
            startTIME = start_time;
            endTIME = end_time;
            MyLog.debug("筛选提交内容："+date.toString());
            String s = StringUtil.toUrlAESEncrypt(date.toString());
            presenter.selectedOrder(Config.SELECTE_ORDER_CALL,s,Config.SELECTE_ORDER_CODE);
            WaitDialog.showWaitDialog(this);
        }
    }

    /**
     * Range of the last filtered query, read by the load-more callback. It is empty until the
     * first filter is applied.
     */
    public String startTIME = "";
    private String endTIME ="";

    @Override
    public void getDataSuccess(String resultString, int requestCode) {
        super.getDataSuccess(resultString, requestCode);
        switch (requestCode){
            case Config.SELECTE_ORDER_CODE:
                getSelectOrderDatas(resultString);
                break;
            case Config.REQUEST_ALL_ORDER_CODE:
                getSelectOrderDatas(resultString);
                break;
            case Config.SELECTE_LOAD_MORE_CODE:
                loadMoreDatas(resultString);
                break;
        }
    }

    @Override
    public void getDataFailure(String result) {
        super.getDataFailure(result);
    }
    @Override
    protected void onPause() {
        super.onPause();
        // Pairs with the registration in onResume.
        unregisterReceiver(receive);
    }
    /**
     * @desc 筛选后获取全部订单
     */
    private void getSelectOrderDatas(String result) {
        MyLog.debug("完成订单列表:"+result);
        CompletedOrderBean bean = BeanUtils.jsonToMyBeanClass(result, CompletedOrderBean.class);
        if(bean != null){
        info = bean.getInfo();
        if (!info.isEmpty() && info.size() != 0){
            // An empty reply takes the else branch below. It shows the empty view and hides the
            // list, and keeps the old paging counters.
            allIsEmpty.setVisibility(View.GONE);
            allRefreshView.setVisibility(View.VISIBLE);
            page = info.get(0).getPage();
            currentPage = page.getCurrentPage();
            totalPage = page.getTotalPage();
            int firstVisibleItemPosition = manager.findFirstVisibleItemPosition();
            int lastVisibleItemPosition = manager.findLastVisibleItemPosition();
            // A new adapter is set on every reply; the old one is never notified.
            adapter = new AllOrderAdapter(this, info);
            AllRecycleView.setAdapter(adapter);
            // moduleCount = first - last and position = first - moduleCount, which works out to
            // the last visible position. For example, first 5 and last 9 give moduleCount -4 and
            // position 9, so the list scrolls to 6.
            int moduleCount = firstVisibleItemPosition - lastVisibleItemPosition;
            int position = firstVisibleItemPosition - moduleCount;
            AllRecycleView.scrollToPosition(position - 3);
        }else{
            allIsEmpty.setVisibility(View.VISIBLE);
            allRefreshView.setVisibility(View.GONE);
        }
        }
    }
    /**
     * 加载更多
     */
    private void loadMoreDatas(String result) {
        CompletedOrderBean bean = BeanUtils.jsonToMyBeanClass(result, CompletedOrderBean.class);
        if (bean != null){
            List<CompletedOrderBean.InfoBean> info1 = bean.getInfo();
            // Appends to the list set by the last code 20/21 response. The page counter advances
            // locally, now that the page has arrived.
            currentPage++;
            info.addAll(info1);
            // Same positioning as getSelectOrderDatas: scrolls to the last visible position minus
            // 3, which keeps the view near where the user was.
            int firstVisibleItemPosition = manager.findFirstVisibleItemPosition();
            int lastVisibleItemPosition = manager.findLastVisibleItemPosition();
            adapter = new AllOrderAdapter(this, info);
            AllRecycleView.setAdapter(adapter);
            int moduleCount = firstVisibleItemPosition - lastVisibleItemPosition;
            int position = firstVisibleItemPosition - moduleCount;
            AllRecycleView.scrollToPosition(position - 3);
        }
    }
    /**
     * Slides the panel down by its height plus 2 px over 300 ms. It also shows the backdrop and
     * the title overlay, which take the taps that close the panel.
     */
    private void showEnter() {
        allBg.setVisibility(View.VISIBLE);
        titleBg.setVisibility(View.VISIBLE);
        ObjectAnimator animator = ObjectAnimator.ofFloat(allSelecterOrder, "translationY", 0,  allSelecterOrder.getHeight() + 2);
        animator.setDuration(300);
        animator.start();
    }
    /**
     * Slides the panel from its height plus 2 px back to 0. The overlays are hidden at once, while
     * the animation is still running.
     */
    private void showExtiet() {
        ObjectAnimator animator = ObjectAnimator.ofFloat(allSelecterOrder, "translationY", allSelecterOrder.getHeight() + 2, 0);
        animator.setDuration(300);
        animator.start();
        allBg.setVisibility(View.GONE);
        titleBg.setVisibility(View.GONE);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Finishes on back and still passes the key to the base class.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
           finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only when some view holds focus does a touch here close an open panel and send the
        // query. With no focused view the touch changes nothing.
        if (null != this.getCurrentFocus()) {
            if (!isshow){
                isshow = true;
                allIcon.setImageResource(R.drawable.filter_down_icon);
                showExtiet();
                requestSelectedOrder();
            }
        }
        return super.onTouchEvent(event);
    }
}
