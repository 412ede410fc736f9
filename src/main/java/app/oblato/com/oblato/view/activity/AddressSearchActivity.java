/*
 * Lets the user search by keyword for places within one city through AMap's POI search and send
 * the chosen place back as a broadcast. Each text change, or a tap on the search button, starts a
 * new asynchronous query limited to the city passed in the intent. onPoiSearched shows the first
 * page of up to 10 results, but only when they belong to the latest query. Tapping a result
 * broadcasts the action "addressInfor" with an address and coordinates read from the adapter, then
 * closes the screen.
 */
package app.oblato.com.oblato.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.oblato.com.oblato.R;
import app.oblato.com.oblato.utils.MyLog;
import app.oblato.com.oblato.utils.MyToast;
import app.oblato.com.oblato.utils.SetHintSizeUtil;
import app.oblato.com.oblato.view.adapter.AddressSelectAdapter;
import app.oblato.com.oblato.view.base.BaseFinishActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;

import java.util.List;

public class AddressSearchActivity extends BaseFinishActivity implements PoiSearch.OnPoiSearchListener {

    @BindView(R.id.back)
    FrameLayout back;
    @BindView(R.id.sear_address)
    EditText searAddress;
    @BindView(R.id.sear_search)
    TextView searSearch;
    @BindView(R.id.sear_recycle_view)
    RecyclerView searRecycleView;
    private String mCity;
    private PoiSearch.Query mQuery;
    private PoiSearch poiSearch;
    private int mAddress;
    /**
     * Null until the first successful search; the adapter is created with this null list and gets
     * data later through setData.
     */
    private List<PoiItem> mPoiItems;
    private AddressSelectAdapter adapter;
    private InputMethodManager mImm;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_address);
        ButterKnife.bind(this);
        // The city of the map screen's location fix, so searches stay within it.
        mCity = getIntent().getStringExtra("city");
        initView();
        initRecycle();
    }


    private void initView() {

        SetHintSizeUtil.setHintSize(searAddress, searAddress.getHint().toString(), 14);
        searAddress.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit that leaves text starts a new search; clearing the field starts none
                // and leaves the old results on screen.
                String address = searAddress.getText().toString();
                if (!TextUtils.isEmpty(address)) {
                    doSearchQuery(address);
                }
                MyLog.debug("地址搜索");
            }
        });
    }


    private void initRecycle() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        searRecycleView.setLayoutManager(manager);
        adapter = new AddressSelectAdapter(this, mPoiItems);
        searRecycleView.setAdapter(adapter);
        adapter.setOnItemClickListener(new AddressSelectAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The address and coordinates come from the adapter's own getters, not from
                // position; receivers of "addressInfor" read the extras "address", "lat" and
                // "lon".
                Intent infoIntent = new Intent();
                infoIntent.setAction("addressInfor");
                String address = adapter.getAddress();
                double latitude = adapter.getLatitude();
                double longitude = adapter.getLongitude();
                infoIntent.putExtra("address", address);
                infoIntent.putExtra("lat", latitude);
                infoIntent.putExtra("lon", longitude);
                AddressSearchActivity.this.sendBroadcast(infoIntent);
                finish();
            }
        });
    }


    @OnClick({R.id.back, R.id.sear_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.sear_search:
                // Runs the same search that typing would, for the current text.
                String searchAddress = searAddress.getText().toString();
                if (!TextUtils.isEmpty(searchAddress)) {
                    doSearchQuery(searchAddress);
                }
                break;
        }
    }


    /**
     * 搜索地址
     */
    private void doSearchQuery(String searchAddress) {
        mQuery = new PoiSearch.Query(searchAddress , "", mCity);//第一个参数表示搜索字符串
        mQuery.setPageSize(10);// 设置每页返回多少条数据
        mQuery.setPageNum(0);// 设置查第一页
        mQuery.setCityLimit(true);//设置只查mCity的数据
        // A new PoiSearch is made for each query, so several can be in flight at once while the
        // user types; onPoiSearched checks which query a result belongs to.
        poiSearch = new PoiSearch(this, mQuery);
        poiSearch.setOnPoiSearchListener(this);
        poiSearch.searchPOIAsyn();
    }


    @Override
    public void onPoiSearched(PoiResult result, int rCode) {
        // 1000 is AMap's success code; any other code, a null result or an empty page shows the
        // same no-results toast.
        if (rCode == 1000) {
            if (result != null && result.getQuery() != null) {// 搜索poi的结果
                // A result whose query no longer equals mQuery is dropped with no toast, since
                // each new search replaces mQuery.
                if (result.getQuery().equals(mQuery)) {// 是否是同一条
                    mPoiItems = result.getPois();// 取得第一页的poiitem数据，页数从数字0开始
                    if (mPoiItems != null && mPoiItems.size() != 0) {
                        // setData swaps in the new list and notifyDataSetChanged redraws it.
                        adapter.setData(mPoiItems);
                        adapter.notifyDataSetChanged();
                        searRecycleView.setAdapter(adapter);
                    } else {
                        MyToast.show("没有查询到结果");
                    }
                }
            } else {
                MyToast.show("没有查询到结果");
            }
        } else {
            MyToast.show("没有查询到结果");
        }
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {

    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

}
