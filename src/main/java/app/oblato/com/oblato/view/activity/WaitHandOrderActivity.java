/*
 * Lists the unhandled orders in a RecyclerView and shows an empty hint when there are none.
 * onCreate binds the adapter to an initially empty list and requests the orders through
 * WaitHandOrderPresenter. getDataSuccess hands the reply's list to the adapter and toggles the
 * hint from the list's size.
 */
package app.oblato.com.oblato.view.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.oblato.com.oblato.R;
import app.oblato.com.oblato.model.bean.CompletedOrderBean;
import app.oblato.com.oblato.model.http.Config;
import app.oblato.com.oblato.presenter.activityPresenter.WaitHandOrderPresenter;
import app.oblato.com.oblato.utils.BeanUtils;
import app.oblato.com.oblato.utils.StringUtil;
import app.oblato.com.oblato.view.adapter.WaitHandOrderAdapter;
import app.oblato.com.oblato.view.base.BaseFinishActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 未处理订单列表
 */
public class WaitHandOrderActivity extends BaseFinishActivity {

    private TextView whEmpty;
    private WaitHandOrderAdapter adapter;
    /**
     * Starts as an empty list, so the adapter is given a list before any reply arrives.
     */
    private List<CompletedOrderBean.InfoBean> list = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wait_hand_order);
        FrameLayout back = (FrameLayout) findViewById(R.id.back);
        TextView titleName = (TextView) findViewById(R.id.title_name);
        RecyclerView whRecycle = (RecyclerView) findViewById(R.id.wh_recycle);
        whEmpty = (TextView) findViewById(R.id.wh_empty);
        titleName.setText("未处理订单");
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        whRecycle.setLayoutManager(new LinearLayoutManager(this));
        // The adapter receives this first list. Later data reaches it only through setData.
        adapter = new WaitHandOrderAdapter(this, list);
        whRecycle.setAdapter(adapter);

        WaitHandOrderPresenter presenter = new WaitHandOrderPresenter(this);
        showWaitDialog();
        presenter.noHandOrder(Config.NO_HAND_ORDER_CALL, StringUtil.toUrlAESEncrypt("{}"), Config.NO_HAND_ORDER_CODE);
    }

    @Override
    public void getDataSuccess(String json, int code) {
        super.getDataSuccess(json, code);
        if (code == Config.NO_HAND_ORDER_CODE) {
            CompletedOrderBean bean = BeanUtils.jsonToMyBeanClass(json, CompletedOrderBean.class);
            if (bean != null && bean.getInfo() != null) {
                // The field is replaced rather than filled, so the size check below counts the
                // reply's list.
                list = bean.getInfo();
                adapter.setData(list);
            }
            // Also runs when the reply fails to parse. In that case a failed first load shows the
            // empty hint, because list is still the initial empty one.
            whEmpty.setVisibility(list.size() == 0 ? View.VISIBLE : View.GONE);
        }
    }
}
