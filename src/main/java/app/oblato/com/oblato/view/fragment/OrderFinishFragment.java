/*
 * Lists finished orders in pages of eight, with pull-to-refresh and load-more. getOrderFinish asks
 * for page 1 on each onResume, on refresh and on a "finish_refresh" broadcast. A LOAD_FINISH_CODE
 * reply replaces finishOrderList and rebuilds the adapter. Load-more asks for currentPage + 1, and
 * a LOAD_FINISH_MORE_CODE reply appends to the same list. currentPage, totalPage and page come
 * from the first item of the page-1 reply and gate further load-more requests; the receiver is
 * registered when the view is created and unregistered when it is destroyed.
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
import android.widget.LinearLayout;

import app.oblato.com.oblato.R;
import app.oblato.com.oblato.model.bean.OrderFinishBean;
import app.oblato.com.oblato.model.http.Config;
import app.oblato.com.oblato.presenter.fragmentPresenter.OrderFinishPresenter;
import app.oblato.com.oblato.utils.BeanUtils;
import app.oblato.com.oblato.utils.StringUtil;
import app.oblato.com.oblato.view.adapter.OrderFinishAdapter;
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

public class OrderFinishFragment extends BaseFragment {
    @BindView(R.id.of_recycleview)
    RecyclerView ofRecycleview;
    @BindView(R.id.of_xrefreshview)
    EasyRefreshLayout ofXrefreshview;
    @BindView(R.id.of_empty)
    LinearLayout ofEmpty;
    Unbinder unbinder;
    private OrderFinishPresenter presenter;
    private OrderFinishAdapter adapter;
    private Handler mHandler = new Handler();
    //完成订单的集合
    private List<OrderFinishBean.InfoBean> finishOrderList = new ArrayList<>();
    /**
     * Paging data from the first item of the latest non-empty page-1 reply; null until such a
     * reply arrives.
     */
    private OrderFinishBean.InfoBean.PageBean page;
    /**
     * Set from the page-1 reply, then raised by one with each load-more reply.
     */
    private int currentPage;//当前页数
    /**
     * Stays 0 until a non-empty page-1 reply, so no load-more request is sent before then.
     */
    private int totalPage;//总页数
    /**
     * Items of the last page-1 reply; the load-more branch uses its own local list with the same
     * name.
     */
    private List<OrderFinishBean.InfoBean> info;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_order_finish, container, false);
        unbinder = ButterKnife.bind(this, view);
        // The presenter has to exist before the refresh listener or the receiver can call
        // getOrderFinish.
        presenter = new OrderFinishPresenter(this);
        initEasyRefresh();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("finish_refresh");
        // Registered on mContext here and unregistered in onDestroyView, so the pair follows the
        // view's lifetime.
        mContext.registerReceiver(receiver, intentFilter);
        return view;
    }

    /**
     * Any broadcast with action "finish_refresh" reloads page 1.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            getOrderFinish();
        }
    };

    /**
     * Left empty: loading happens in onResume instead.
     */
    @Override
    protected void lazyLoad() {
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each return to this screen opens the wait dialog and reloads page 1.
        showWaitDialog();
        getOrderFinish();
    }

    private void initEasyRefresh() {
        final MyRefresHeaderView refresHeaderView = new MyRefresHeaderView(getContext());
        final MyLoadMoreView loadMoreView = new MyLoadMoreView(getContext());
        ofXrefreshview.setRefreshHeadView(refresHeaderView);
        ofXrefreshview.setLoadMoreView(loadMoreView);

        ofXrefreshview.addEasyEvent(new EasyRefreshLayout.EasyEvent() {
            @Override
            public void onLoadMore() {
                // The load-more request goes out 500 ms after the gesture.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The screen may have been left meanwhile: its views are gone.
                        if (ofXrefreshview == null) {
                            return;
                        }
                        // Example: with page 1 of 3 loaded, page 2 is requested; at page 3 of 3
                        // nothing is sent. currentPage advances when the page arrives, so a page
                        // that failed is requested again.
                        if (currentPage < totalPage) {
                            try {
                                JSONObject json = new JSONObject();
                                JSONObject pageInfromation = new JSONObject();
                                // page is non-null here, because totalPage is above zero only
                                // after page was set from the same reply, so page.getTotalPage()
                                // equals totalPage.
                                if (currentPage + 1 <= page.getTotalPage()) {
                                    // Eight items per page, matching getOrderFinish.
                                    pageInfromation.put("showCount", 8);//每一页展示多少条数据
                                    pageInfromation.put("currentPage", currentPage + 1);//当前页
                                    json.put("page", pageInfromation);
                                    String str = StringUtil.toUrlAESEncrypt(json.toString());
                                    showWaitDialog();
                                    presenter.loadFinishOrder(Config.LOAD_FINISH_CALL, str, Config.LOAD_FINISH_MORE_CODE);
                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        // Ends the load-more animation whether or not a request went out; any
                        // reply arrives later.
                        ofXrefreshview.loadMoreComplete();
                    }
                }, 500);
            }

            @Override
            public void onRefreshing() {
                // The refresh request goes out 2000 ms after the pull.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The screen may have been left meanwhile: its views are gone.
                        if (ofXrefreshview == null) {
                            return;
                        }
                        getOrderFinish();
                        // The refresh animation ends as soon as the request is sent, not when the
                        // reply comes.
                        ofXrefreshview.refreshComplete();
                    }
                }, 2000);
            }

        });

    }

    /**
     * 获取已完成订单
     */
    private void getOrderFinish() {
        try {
            JSONObject json = new JSONObject();
            JSONObject page = new JSONObject();
            page.put("showCount", 8);//每一页展示多少条数据
            // Always page 1, so the reply resets the paging state.
            page.put("currentPage", 1);//当前页
            json.put("page", page);
            String str = StringUtil.toUrlAESEncrypt(json.toString());
            presenter.loadFinishOrder(Config.LOAD_FINISH_CALL, str, Config.LOAD_FINISH_CODE);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 初始化RecycleView
     *
     * @param info
     */
    private void initRecycleView(List<OrderFinishBean.InfoBean> info) {
        // Builds a new layout manager and adapter on every page-1 reply.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        ofRecycleview.setLayoutManager(linearLayoutManager);
        adapter = new OrderFinishAdapter(getContext(), info);
        ofRecycleview.setAdapter(adapter);
    }


    @Override
    public void getDataSuccess(String string, int flag) {
        super.getDataSuccess(string, flag);
        OrderFinishBean orderFinishBean = null;
        switch (flag) {
            case Config.LOAD_FINISH_CODE:
                orderFinishBean = BeanUtils.jsonToMyBeanClass(string, OrderFinishBean.class);
                if (orderFinishBean != null) {
                    info = orderFinishBean.getInfo();
                    // A missing or empty list leaves the previous items and view visibility
                    // unchanged.
                    if (info != null && info.size() != 0) {
                        // Example: the reply reports current page 1 of 3, so load-more may then
                        // fetch pages 2 and 3.
                        page = info.get(0).getPage();
                        currentPage = page.getCurrentPage();//获取当前页
                        totalPage = page.getTotalPage();//获取总页数
                        // Clearing before addAll makes a refresh replace the list rather than grow
                        // it.
                        if (finishOrderList.size() != 0) {
                            finishOrderList.clear();
                        }
                        finishOrderList.addAll(info);
                        ofXrefreshview.setVisibility(View.VISIBLE);
                        ofEmpty.setVisibility(View.GONE);
                        initRecycleView(finishOrderList);
                    }
                }
                break;
            case Config.LOAD_FINISH_MORE_CODE:
                orderFinishBean = BeanUtils.jsonToMyBeanClass(string, OrderFinishBean.class);
                if (orderFinishBean != null) {
                    // Local list that shadows the info field, so a load-more reply leaves the
                    // stored page-1 items alone.
                    List<OrderFinishBean.InfoBean> info = orderFinishBean.getInfo();
                    // The page has arrived.
                    currentPage++;
                    if (info != null && info.size() != 0) {
                        finishOrderList.addAll(info);
                        // adapter exists here, because a load-more request is sent only after a
                        // non-empty page-1 reply has built it.
                        adapter.notifyDataSetChanged();
                    }
                }
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        // Pairs with the registration in onCreateView.
        mContext.unregisterReceiver(receiver);
    }
}
