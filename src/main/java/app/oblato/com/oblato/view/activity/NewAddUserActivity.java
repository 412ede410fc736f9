/*
 * Collects a new user's name, mobile, factory name, area, address, coordinates and shop-or-factory
 * type, and submits them through NewAddUserPresenter. The area tree is requested on create and
 * stored for CityPickerDialog, whose pick fills the region codes and the area text. The address
 * and its coordinates come from AddressSelectActivity's result or from an "addressInfor"
 * broadcast. Both presenter replies arrive in getDataSuccess and are told apart by request code. A
 * successful registration broadcasts "selected_address" with the new supplier id and contact
 * details, then closes the screen.
 */
package app.oblato.com.oblato.view.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.oblato.com.oblato.R;
import app.oblato.com.oblato.model.bean.AddressBean;
import app.oblato.com.oblato.model.bean.SupplierIDBean;
import app.oblato.com.oblato.model.http.Config;
import app.oblato.com.oblato.presenter.activityPresenter.NewAddUserPresenter;
import app.oblato.com.oblato.utils.BeanUtils;
import app.oblato.com.oblato.utils.MyLog;
import app.oblato.com.oblato.utils.MyToast;
import app.oblato.com.oblato.utils.StringUtil;
import app.oblato.com.oblato.view.base.BaseActivity;
import app.oblato.com.oblato.wrap.addressPicker.CityPickerDialog;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.amap.api.services.core.PoiItem;

import java.util.List;

public class NewAddUserActivity extends BaseActivity {

