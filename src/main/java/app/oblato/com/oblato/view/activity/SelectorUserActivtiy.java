/*
 * Lets the user pick one waste-collection user from a paged, searchable list and hands the pick
 * back to this app by broadcast. Requests go through SelectorUserPresenter with a request code,
 * and replies come back into getDataSuccess, which routes on that code. The first page and
 * refreshes replace the list, load-more pages append to it, and search results replace it without
 * touching the paging counters. The list, the paging counters and supplier_id are shared by all
 * these paths. Each reply re-marks the item whose id equals supplier_id, so the choice survives
 * refreshes and searches.
 */
package app.oblato.com.oblato.view.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.oblato.com.oblato.R;
import app.oblato.com.oblato.model.bean.WasteMenListBean;
import app.oblato.com.oblato.model.http.Config;
import app.oblato.com.oblato.presenter.activityPresenter.SelectorUserPresenter;
import app.oblato.com.oblato.utils.BeanUtils;
import app.oblato.com.oblato.utils.MyLog;
import app.oblato.com.oblato.utils.MyToast;
import app.oblato.com.oblato.utils.StringUtil;
import app.oblato.com.oblato.view.adapter.SelectorUserAdapter;
import app.oblato.com.oblato.view.base.BaseActivity;
import app.oblato.com.oblato.view.widget.MTextWatcher;
import app.oblato.com.oblato.view.widget.MyLoadMoreView;
import app.oblato.com.oblato.view.widget.MyRefresHeaderView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ajguan.library.EasyRefreshLayout;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class SelectorUserActivtiy extends BaseActivity {

    @BindView(R.id.back)
    FrameLayout back;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.all_order)
    TextView newAdd;
    @BindView(R.id.title_bg)
    LinearLayout titleBg;
    @BindView(R.id.su_search)
    EditText suSearch;
    @BindView(R.id.hint_text)
    TextView hintText;
    @BindView(R.id.su_recycleview)
    RecyclerView suRecycleview;
    @BindView(R.id.su_xrefreshview)
    EasyRefreshLayout suXrefreshview;
    @BindView(R.id.su_sure)
    Button suSure;
    private SelectorUserPresenter presenter;
    /**
     * Finishes on any "selected_address" broadcast of this app, including the one this activity sends from
     * su_sure.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            finish();
        }
    };
    /**
     * A single list instance, handed to every adapter built in initRecycleView and read by the
     * item click listener; replies clear and refill it rather than replacing it.
     */
    private List<WasteMenListBean.InfoBean> wasteMenList = new ArrayList<>();
    /**
     * Paging counters, set from the page bean of the first item in a first-page reply; each
     * load-more reply then raises currentPage by one. Both stay 0 until that first reply, so
     * load-more sends nothing before it (0 < 0 is false).
     */
    private int totalPage;
    private int currentPage;
    private SelectorUserAdapter adapter;
    /**
     * Id of the chosen user, or -1 while nothing has been clicked; su_sure stops at -1, and every
     * reply compares item ids against it to restore the selection mark.
     */
    private long supplier_id = -1;
    /**
     * These details are copied from the clicked item; name and address go into the confirm
     * broadcast.
     */
    private String name;
    private String address;
    private String mobile;
    private String factory_name;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_user);
        ButterKnife.bind(this);
        // The all_order view in the title bar is shown and reused as the button that opens
        // NewAddUserActivity.
        newAdd.setVisibility(View.VISIBLE);
        newAdd.setText("新增");
        titleName.setText("选择用户");
        presenter = new SelectorUserPresenter(this);

        // Each text change schedules its own search 500 ms later. The runnable reads the box when
        // it fires, not the text of the change that scheduled it.
        suSearch.addTextChangedListener(new MTextWatcher(this) {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                //拖延时间
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        String str = suSearch.getText().toString();
                        // The search body holds only searchParam, with no page object. Its reply,
                        // under LOOK_UP_SOMEONE_WASTE_MEN_CODE, replaces the list but leaves
                        // totalPage and currentPage as they were.
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("searchParam", str);
                        presenter.lookUpWasetMen(Config.LOOK_UP_WASTE_MEN_CALL, StringUtil.toUrlAESEncrypt(jsonObject.toString()),
                                Config.LOOK_UP_SOMEONE_WASTE_MEN_CODE);
                    }
                }, 500);
            }
        });
        // Requests the first page; its reply builds the adapter through initRecycleView.
        loadWasteMenList();
        initEasyRefresh();
        IntentFilter filter = new IntentFilter();
        filter.addAction("selected_address");
        // Registered in onCreate and released in onDestroy, so it stays active for the activity's
        // whole life. Not exported (from API 33), so other apps cannot close the screen.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(receiver, filter, RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(receiver, filter);
        }
    }

    /*刷新加载*/
    private void initEasyRefresh() {
        // Installs the custom header and footer views and the pull handlers; both handlers wait 2
        // s on the main thread before acting.
        MyRefresHeaderView headerView = new MyRefresHeaderView(this);
        MyLoadMoreView loadMoreView = new MyLoadMoreView(this);
        suXrefreshview.setRefreshHeadView(headerView);
        suXrefreshview.setLoadMoreView(loadMoreView);
        suXrefreshview.addEasyEvent(new EasyRefreshLayout.EasyEvent() {
            @Override
            public void onLoadMore() {
                // Paging applies only to the unfiltered list; while the search box has text,
                // load-more just closes its footer.
                if (TextUtils.isEmpty(suSearch.getText())) {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // Stops at the last page: with currentPage 3 and totalPage 3, nothing
                            // is requested.
                            if (currentPage < totalPage) {
                                try {
                                    JSONObject jsonObject = new JSONObject();
                                    JSONObject jsonObject1 = new JSONObject();
                                    // The next page: with totalPage 3 and currentPage 1, this asks
                                    // for page 2. The 70 reply advances currentPage, so a page
                                    // that failed is asked for again.
                                    if (currentPage + 1 <= totalPage) {
                                        jsonObject1.put("showCount", 5);
                                        jsonObject1.put("currentPage", currentPage + 1);
                                        jsonObject.put("page", jsonObject1);
                                        System.out.println("请求数据：" + jsonObject.toString());
                                        String urlAESEncrypt = StringUtil.toUrlAESEncrypt(jsonObject.toString());
                                        showWaitDialog();
                                        // The reply comes back as LOOK_UP_WASTE_MEN_MORE_CODE and
                                        // is appended to the list.
                                        presenter.lookUpWasetMen(Config.LOOK_UP_WASTE_MEN_CALL, urlAESEncrypt, Config.LOOK_UP_WASTE_MEN_MORE_CODE);
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                            // The footer is closed right after the request is sent, before its
                            // reply arrives, and also when no page is left.
                            suXrefreshview.loadMoreComplete();
                        }
                    }, 2000);
                } else {
                    suXrefreshview.loadMoreComplete();
                }
            }

            @Override
            public void onRefreshing() {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Reloads page 1, with searchParam if the box has text, then ends the
                        // refresh animation at once; the list changes later, when the reply lands.
                        loadWasteMenList();
                        suXrefreshview.refreshComplete();
                    }
                }, 2000);
            }
        });
    }

    /**
     * Builds {"page":{"showCount":5,"currentPage":1}}, plus searchParam when the box is not empty.
     * It passes the JSON text through StringUtil.toUrlAESEncrypt and asks the presenter under
     * LOOK_UP_WASTE_MEN_CODE, so the reply resets paging and replaces the list. It serves both the
     * first load and pull-to-refresh.
     */
    private void loadWasteMenList() {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("showCount", 5);
        jsonObject.put("currentPage", 1);
        JSONObject jsonObject1 = new JSONObject();
        jsonObject1.put("page", jsonObject);
        if (!TextUtils.isEmpty(suSearch.getText())) {
            jsonObject1.put("searchParam", suSearch.getText().toString());
        }
        MyLog.debug("log:" + jsonObject1.toJSONString());
        presenter.lookUpWasetMen(Config.LOOK_UP_WASTE_MEN_CALL, StringUtil.toUrlAESEncrypt(jsonObject1.toString()),
                Config.LOOK_UP_WASTE_MEN_CODE);
    }

    /**
     * Builds a fresh layout manager and adapter over the given list each time a first-page or
     * search reply arrives. The click listener works on the wasteMenList field, which is the same
     * list instance passed in here.
     */
    private void initRecycleView(List<WasteMenListBean.InfoBean> wasteMenList) {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        suRecycleview.setLayoutManager(linearLayoutManager);
        adapter = new SelectorUserAdapter(SelectorUserActivtiy.this, wasteMenList);
        suRecycleview.setAdapter(adapter);
        adapter.setOnItemtClickListener(new SelectorUserAdapter.OnItemOnClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                // Records the clicked item as the choice; the address comes from the item's nested
                // address object.
                supplier_id = SelectorUserActivtiy.this.wasteMenList.get(position).getId();
                name = SelectorUserActivtiy.this.wasteMenList.get(position).getName();
                mobile = SelectorUserActivtiy.this.wasteMenList.get(position).getMobile();
                SelectorUserActivtiy.this.wasteMenList.get(position).setSelected(true);
                address = SelectorUserActivtiy.this.wasteMenList.get(position).getAddress().getAddress();
                factory_name = SelectorUserActivtiy.this.wasteMenList.get(position).getFactory_name();
                // Unmarks every item whose id differs from the chosen one, then redraws the whole
                // list.
                for (WasteMenListBean.InfoBean infoBean : SelectorUserActivtiy.this.wasteMenList) {
                    if (infoBean.getId() != supplier_id) {
                        infoBean.setSelected(false);
                    }
                }
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the receiver registered in onCreate; Android reports a leaked receiver if a
        // destroyed activity keeps one registered.
        unregisterReceiver(receiver);
    }

    @OnClick({R.id.back, R.id.all_order, R.id.su_sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.all_order:
                startActivity(new Intent(this, NewAddUserActivity.class));
                break;
            case R.id.su_sure:
                // -1 means no item has been clicked since the screen opened, so a toast is shown
                // and nothing is sent.
                if (supplier_id == -1) {
                    MyToast.show("请选择用户");
                    return;
                }

                // Only id, name and address travel in the broadcast, to this app alone.
                Intent intent = new Intent();
                intent.setAction("selected_address");
                intent.setPackage(getPackageName());
                intent.putExtra("supplier_id", supplier_id);
                intent.putExtra("name", name);
                intent.putExtra("address", address);
                sendBroadcast(intent);

                break;
        }
    }

    @Override
    public void getDataSuccess(String info, int requestCode) {
        super.getDataSuccess(info, requestCode);
        System.out.println("datas:" + info);
        switch (requestCode) {
            //获取到我的可回收列表
            case Config.LOOK_UP_WASTE_MEN_CODE:
                WasteMenListBean wasteMenListBean = BeanUtils.jsonToMyBeanClass(info, WasteMenListBean.class);
                if (wasteMenListBean != null) {
                    List<WasteMenListBean.InfoBean> info1 = wasteMenListBean.getInfo();
                    // Paging comes from the first item's page bean. An empty page leaves totalPage
                    // and currentPage as they were, for example still 0 on the first load.
                    if (info1.size() != 0) {
                        WasteMenListBean.InfoBean.PageBean page = info1.get(0).getPage();
                        totalPage = page.getTotalPage();
                        currentPage = page.getCurrentPage();
                    }
                    // Cleared in place, not replaced, because the adapters and the click listener
                    // hold this same list.
                    if (wasteMenList != null && wasteMenList.size() != 0) {
                        wasteMenList.clear();
                    }
                    if (info1.size() != 0) {
                        for (WasteMenListBean.InfoBean infoBean : info1) {
                            // Re-marks the chosen user if it is on this page, so a refresh keeps
                            // the selection visible.
                            if (infoBean.getId() == supplier_id) {
                                infoBean.setSelected(true);
                            } else {
                                infoBean.setSelected(false);
                            }
                            wasteMenList.add(infoBean);
                        }
                    }
                }
                initRecycleView(wasteMenList);
                break;
            case Config.LOOK_UP_WASTE_MEN_MORE_CODE:
                WasteMenListBean wasteMenListBean1 = BeanUtils.jsonToMyBeanClass(info, WasteMenListBean.class);
                if (wasteMenListBean1 != null) {
                    // Counted before the items are read, so a reply with an empty info list still
                    // moves currentPage on; from currentPage 1, any non-null reply makes it 2.
                    currentPage++;
                    List<WasteMenListBean.InfoBean> info1 = wasteMenListBean1.getInfo();
                    if (info1.size() != 0) {
                        for (WasteMenListBean.InfoBean infoBean : info1) {
                            if (infoBean.getId() == supplier_id) {
                                infoBean.setSelected(true);
                            } else {
                                infoBean.setSelected(false);
                            }
                            wasteMenList.add(infoBean);
                        }
                    }
                    // The adapter already exists here: load-more sends a request only once
                    // currentPage < totalPage holds. That needs a first-page reply, and every
                    // first-page reply creates the adapter.
                    adapter.notifyDataSetChanged();
                }
                break;
            case Config.LOOK_UP_SOMEONE_WASTE_MEN_CODE:
                WasteMenListBean wasteMenListBean2 = BeanUtils.jsonToMyBeanClass(info, WasteMenListBean.class);
                if (wasteMenListBean2 != null) {
                    List<WasteMenListBean.InfoBean> info1 = wasteMenListBean2.getInfo();
                    // Search results replace the list but keep totalPage and currentPage;
                    // load-more stays off while the box has text.
                    if (wasteMenList != null && wasteMenList.size() != 0) {
                        wasteMenList.clear();
                    }
                    if (info1.size() != 0) {
                        for (WasteMenListBean.InfoBean infoBean : info1) {
                            if (infoBean.getId() == supplier_id) {
                                infoBean.setSelected(true);
                            } else {
                                infoBean.setSelected(false);
                            }
                            wasteMenList.add(infoBean);
                        }
                    }
                    initRecycleView(wasteMenList);
                }
                break;
        }
    }
}
