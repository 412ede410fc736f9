/*
 * Shows a dialog anchored to the bottom of the screen with four linked wheels for province, city,
 * county and street. Each wheel draws from a list field that an anonymous adapter reads directly.
 * The constructor styles the window, copies the province list, builds the wheels in initViews, and
 * then fills the lower lists and sets their positions from the defaults in setDefaultArea.
 * Changing an upper wheel clears and refills every list below it from the new item's children and
 * resets those wheels to the first row. The done button reads the four current rows back from the
 * lists and passes them to the listener.
 */
package app.oblato.com.oblato.wrap.addressPicker;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import app.oblato.com.oblato.R;
import app.oblato.com.oblato.model.bean.AddressBean;
import app.oblato.com.oblato.wrap.addressPicker.wheel.OnWheelChangedListener;
import app.oblato.com.oblato.wrap.addressPicker.wheel.OnWheelClickedListener;
import app.oblato.com.oblato.wrap.addressPicker.wheel.WheelView;
import app.oblato.com.oblato.wrap.addressPicker.wheel.adapter.AbstractWheelTextAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 封装的地址选择器
 */

public class CityPickerDialog extends Dialog {
    private static final int UPDATE_CITY_WHEEL = 0x0b;
    private static final int UPDATE_COUNTY_WHEEL = 0x0c;
    private static final int UPDATE_STREET_WHEEL = 0x0d;
    /**
     * Kept as an Activity because the dialog width comes from its window manager.
     */
    private Activity mContext;

    /**
     * Number of rows visible at once on each wheel.
     */
    private static final int DEFAULT_ITEMS = 5;

    // 4级联动wheelView控件
    private WheelView provinceWheel;
    private WheelView citiesWheel;
    private WheelView countiesWheel;
    private WheelView streetWheel;

    /**
     * One list per level, and each lower list holds the children of the row selected one level up.
     * The lists are only cleared and refilled, never replaced, because the adapters keep reading
     * these same objects.
     */
    private List<AddressBean.InfoBean> mProvinces = new ArrayList<>();
    private ArrayList<AddressBean.InfoBean.ChildCitysBeanXX> mCities = new ArrayList<>();
    private ArrayList<AddressBean.InfoBean.ChildCitysBeanXX.ChildCitysBeanX> mCounties = new ArrayList<>();
    private ArrayList<AddressBean.InfoBean.ChildCitysBeanXX.ChildCitysBeanX.ChildCitysBean> mStreet = new ArrayList<>();

    AbstractWheelTextAdapter provinceAdapter;
    AbstractWheelTextAdapter cityAdapter;
    private AbstractWheelTextAdapter countyAdapter;
    private AbstractWheelTextAdapter streetAdapter;

    /**
     * Called from the done button. An argument is null when its level's list is empty, and can be
     * a blank bean when setDefaultArea filled an empty level with a placeholder.
     */
    public interface onCityPickedListener {
        void onPicked(AddressBean.InfoBean selectProvince, AddressBean.InfoBean.ChildCitysBeanXX selectCity, AddressBean.InfoBean.ChildCitysBeanXX.ChildCitysBeanX selectCounty, AddressBean.InfoBean.ChildCitysBeanXX.ChildCitysBeanX.ChildCitysBean selectstreet);
    }

    public CityPickerDialog(Activity context, List<AddressBean.InfoBean> province, AddressBean.InfoBean defailtP, AddressBean.InfoBean.ChildCitysBeanXX defailtC, AddressBean.InfoBean.ChildCitysBeanXX.ChildCitysBeanX defailtCC, AddressBean.InfoBean.ChildCitysBeanXX.ChildCitysBeanX.ChildCitysBean defailtS, final onCityPickedListener listener) {
        super(context);
        this.mContext = context;

        // Window features must be requested before any content is set, which happens below.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getWindow().setGravity(Gravity.BOTTOM);
        // A fully transparent window background, so only the inflated layout shows.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00000000")));
        getWindow().setWindowAnimations(R.style.AnimBottom);

        View view = getLayoutInflater().inflate(R.layout.dialog_city_picker, null);
        WindowManager windowManager = mContext.getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        // Width of the default display, used as the content width so the bottom-anchored dialog
        // spans the screen.
        int width = display.getWidth();
        super.setContentView(view, new ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.MATCH_PARENT));

