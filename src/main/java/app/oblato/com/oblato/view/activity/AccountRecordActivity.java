/*
 * Shows a paged list of settlement records, loaded by pulling up. onCreate binds the views, sets
 * up the refresh control and sends the first page request through AccountRecordPresenter. The
 * reply arrives in getDataSuccess, which appends the items to infoList and rebuilds the adapter
 * over the whole list. Each pull-up waits 500 ms, then advances currentPage while it is below
 * totalPage and requests that page, so more pages load only after an earlier reply has set
 * totalPage.
 */
package app.oblato.com.oblato.view.activity;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.oblato.com.oblato.R;
import app.oblato.com.oblato.model.bean.AccountRecordBean;
import app.oblato.com.oblato.model.http.Config;
import app.oblato.com.oblato.presenter.activityPresenter.AccountRecordPresenter;
import app.oblato.com.oblato.utils.BeanUtils;
import app.oblato.com.oblato.utils.MyLog;
import app.oblato.com.oblato.utils.StringUtil;
import app.oblato.com.oblato.view.adapter.AccountRecordAdapter;
import app.oblato.com.oblato.view.base.BaseFinishActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.andview.refreshview.XRefreshView;

import java.util.ArrayList;
import java.util.List;

public class AccountRecordActivity extends BaseFinishActivity {

    @BindView(R.id.back)
    FrameLayout back;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.title_bg)
    LinearLayout titleBg;
    @BindView(R.id.record_empty)
    LinearLayout recordEmpty;
    @BindView(R.id.account_refresh)
    XRefreshView accountRefresh;
    @BindView(R.id.account_recycle)
    RecyclerView accountRecycle;
    private AccountRecordPresenter presenter;
    /**
     * Every item received so far, across all loaded pages; it only grows, and each reply builds a
     * new adapter over it.
     */
    private List<AccountRecordBean.InfoBean> infoList = new ArrayList<>();
    private AccountRecordBean accountRecordBean;
    /**
     * Items of the latest reply only.
     */
    private List<AccountRecordBean.InfoBean> info;
    /**
     * Starts at 0, so no further page is requested until a reply has supplied the real count.
     */
    private int totalPage;
    /**
     * Page numbers start at 1; onLoadMore increments this before calling requestDatas, which sends
     * it.
     */
    private int currentPage = 1;
    private LinearLayoutManager manager;
    private static Handler mHandler = new Handler();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_record);
        ButterKnife.bind(this);
        titleName.setText("结算记录");
        presenter = new AccountRecordPresenter(this);
        // 初始化刷新控件
        initRefresh();
        requestDatas();
        manager = new LinearLayoutManager(this);
        accountRecycle.setHasFixedSize(true);
        accountRecycle.setLayoutManager(manager);
    }

    /**
     * Sends a body of the form {"page":{"showCount":5,"currentPage":n}}, asking for 5 records per
     * page, after StringUtil AES-encrypts it for the URL; the reply is picked out in
     * getDataSuccess by Config.ACCOUNT_RECORD_CODE.
     */
    private void requestDatas() {
        try {
            JSONObject pageObj = new JSONObject();
            pageObj.put("showCount", 5);
            pageObj.put("currentPage", currentPage);
            JSONObject obj = new JSONObject();
            obj.put("page", pageObj);
            String jsonUrl = obj.toString();
            String mAESData = StringUtil.toUrlAESEncrypt(jsonUrl);
            presenter.getAccountRecord(Config.ACCOUNT_RECORD_CALL, mAESData, Config.ACCOUNT_RECORD_CODE);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    private void initRefresh() {
        accountRefresh.setPullLoadEnable(true);
        // Only the pull-up footer is active: pull-down refresh is off, and loading starts only
        // when the user pulls up, not on reaching the end of the list.
        accountRefresh.setPullRefreshEnable(false);
        accountRefresh.setAutoLoadMore(false);
        accountRefresh.setXRefreshViewListener(new XRefreshView.XRefreshViewListener() {

            @Override
            public void onRefresh() {

            }

            @Override
            public void onRefresh(boolean isPullDown) {

            }

            @Override
            public void onLoadMore(boolean isSilence) {
                MyLog.debug("加载更多");
                // stopLoadMore runs after the delay in every case, including on the last page, so
                // the footer always leaves its loading state.
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        MyLog.debug("当前页：" + currentPage + ",总页数：" + totalPage);
                        // Example: with totalPage 3, pulling up on page 1 loads page 2 and on page
                        // 2 loads page 3; on page 3 nothing is requested.
                        if (currentPage < totalPage) {
                            currentPage++;
                            if (currentPage <= totalPage) {
                                requestDatas();
                            }
                        }
                        accountRefresh.stopLoadMore();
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
    @Override
    public void getDataSuccess(String json, int requestCode) {
        super.getDataSuccess(json, requestCode);
        if (requestCode == Config.ACCOUNT_RECORD_CODE){
            accountRecordBean = BeanUtils.jsonToMyBeanClass(json, AccountRecordBean.class);
            // A reply that does not parse into a bean leaves the screen unchanged.
            if (accountRecordBean == null){
                return;
            }else{
                info = accountRecordBean.getInfo();
                MyLog.debug("数据条数：" + (info == null ? 0 : info.size()));
                // A missing or empty info list swaps the list area for the empty-state view.
                if (info == null || info.size() == 0){
                    recordEmpty.setVisibility(View.VISIBLE);
                    accountRefresh.setVisibility(View.GONE);
                }else{
                    for (int i = 0; i < info.size(); i++) {
                        // The total page count is read from the page data of this reply's first
                        // item.
                        totalPage = info.get(0).getPage().getTotalPage();
                        infoList.add(info.get(i));
                    }
                    int firstVisiblePosition = manager.findFirstVisibleItemPosition();
                    int lastVisiblePosition = manager.findLastVisibleItemPosition();
                    AccountRecordAdapter adapter = new AccountRecordAdapter(AccountRecordActivity.this, infoList);
                    accountRecycle.setAdapter(adapter);
                    // The target works out to lastVisible - 3. With items 2 to 6 visible, 2 - (2 -
                    // 6) - 3 = 3, so the new adapter opens near the user's place instead of at the
                    // top.
                    accountRecycle.scrollToPosition(firstVisiblePosition - (firstVisiblePosition - lastVisiblePosition) - 3);
                }
            }
        }
    }

    @Override
    public void getDataFailure(String msg) {
        super.getDataFailure(msg);

    }

    @OnClick(R.id.back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
        }
    }


    /**
     * 按下返回键
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes the activity, and the key event is still passed on to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK){
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }


}
