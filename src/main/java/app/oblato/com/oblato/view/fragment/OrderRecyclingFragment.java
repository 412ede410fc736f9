/*
 * Shows a paged list of recycling orders, fetched through OrderRecyclingFragmentPresenter, with
 * pull-to-refresh and load-more from EasyRefreshLayout. Each request sends a JSON page descriptor
 * of eight rows after passing it through StringUtil.toUrlAESEncrypt. Page one is requested on
 * resume, on refresh and on a "recycling_datas" broadcast, and its answer replaces the list.
 * Load-more asks for the next page and appends the result. The paging fields come from the first
 * item of a page-one answer and decide whether load-more sends anything, and recyclingList is the
 * single list that the adapter shows.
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
import app.oblato.com.oblato.model.bean.OrderRecyclingBean;
import app.oblato.com.oblato.model.http.Config;
import app.oblato.com.oblato.presenter.fragmentPresenter.OrderRecyclingFragmentPresenter;
import app.oblato.com.oblato.utils.BeanUtils;
import app.oblato.com.oblato.utils.MyLog;
import app.oblato.com.oblato.utils.StringUtil;
import app.oblato.com.oblato.view.adapter.OrderRecyclingAdapter;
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

public class OrderRecyclingFragment extends BaseFragment {
    @BindView(R.id.or_recycleveiw)
    RecyclerView orRecycleveiw;
    @BindView(R.id.or_xrefresh)
    EasyRefreshLayout orXrefresh;
    Unbinder unbinder;
    public static Handler mHandler = new Handler();
    private OrderRecyclingFragmentPresenter presenter;
    /**
     * Items of the latest page-one answer. They are tested for emptiness before the list is
     * rebuilt.
     */
    private List<OrderRecyclingBean.InfoBean> info;
    /**
     * The list handed to the adapter. It is cleared and refilled rather than replaced, and
     * load-more appends to it.
     */
    private List<OrderRecyclingBean.InfoBean> recyclingList = new ArrayList<>();
    private OrderRecyclingAdapter adapter;
    /**
     * The page last requested. A page-one answer sets it from the server, and load-more increments
     * it.
     */
    private int currentPage;
    /**
     * Page count reported with page one. It is 0 after an empty answer, and that value disables
     * load-more.
     */
    private int totalPage;
    /**
     * Paging info from the first item of the latest non-empty page-one answer. Load-more reads its
     * total page count again before it sends a request.
     */
    private OrderRecyclingBean.InfoBean.PageBean page;
    /**
     * Any broadcast matching the action registered in onCreateView reloads page one.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            getRecyclingOrder();
        }
    };



    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_order_recycleing, container, false);
        unbinder = ButterKnife.bind(this, view);
        initEasyRefresh();
        // The broadcast receiver and the refresh callbacks both call the presenter, so it must
        // exist before either can fire.
        presenter = new OrderRecyclingFragmentPresenter(this);
        IntentFilter filter = new IntentFilter();
        filter.addAction("recycling_datas");
        // Registered on mContext here and unregistered in onDestroyView, so it lives as long as
        // the view does, not as long as the fragment.
        mContext.registerReceiver(receiver,filter);

        return view;
    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Every return to the foreground reloads page one. Its answer clears the list, which
        // discards any pages added by load-more.
        showWaitDialog();
        getRecyclingOrder();
    }



    /**
     * Installs custom header and footer views and the two gesture callbacks. Each callback does
     * its work later through a delayed post on a new Handler.
     */
    private void initEasyRefresh() {
        MyRefresHeaderView headView = new MyRefresHeaderView(getContext());
        MyLoadMoreView loadMoreView = new MyLoadMoreView(getContext());
        orXrefresh.setRefreshHeadView(headView);
        orXrefresh.setLoadMoreView(loadMoreView);
        orXrefresh.addEasyEvent(new EasyRefreshLayout.EasyEvent() {
            @Override
            public void onLoadMore() {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The screen may have been left meanwhile: its views are gone.
                        if (orXrefresh == null) {
                            return;
                        }
                        // Example: if page one reports page 1 of 3, currentPage becomes 2 and page
                        // 2 is requested. Once currentPage reaches 3, no request is sent, but the
                        // footer is still closed below.
                        if (currentPage < totalPage) {
                            try {
                                JSONObject params = new JSONObject();
                                JSONObject page = new JSONObject();
                                currentPage++;
                                // This is a second bound, taken from the stored paging info. page
                                // is not null here, because totalPage is above zero only after a
                                // non-empty page-one answer has set page at the same time.
                                if (currentPage <= OrderRecyclingFragment.this.page.getTotalPage()){
                                    // Uses the same eight-row page size as the first load, so page
                                    // numbers match the server's paging.
                                    page.put("showCount", 8);
                                    page.put("currentPage", currentPage);
                                    params.put("page", page);
                                    String paramsStr = params.toString();
                                    String encryptDataStr = StringUtil.toUrlAESEncrypt(paramsStr);
                                    showWaitDialog();
                                    // The more-code tells getDataSuccess to append the answer
                                    // instead of replacing the list.
                                    presenter.loadOrderRecycling(Config.LOAD_RECYCLING_CALL, encryptDataStr, Config.LOAD_RECYCLING_MORE_CODE);

                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        // Runs whether or not a request went out, so the footer stops spinning
                        // even on the last page.
                        orXrefresh.loadMoreComplete();
                    }
                }, 500);

            }

            @Override
            public void onRefreshing() {
                // Waits 2000 ms. refreshComplete hides the header as soon as the request is sent,
                // not when its answer arrives.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The screen may have been left meanwhile: its views are gone.
                        if (orXrefresh == null) {
                            return;
                        }
                        getRecyclingOrder();
                        orXrefresh.refreshComplete();
                    }
                }, 2000);

            }
        });
    }

    /**
     * Always asks for page 1. Its answer resets the paging state and replaces the list in
     * getDataSuccess.
     */
    private void getRecyclingOrder() {
        try {
            JSONObject params = new JSONObject();
            JSONObject page = new JSONObject();
            page.put("showCount", 8);
            page.put("currentPage", 1);
            params.put("page", page);
            String paramsStr = params.toString();
            String encryptDataStr = StringUtil.toUrlAESEncrypt(paramsStr);
            presenter.loadOrderRecycling(Config.LOAD_RECYCLING_CALL, encryptDataStr, Config.LOAD_RECYCLING_CODE);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a new layout manager and adapter on every page-one answer. The append branch uses the
     * adapter that the latest such call created.
     */
    private void initRecycleView(List<OrderRecyclingBean.InfoBean> list) {
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        orRecycleveiw.setLayoutManager(manager);
        adapter = new OrderRecyclingAdapter(mContext,list);
        orRecycleveiw.setAdapter(adapter);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        // unregisterReceiver throws if the receiver is not registered, so this call must stay
        // paired with the registration in onCreateView.
        mContext.unregisterReceiver(receiver);
    }

    @Override
    public void getDataSuccess(String data, int requestCode) {
        super.getDataSuccess(data, requestCode);
        MyLog.debug("recycle"+data);
        // requestCode is the code passed to the presenter, and it separates page-one answers from
        // load-more answers.
        switch (requestCode) {
            case Config.LOAD_RECYCLING_CODE:
                try {
                    OrderRecyclingBean orderRecyclingBabe = BeanUtils.jsonToMyBeanClass(data,OrderRecyclingBean.class);
                    if (orderRecyclingBabe!=null){
                        info = orderRecyclingBabe.getInfo();
                        if (info == null || info.size() == 0) {
                            // Cleared and refilled rather than reassigned, so the list keeps its
                            // identity for the adapter. No pages are left to load.
                            currentPage = totalPage = 0;
                            if (recyclingList.size() != 0) {
                                recyclingList.clear();
                            }
                            initRecycleView(recyclingList);
                        } else {
                            // Paging info is read from the first item only, and it sets the bounds
                            // that load-more checks.
                            page = info.get(0).getPage();
                            currentPage = page.getCurrentPage();
                            totalPage = page.getTotalPage();
                            if (recyclingList.size() != 0) {
                                recyclingList.clear();
                            }
                            recyclingList.addAll(info);

                            initRecycleView(recyclingList);
                        }
                    }

                } catch (Exception e) {
                    e.getMessage();
                    e.printStackTrace();
                }

                break;
            case Config.LOAD_RECYCLING_MORE_CODE:
                // The new items go into recyclingList, which the current adapter already holds, so
                // notifyDataSetChanged is enough to show them.
                OrderRecyclingBean orderRecyclingBabe = BeanUtils.jsonToMyBeanClass(data,OrderRecyclingBean.class);
                if (orderRecyclingBabe!=null && orderRecyclingBabe.getInfo()!=null){
                    List<OrderRecyclingBean.InfoBean> info = orderRecyclingBabe.getInfo();
                    recyclingList.addAll(info);
                    adapter.notifyDataSetChanged();
                }
                break;
        }
    }

}