        // Copied into the dialog's own list, which the province adapter reads, so later adds or
        // removals on the caller's list do not reach the wheel.
        mProvinces.addAll(province);

        // initViews must run first, since setDefaultArea moves the wheels that it assigns.
        initViews();

        setDefaultArea(defailtP, defailtC, defailtCC, defailtS);

        findViewById(R.id.done).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    AddressBean.InfoBean selectProvince = null;
                    AddressBean.InfoBean.ChildCitysBeanXX selectCity = null;
                    AddressBean.InfoBean.ChildCitysBeanXX.ChildCitysBeanX selectCounty = null;
                    AddressBean.InfoBean.ChildCitysBeanXX.ChildCitysBeanX.ChildCitysBean selectstreet = null;
                    // Each wheel's current row is used as an index into its level's list. The size
                    // checks leave a level null when a wheel change emptied its list, since only
                    // setDefaultArea adds placeholders.
                    if (mProvinces.size() > 0) {
                        selectProvince = mProvinces.get(provinceWheel.getCurrentItem());
                    }
                    if (mCities.size() > 0) {
                        selectCity = mCities.get(citiesWheel.getCurrentItem());
                    }
                    if (mCounties.size() > 0) {
                        selectCounty = mCounties.get(countiesWheel.getCurrentItem());
                    }
                    if (mStreet.size() > 0) {
                        selectstreet = mStreet.get(streetWheel.getCurrentItem());
                    }
                    listener.onPicked(selectProvince, selectCity, selectCounty, selectstreet);
                }
                // Dismisses whether or not a listener was given.
                dismiss();
            }
        });

        findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    /**
     * 设置默认地址
     *
     * @param defailtP  省
     * @param defailtC  市
     * @param defailtCC 县
     * @param defailtS  街道
     */
    private void setDefaultArea(AddressBean.InfoBean defailtP, AddressBean.InfoBean.ChildCitysBeanXX defailtC, AddressBean.InfoBean.ChildCitysBeanXX.ChildCitysBeanX defailtCC, AddressBean.InfoBean.ChildCitysBeanXX.ChildCitysBeanX.ChildCitysBean defailtS) {
        // Each level is resolved the same way: find the default's index by city code (the first
        // match wins, and no match keeps 0), or with no default take the list's first entry as the
        // parent for the next level. An empty level gets one blank bean so its wheel still has a
        // row. Example: with provinces coded 1 and 2 and a default coded 2, the index is 1 and
        // that province's cities fill mCities.
        int defailtPIndex = 0;
        if (defailtP != null) {
            for (int i = 0; i < mProvinces.size(); i++) {
                AddressBean.InfoBean province = mProvinces.get(i);
                if (province.getCity_code().equals(defailtP.getCity_code())) {
                    defailtPIndex = i;
                    break;
                }
            }
        } else {
            // With no default province, the province list must hold at least one entry for get(0).
            defailtP = mProvinces.get(0);
        }

        mCities.clear();
        if (defailtP.getChildCitys() != null) {
            mCities.addAll(defailtP.getChildCitys());
        }
        int defailtCIndex = 0;
        if (mCities.size() == 0) {
            // A blank placeholder, so the city wheel shows one row and the done button can still
            // index it.
            mCities.add(new AddressBean.InfoBean.ChildCitysBeanXX());
        } else {
            if (defailtC != null) {
                for (int i = 0; i < mCities.size(); i++) {
                    AddressBean.InfoBean.ChildCitysBeanXX city = mCities.get(i);
                    if (city.getCity_code().equals(defailtC.getCity_code())) {
                        defailtCIndex = i;
                        break;
                    }
                }
            } else {
                defailtC = mCities.get(0);
            }
        }

        mCounties.clear();
        // defailtC stays null when the province has no cities (only the blank bean is listed).
        if (defailtC != null && defailtC.getChildCitys() != null) {
            mCounties.addAll(defailtC.getChildCitys());
        }
        int defailtCCIndex = 0;
        if (mCounties.size() == 0) {
            mCounties.add(new AddressBean.InfoBean.ChildCitysBeanXX.ChildCitysBeanX());
        } else {
            if (defailtCC != null) {
                for (int i = 0; i < mCounties.size(); i++) {
                    AddressBean.InfoBean.ChildCitysBeanXX.ChildCitysBeanX county = mCounties.get(i);
                    if (county.getCity_code().equals(defailtCC.getCity_code())) {
                        defailtCCIndex = i;
                        break;
                    }
                }
            } else {
                defailtCC = mCounties.get(0);
            }
        }

        mStreet.clear();
        // defailtCC is checked for null here, as defailtC is above.
        if (defailtCC != null && defailtCC.getChildCitys() != null) {
            mStreet.addAll(defailtCC.getChildCitys());
        }
        int defailtSIndex = 0;
        if (mStreet.size() == 0) {
            mStreet.add(new AddressBean.InfoBean.ChildCitysBeanXX.ChildCitysBeanX.ChildCitysBean());
        } else {
            if (defailtS != null) {
                for (int i = 0; i < mStreet.size(); i++) {
                    AddressBean.InfoBean.ChildCitysBeanXX.ChildCitysBeanX.ChildCitysBean streetbean = mStreet.get(i);
                    if (streetbean.getCity_code().equals(defailtS.getCity_code())) {
                        defailtSIndex = i;
                        break;
                    }
                }
            } else {
                defailtS = mStreet.get(0);
            }
        }

        // The wheels are positioned only after all four lists are filled, so each index falls
        // within its list.
        provinceWheel.setCurrentItem(defailtPIndex, false);
        citiesWheel.setCurrentItem(defailtCIndex, false);
        countiesWheel.setCurrentItem(defailtCCIndex, false);
        streetWheel.setCurrentItem(defailtSIndex);
    }

    /**
     * 初始化控件
     */
    private void initViews() {
        provinceWheel = (WheelView) findViewById(R.id.provinceWheel);
        citiesWheel = (WheelView) findViewById(R.id.citiesWheel);
        countiesWheel = (WheelView) findViewById(R.id.countiesWheel);
        streetWheel = (WheelView) findViewById(R.id.streetWheel);

        // Each adapter reads its shared list on every call, so refilling the list and invalidating
        // the wheel is how the wheel's rows change.
        provinceAdapter = new AbstractWheelTextAdapter(mContext, R.layout.wheel_text) {
            @Override
            public int getItemsCount() {
                return mProvinces.size();
            }

            @Override
            protected CharSequence getItemText(int index) {
                return mProvinces.get(index).getCity_name();
            }
        };

        cityAdapter = new AbstractWheelTextAdapter(mContext, R.layout.wheel_text) {
            @Override
            public int getItemsCount() {
                return mCities.size();
            }

            @Override
            protected CharSequence getItemText(int index) {
                return mCities.get(index).getCity_name();
            }
        };

        countyAdapter = new AbstractWheelTextAdapter(mContext, R.layout.wheel_text) {
            @Override
            public int getItemsCount() {
                return mCounties.size();
            }

            @Override
            protected CharSequence getItemText(int index) {
                return mCounties.get(index).getCity_name();
            }
        };

        streetAdapter = new AbstractWheelTextAdapter(mContext, R.layout.wheel_text) {
            @Override
            protected CharSequence getItemText(int index) {
                return mStreet.get(index).getCity_name();
            }

            @Override
            public int getItemsCount() {
                return mStreet.size();
            }
        };

        provinceWheel.setViewAdapter(provinceAdapter);
        provinceWheel.setCyclic(false);
        provinceWheel.setVisibleItems(DEFAULT_ITEMS);

        citiesWheel.setViewAdapter(cityAdapter);
        citiesWheel.setCyclic(false);
        citiesWheel.setVisibleItems(DEFAULT_ITEMS);

        countiesWheel.setViewAdapter(countyAdapter);
        countiesWheel.setCyclic(false);
        countiesWheel.setVisibleItems(DEFAULT_ITEMS);

        streetWheel.setViewAdapter(streetAdapter);
        streetWheel.setCyclic(false);
        streetWheel.setVisibleItems(DEFAULT_ITEMS);

        // Tapping a row other than the selected one animates the wheel to that row with a duration
        // of 500. Tapping the selected row does nothing.
        OnWheelClickedListener wheelListener = new OnWheelClickedListener() {
            @Override
            public void onItemClicked(WheelView wheel, int itemIndex) {
                if (itemIndex != wheel.getCurrentItem()) {
                    wheel.setCurrentItem(itemIndex, true, 500);
                }
            }
        };

        provinceWheel.addClickingListener(wheelListener);
        citiesWheel.addClickingListener(wheelListener);
        countiesWheel.addClickingListener(wheelListener);
        streetWheel.addClickingListener(wheelListener);

        // A province change cascades down. The cities become the new province's children, and the
        // counties and streets come from the first city and the first county, matching the wheels
        // that are reset to row 0.
        provinceWheel.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                mCities.clear();
                // 刷新第二级列表
                if (mProvinces.size() != 0 && mProvinces.get(newValue).getChildCitys() != null) {
                    mCities.addAll(mProvinces.get(newValue).getChildCitys());
                }
                // Invalidated before moving to row 0 because the old rows no longer match the
                // refilled list.
                citiesWheel.invalidateWheel(true);

                // 默认显示第一个
                citiesWheel.setCurrentItem(0, false);

                mCounties.clear();
                // Uses the first city because the city wheel was just reset to row 0.
                if (mCities.size() != 0 && mCities.get(0).getChildCitys() != null) {
                    mCounties.addAll(mCities.get(0).getChildCitys());
                }
                countiesWheel.invalidateWheel(true);

                // 默认显示第一个
                countiesWheel.setCurrentItem(0, false);

                mStreet.clear();
                if (mCounties.size() != 0 && mCounties.get(0).getChildCitys() != null) {
                    mStreet.addAll(mCounties.get(0).getChildCitys());
                }
                streetWheel.invalidateWheel(true);

                // 默认显示第一个
                streetWheel.setCurrentItem(0, false);
            }
        });

        // The same cascade one level lower: counties come from the chosen city, and streets come
        // from its first county.
        citiesWheel.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                mCounties.clear();
                if (mCities.size() != 0 && mCities.get(newValue).getChildCitys() != null) {
                    mCounties.addAll(mCities.get(newValue).getChildCitys());
                }
                countiesWheel.invalidateWheel(true);
                countiesWheel.setCurrentItem(0, false);

                mStreet.clear();
                if (mCounties.size() != 0 && mCounties.get(0).getChildCitys() != null) {
                    mStreet.addAll(mCounties.get(0).getChildCitys());
                }
                streetWheel.invalidateWheel(true);
                streetWheel.setCurrentItem(0, false);
            }
        });

        // Only the street list depends on the county, so a county change refills just that wheel.
        countiesWheel.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                mStreet.clear();
                if (mCounties.size() != 0 && mCounties.get(newValue).getChildCitys() != null) {
                    mStreet.addAll(mCounties.get(newValue).getChildCitys());
                }
                streetWheel.invalidateWheel(true);

                streetWheel.setCurrentItem(0, false);
            }
        });
    }
}
