/*
 * Shows a paged list of orders waiting for recycling, loaded through OrderWaitRecyclePresenter.
 * Page one, with eight rows, is requested on resume, on pull-to-refresh and on a "wait_refresh"
 * broadcast, and its answer replaces orderList. Load-more sends the next page number and appends
 * the answer. currentPage, totalPage and pageBean come from the first item of a non-empty page-one
 * answer, and they decide whether load-more sends anything.
 */
package app.oblato.com.oblato.view.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.oblato.com.oblato.R;
import app.oblato.com.oblato.model.bean.WaitRecycleBean;
import app.oblato.com.oblato.model.http.Config;
import app.oblato.com.oblato.presenter.fragmentPresenter.OrderWaitRecyclePresenter;
import app.oblato.com.oblato.utils.BeanUtils;
import app.oblato.com.oblato.utils.MyLog;
import app.oblato.com.oblato.utils.StringUtil;
import app.oblato.com.oblato.view.adapter.OrderWaitRecycleAdapter;
import app.oblato.com.oblato.view.base.BaseFragment;
import app.oblato.com.oblato.view.widget.MyLoadMoreView;
import app.oblato.com.oblato.view.widget.MyRefresHeaderView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ajguan.library.EasyRefreshLayout;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class OrderWaitRecycleFragment extends BaseFragment {
    @BindView(R.id.wr_recycleview)
    RecyclerView wrRecycleview;
    @BindView(R.id.wr_xrefreshview)
    EasyRefreshLayout wrXrefreshview;
    Unbinder unbinder;
    private OrderWaitRecyclePresenter presenter;
    /**
     * Items of the latest page-one answer. They decide whether the list is refilled or left empty.
     */
    private List<WaitRecycleBean.InfoBean> info;
    /**
     * The one list the adapter shows. It is cleared and refilled in place, and load-more appends
     * to it.
     */
    private List<WaitRecycleBean.InfoBean> orderList = new ArrayList<>();
    private OrderWaitRecycleAdapter adapter;
    /**
     * The page last requested. A non-empty page-one answer sets it, and load-more increments it.
     */
    private int currentPage;
    private int totalPage;
    /**
     * Paging info from the first item of the latest non-empty page-one answer. Load-more checks
     * its total page count as a second bound.
     */
    private WaitRecycleBean.InfoBean.PageBean pageBean;
    public static Handler mHander = new Handler();
    /**
     * Any broadcast with the action registered in onCreateView reloads page one.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            complateOrderDatas();
        }
    };

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_wait_recycle, container, false);
        unbinder = ButterKnife.bind(this, view);
        presenter = new OrderWaitRecyclePresenter(this);
        initEasyRefresh();
        IntentFilter filter = new IntentFilter();
        filter.addAction("wait_refresh");
        // Must stay paired with the unregisterReceiver call in onDestroyView, because
        // unregistering a receiver that is not registered throws.
        mContext.registerReceiver(receiver,filter);
        return view;
    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Every return to the foreground reloads page one, and its answer replaces any pages added
        // by load-more.
        showWaitDialog();
        complateOrderDatas();
    }

    /**
     * Always requests page 1 with eight rows. The LOAD_WAIT_RECYCLE_CODE tag makes getDataSuccess
     * replace the list.
     */
    private void complateOrderDatas() {
        try {
            JSONObject params = new JSONObject();
            JSONObject page = new JSONObject();
            page.put("showCount", 8);
            page.put("currentPage", 1);
            params.put("page", page);
            String paramsStr = params.toString();
            String encryptStr = StringUtil.toUrlAESEncrypt(paramsStr);
            presenter.loadOrderWaitRecycle(Config.LOAD_WAIT_RECYCLE_CALL, encryptStr, Config.LOAD_WAIT_RECYCLE_CODE);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void initEasyRefresh() {
        MyRefresHeaderView headView = new MyRefresHeaderView(getContext());
        MyLoadMoreView loadMoreView = new MyLoadMoreView(getContext());
        wrXrefreshview.setRefreshHeadView(headView);
        wrXrefreshview.setLoadMoreView(loadMoreView);
        wrXrefreshview.addEasyEvent(new EasyRefreshLayout.EasyEvent() {
            @Override
            public void onLoadMore() {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The screen may have been left meanwhile: its views are gone.
                        if (wrXrefreshview == null) {
                            return;
                        }
                        // Example: if page one reports page 1 of 2, currentPage becomes 2 and page
                        // 2 is requested. After that, 2 < 2 fails, so no more requests are sent.
                        if (currentPage < totalPage) {
                            try {
                                JSONObject params = new JSONObject();
                                JSONObject page = new JSONObject();
                                currentPage++;
                                // pageBean is set whenever totalPage is set, so it is available
                                // once this outer test has passed.
                                if (currentPage <= pageBean.getTotalPage()){
                                    page.put("showCount", 8);
                                    page.put("currentPage", currentPage);
                                    params.put("page", page);
                                    String paramsStr = params.toString();
                                    String encrypStr = StringUtil.toUrlAESEncrypt(paramsStr);
                                    showWaitDialog();
                                    // The more-code makes getDataSuccess append the answer instead
                                    // of replacing the list.
                                    presenter.loadOrderWaitRecycle(Config.LOAD_WAIT_RECYCLE_CALL, encrypStr, Config.LOAD_WAIT_RECYCLE_MORE_CODE);
                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        // Closes the footer whether or not a request was sent.
                        wrXrefreshview.loadMoreComplete();
                    }
                }, 500);

            }

            @Override
            public void onRefreshing() {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The screen may have been left meanwhile: its views are gone.
                        if (wrXrefreshview == null) {
                            return;
                        }
                        complateOrderDatas();
                        // Hides the header right after the request is sent, before its answer
                        // arrives.
                        wrXrefreshview.refreshComplete();
                    }
                }, 2000);

            }
        });
    }

    @Override
    public void getDataSuccess(String data, int requestCode) {
        super.getDataSuccess(data, requestCode);
        MyLog.debug("order"+data);
        switch (requestCode) {
            case Config.LOAD_WAIT_RECYCLE_CODE:
                // The two ifs below cover complementary cases, so exactly one of them runs.
                WaitRecycleBean babe = BeanUtils.jsonToMyBeanClass(data,WaitRecycleBean.class);
                if (babe!=null){
                    info = babe.getInfo();
                    if (info != null && info.size() != 0){
                        if (orderList!=null&&orderList.size()!=0){
                            orderList.clear();
                        }
                        orderList.addAll(info);
                        // Paging bounds are taken from the first item only.
                        pageBean = info.get(0).getPage();
                        currentPage = pageBean.getCurrentPage();
                        totalPage = pageBean.getTotalPage();
                        initRecycleView(orderList);
                    }
                    // The empty case clears the list but keeps currentPage, totalPage and pageBean
                    // from the last non-empty answer.
                    if (info == null || info.size()==0){
                        if (orderList!=null&&orderList.size()!=0){
                            orderList.clear();
                        }
                        initRecycleView(orderList);
                    }
                }
                break;
            case Config.LOAD_WAIT_RECYCLE_MORE_CODE:
                WaitRecycleBean babe1 = BeanUtils.jsonToMyBeanClass(data,WaitRecycleBean.class);
                if (babe1!=null){
                    List<WaitRecycleBean.InfoBean> info = babe1.getInfo();
                    // Appends into the list the current adapter already holds, so
                    // notifyDataSetChanged is enough to show the new rows.
                    orderList.addAll(info);
                    adapter.notifyDataSetChanged();
                }
                break;
        }
    }

    /**
     * Creates a new manager and adapter on each page-one answer. The append branch uses the
     * adapter from the latest call.
     */
    private void initRecycleView(List<WaitRecycleBean.InfoBean> list) {
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        wrRecycleview.setLayoutManager(manager);
        adapter = new OrderWaitRecycleAdapter(mContext,list);
        wrRecycleview.setAdapter(adapter);

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbind nulls both view fields, so the delayed refresh callbacks find them null and
        // return early.
        unbinder.unbind();
        mContext.unregisterReceiver(receiver);
    }
}
