/*
 * Shows the user's subscribe orders as a list, or an empty-state layout when there are none. The
 * same encrypted request, an empty JSON object, goes through the presenter on resume, on lazyLoad
 * and on each "refreshSubscribeOrder" broadcast. The reply comes back in getDataSuccess and is
 * parsed into SubscribeOrderBean, which decides which of the two views is shown. The broadcast
 * receiver and the view bindings are set up in onCreateView and released in onDestroyView, so both
 * follow the lifecycle of the fragment's view.
 */
package app.oblato.com.oblato.view.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import app.oblato.com.oblato.R;
import app.oblato.com.oblato.model.bean.SubscribeOrderBean;
import app.oblato.com.oblato.model.http.Config;
import app.oblato.com.oblato.presenter.fragmentPresenter.SubscribeOrderPresenter;
import app.oblato.com.oblato.utils.BeanUtils;
import app.oblato.com.oblato.utils.MyLog;
import app.oblato.com.oblato.utils.StringUtil;
import app.oblato.com.oblato.view.adapter.SubscribeOrderAdapter;
import app.oblato.com.oblato.view.base.BaseFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import java.util.List;

public class SubscribeOrderFragment extends BaseFragment {
    @BindView(R.id.recycle_subscribe_view)
    RecyclerView recycleSubscribeView;
    @BindView(R.id.subscribe_datas_is_empty)
    LinearLayout subscribeDatasIsEmpty;
    private SubscribeOrderPresenter presenter;
    private List<SubscribeOrderBean.InfoBean> subscribeInfo;
    /**
     * Returned by ButterKnife.bind and released in onDestroyView; the bound fields are only valid
     * between those two points.
     */
    Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_subscribe_order, container, false);
        unbinder = ButterKnife.bind(this, view);
        // A new presenter is made each time the view is created, and it must exist before the
        // receiver is registered or onResume runs, since both use it.
        presenter = new SubscribeOrderPresenter(this);

        IntentFilter filter = new IntentFilter();
        filter.addAction("refreshSubscribeOrder");
        // Matched by the unregister in onDestroyView; unregistering a receiver that is not
        // registered throws IllegalArgumentException, so the two calls must stay paired.
        mContext.registerReceiver(receiver, filter);
        return view;
    }

    //刷新预约订单列表
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Any broadcast with this action sends the same request that onResume sends, and the
            // reply comes back through getDataSuccess.
            presenter.getSubScribeOrderList(Config.GET_SUBSCRIBE_ORDER_LIST_CALL, StringUtil.toUrlAESEncrypt("{}"), Config.GET_SUBSCRIBE_ORDER_LIST_CODE);
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        MyLog.debug("........ 预约订单");
        // Reloads on every resume, so the list is fetched again each time the fragment comes back
        // to the foreground.
        presenter.getSubScribeOrderList(Config.GET_SUBSCRIBE_ORDER_LIST_CALL, StringUtil.toUrlAESEncrypt("{}"), Config.GET_SUBSCRIBE_ORDER_LIST_CODE);
    }

    @Override
    protected void lazyLoad() {
        // Sends the same request as onResume and the broadcast receiver.
        presenter.getSubScribeOrderList(Config.GET_SUBSCRIBE_ORDER_LIST_CALL, StringUtil.toUrlAESEncrypt("{}"), Config.GET_SUBSCRIBE_ORDER_LIST_CODE);
    }

    @Override
    public void getDataSuccess(String result, int code) {
        // Calls the base handling first and then parses this fragment's reply.
        super.getDataSuccess(result, code);
        subscribeOrderDatas(result);
    }

    private void subscribeOrderDatas(String json) {
        MyLog.debug("iii:" + json);
        // If parsing gives null, nothing below runs and the views keep their previous state.
        SubscribeOrderBean bean = BeanUtils.jsonToMyBeanClass(json, SubscribeOrderBean.class);
        if (null != bean) {
            subscribeInfo = bean.getInfo();
            // An empty list hides the RecyclerView and shows the empty-state layout, and the
            // reverse happens otherwise, so exactly one of the two is visible.
            if (0 == subscribeInfo.size()) {
                recycleSubscribeView.setVisibility(View.GONE);
                subscribeDatasIsEmpty.setVisibility(View.VISIBLE);
            } else {
                recycleSubscribeView.setVisibility(View.VISIBLE);
                subscribeDatasIsEmpty.setVisibility(View.GONE);
                // Every non-empty reply installs a new layout manager and adapter, which replace
                // the previous list instead of updating it.
                LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
                recycleSubscribeView.setLayoutManager(layoutManager);
                recycleSubscribeView.setHasFixedSize(true);
                recycleSubscribeView.setAdapter(new SubscribeOrderAdapter(getContext(), subscribeInfo));
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Undoes both setup steps from onCreateView: it clears the bound view fields and stops
        // refresh broadcasts.
        unbinder.unbind();
        mContext.unregisterReceiver(receiver);
    }
}