    /**
     * Request code for AddressSelectActivity, checked in onActivityResult.
     */
    private static final int GET_ADDRESS = 1;
    @BindView(R.id.back)
    FrameLayout back;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.all_order)
    TextView allOrder;
    @BindView(R.id.title_bg)
    LinearLayout titleBg;
    @BindView(R.id.nau_address)
    TextView nauAddress;
    @BindView(R.id.nau_name)
    EditText nauName;
    @BindView(R.id.nau_mobile)
    EditText nauMobile;
    @BindView(R.id.nau_factory)
    EditText nauFactory;
    @BindView(R.id.nau_area)
    RelativeLayout nauArea;
    @BindView(R.id.nau_remark)
    EditText nauRemark;
    @BindView(R.id.nau_sure)
    Button nauSure;
    @BindView(R.id.nau_shop_bt)
    TextView nauShopBt;
    @BindView(R.id.nau_factory_bt)
    TextView nauFactoryBt;
    @BindView(R.id.nau_area_text)
    TextView nauAreaText;
    private NewAddUserPresenter presenter;
    /**
     * Stays -1 until a type button is tapped, and submitUserInfor refuses to submit while it is
     * -1.
     */
    private int shopOrFactory = -1;//1代表商超，2代表工厂
    /**
     * Null until the area reply arrives; showAddressDialog passes whatever it holds at tap time.
     */
    private List<AddressBean.InfoBean> provinces;
    /**
     * The four codes stay null until the area picker sets them and are put into the submitted
     * address object.
     */
    private String province_code;
    private String city_code;
    private String country_code;
    private String street_code;
    /**
     * The coordinates stay 0 until an address is chosen by result or broadcast, and are then sent
     * as lng/lat.
     */
    private double lon;
    private double lat;

    /**
     * A broadcast gives a second way to receive a chosen address, alongside onActivityResult; it
     * sets the same fields.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("addressInfor".equals(intent.getAction())) {
                // Missing extras default to 0.
                lon = intent.getDoubleExtra("lon", 0);
                lat = intent.getDoubleExtra("lat", 0);
                String address = intent.getStringExtra("address");
                nauAddress.setText(address);
            }
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_add_user);
        ButterKnife.bind(this);
        titleName.setText("新增用户");
        presenter = new NewAddUserPresenter(this);
        // Requests the area tree; the reply is handled in getDataSuccess under AREA_DATAS_CODE.
        initDatas();

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("addressInfor");
        // Registered for the activity's whole life and unregistered in onDestroy.
        registerReceiver(receiver, intentFilter);
    }

    private void initDatas() {
        presenter.getAreaDatas(Config.AREA_DATAS_CALL, StringUtil.toUrlAESEncrypt(""), Config.AREA_DATAS_CODE);
    }

    @Override
    public void getDataSuccess(String t, int requestCode) {
        super.getDataSuccess(t, requestCode);
        if (requestCode == Config.REGISTER_A_INFO_CODE) {
            // A reply that fails to parse gives a null bean, and the screen stays open without a
            // message.
            SupplierIDBean bean = BeanUtils.jsonToMyBeanClass(t, SupplierIDBean.class);
            if (bean != null) {
                long supply_id = bean.getInfo();
                // This local shadows the nauName field and holds the field's text.
                String nauName = this.nauName.getText().toString();
                String address = nauAddress.getText().toString();
                String mobile = nauMobile.getText().toString();
                Intent intent = new Intent();
                intent.setAction("selected_address");
                // Setting the package limits delivery to receivers in this app.
                intent.setPackage(getPackageName());
                intent.putExtra("supplier_id", supply_id);
                intent.putExtra("name", nauName);
                intent.putExtra("address", address);
                intent.putExtra("mobile", mobile);
                sendBroadcast(intent);
                // Finishes only after the broadcast, so the listener gets the new supplier's data
                // first.
                finish();
            }
        } else if (requestCode == Config.AREA_DATAS_CODE) {
            AddressBean bean = BeanUtils.jsonToMyBeanClass(t, AddressBean.class);
            if (bean != null) {
                // Saved for the picker; a failed parse leaves provinces as it was.
                provinces = bean.getInfo();
            }
        }
    }

    @OnClick({R.id.back, R.id.nau_address, R.id.nau_area, R.id.nau_factory_bt, R.id.nau_shop_bt,
            R.id.nau_sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.nau_address:
                Intent addressSelect = new Intent(this, AddressSelectActivity.class);
                // The chosen address returns in onActivityResult with result code 3 or 4.
                startActivityForResult(addressSelect, GET_ADDRESS);
                break;
            case R.id.nau_sure:
                submitUserInfor();
                break;
            case R.id.nau_area:
                showAddressDialog();
                break;
            case R.id.nau_factory_bt:
                // The two buttons act as a pair: selecting one clears the other and sets
                // shopOrFactory to 2 for factory or 1 for shop.
                nauFactoryBt.setSelected(true);
                nauShopBt.setSelected(false);
                shopOrFactory = 2;
                break;
            case R.id.nau_shop_bt:
                nauFactoryBt.setSelected(false);
                nauShopBt.setSelected(true);
                shopOrFactory = 1;
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == GET_ADDRESS) {
            // Codes other than 3 and 4, such as a cancel, leave the address and coordinates
            // unchanged.
            if (resultCode == 3) {//通过搜索获取地址
                if (data != null) {
                    String address = data.getStringExtra("address");
                    PoiItem poiItem = data.getParcelableExtra("poiItem");
                    nauAddress.setText(address);
                    // Coordinates come from the PoiItem's LatLonPoint, not from separate extras.
                    lon = poiItem.getLatLonPoint().getLongitude();
                    lat = poiItem.getLatLonPoint().getLatitude();
                }
            } else if (resultCode == 4) {//通过地图标点获取到的地址
                if (data != null) {
                    // Missing extras default to 0.
                    lon = data.getDoubleExtra("lon", 0);
                    lat = data.getDoubleExtra("lat", 0);
                    String address = data.getStringExtra("address");
                    nauAddress.setText(address);
                }
            }
        }
    }

    private void submitUserInfor() {
        // Checks run in order, and only the first empty field shows a toast per tap; the factory
        // name is required even when shop is selected.
        if (TextUtils.isEmpty(nauName.getText())) {
            MyToast.show("用户名不能为空");
        } else if (TextUtils.isEmpty(nauMobile.getText())) {
            MyToast.show("手机号不能为空");
        } else if (TextUtils.isEmpty(nauFactory.getText())) {
            MyToast.show("工厂名不为空");
        } else if (TextUtils.isEmpty(nauAreaText.getText())) {
            MyToast.show("请选择区域");
        } else if (TextUtils.isEmpty(nauAddress.getText())) {
            MyToast.show("地址不能为空");
        } else if (shopOrFactory == -1) {
            MyToast.show("请选择背景");
        } else {
            // Maps shopOrFactory to the label sent to the server; the earlier -1 check means one
            // branch always matches here.
            String backdrop = "";
            if (shopOrFactory == 1) {
                backdrop = "商超";
            } else if (shopOrFactory == 2) {
                backdrop = "工厂";
            }
            // Location fields go in a nested address object; note the key "lng" is filled from the
            // lon field.
            JSONObject address = new JSONObject();
            address.put("lat", lat);
            address.put("lng", lon);
            address.put("address", nauAddress.getText().toString());
            address.put("area_province", province_code);
            address.put("area_city", city_code);
            address.put("area_county", country_code);
            address.put("area_town", street_code);

            JSONObject json = new JSONObject();
            json.put("name", nauName.getText().toString());
            json.put("mobile", nauMobile.getText().toString());
            json.put("address", address);
            json.put("backdrop", backdrop);
            json.put("factory", nauFactory.getText().toString());
            json.put("remark", nauRemark.getText().toString().isEmpty() ? "" : nauRemark.getText().toString());
            MyLog.debug("submit:" + json.toString());
            // The JSON text is AES-encrypted for the URL, and the reply returns in getDataSuccess
            // under REGISTER_A_INFO_CODE.
            presenter.registerAInfor(Config.REGISTER_A_INFO_CALL, StringUtil.toUrlAESEncrypt(json.toString()), Config.REGISTER_A_INFO_CODE);
        }
    }

    private void showAddressDialog() {
        // If the area reply has not arrived yet, the dialog receives a null province list.
        CityPickerDialog cityPickerDialog = new CityPickerDialog(this, provinces, null, null, null, null, new CityPickerDialog.onCityPickedListener() {
            @Override
            public void onPicked(AddressBean.InfoBean province, AddressBean.InfoBean.ChildCitysBeanXX city, AddressBean.InfoBean.ChildCitysBeanXX.ChildCitysBeanX county, AddressBean.InfoBean.ChildCitysBeanXX.ChildCitysBeanX.ChildCitysBean town) {
                StringBuilder cityStr = new StringBuilder();
                // The text is built level by level, each non-empty level followed by a space; for
                // example, province P, no city and county C give "P  C ".
                String temp_province = province != null ? province.getCity_name() : "";
                cityStr.append(temp_province).append(" ");
                // The blank bean of a province without cities has no name.
                String temp_city = city != null && city.getCity_name() != null ? city.getCity_name() : "";
                cityStr.append(temp_city).append(" ");
                /*选择的地址需要获取省市区街道的code*/
                if (county != null) {
                    String temp_county = county.getCity_name();
                    if (temp_county != null) {
                        cityStr.append(temp_county).append(" ");
                    }
                }
                if (town != null) {
                    String temp_town = town.getCity_name();
                    if (temp_town != null) {
                        cityStr.append(temp_town);
                    }
                }

                // A level left empty by this pick sends no code, not one of an earlier pick.
                province_code = city_code = country_code = street_code = null;
                if (city != null) {
                    // Each code is read from the next level's parent code, and only the street
                    // code is the town's own code; so a pick without a town leaves country_code
                    // and street_code null, and a pick without a city leaves province_code null.
                    province_code = city.getParent_code();
                }
                if (county != null) {
                    city_code = county.getParent_code();
                }
                if (town != null) {
                    country_code = town.getParent_code();
                }
                if (town != null) {
                    street_code = town.getCity_code();
                }
                // Non-empty area text is what lets the "请选择区域" check in submitUserInfor pass.
                nauAreaText.setText(cityStr);
            }
        });
        cityPickerDialog.show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate.
        unregisterReceiver(receiver);
    }
}
