/*
 * Shows the user's own page: a name and head image, plus five rows that each open another screen.
 * On lazyLoad, an empty JSON request, processed with the saved token, is sent through
 * MinePresenter. getDataSuccess parses the PEDLAR_INFO_CODE reply, stores it through
 * PedlarInforUtils.initUserInfor, and fills in the name and image. On failure, the name falls back
 * to the value PedlarInforUtils holds, and onResume redraws the stored head image each time the
 * page comes back.
 */
package app.oblato.com.oblato.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.oblato.com.oblato.R;
import app.oblato.com.oblato.model.bean.PedlarInforBean;
import app.oblato.com.oblato.model.http.Config;
import app.oblato.com.oblato.model.http.UserConfig;
import app.oblato.com.oblato.presenter.fragmentPresenter.MinePresenter;
import app.oblato.com.oblato.utils.BeanUtils;
import app.oblato.com.oblato.utils.ImageUtilss.ImageLoader;
import app.oblato.com.oblato.utils.MyLog;
import app.oblato.com.oblato.utils.PedlarInforUtils;
import app.oblato.com.oblato.utils.SharedPreferencesUtils;
import app.oblato.com.oblato.utils.StringUtil;
import app.oblato.com.oblato.view.activity.AllOrderActivity;
import app.oblato.com.oblato.view.activity.PersonCentreActivity;
import app.oblato.com.oblato.view.activity.SettingActivity;
import app.oblato.com.oblato.view.activity.UserRemainderActivity;
import app.oblato.com.oblato.view.activity.MineTeamActivity;
import app.oblato.com.oblato.view.base.BaseFragment;
import app.oblato.com.oblato.view.widget.CircleImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

public class MineFragment extends BaseFragment {
    @BindView(R.id.mine_name)
    TextView mineName;
    @BindView(R.id.mine_head_image)
    CircleImageView mineHeadImage;
    @BindView(R.id.mine_header)
    FrameLayout mineHeader;
    @BindView(R.id.mine_yiren_infor)
    RelativeLayout mineYirenInfor;
    @BindView(R.id.mine_setting)
    RelativeLayout mineSetting;
    @BindView(R.id.mine_all_order)
    RelativeLayout mineAllOrder;
    @BindView(R.id.mine_remainder)
    RelativeLayout mineRemainder;

    /**
     * Kept so that onDestroyView can release the bindings made in onCreateView.
     */
    Unbinder unbinder;
    private MinePresenter minePresenter;
    private String token;
    private PedlarInforBean pedlarInforBean;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mine, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        MyLog.debug("我的页面刷新");
        // Reads the head address kept by PedlarInforUtils; a null or empty value leaves the image
        // as it is.
        String head = PedlarInforUtils.getHead();
        if (!TextUtils.isEmpty(head)) {
            ImageLoader.displayImage(getContext(), head, mineHeadImage);
        }
    }

    private void requestDatas() {
        // A new presenter is made on every call.
        minePresenter = new MinePresenter(this);
        // The token saved under UserConfig.TOKEN is the key passed to StringUtil.toAES; there is
        // an empty default if none is saved.
        token = SharedPreferencesUtils.getString(UserConfig.TOKEN, "");
        // The request carries no fields; it is passed through toAES with the token, then through
        // toUrlStr, before sending.
        String values = "{}";
        String encryptStr = StringUtil.toUrlStr(StringUtil.toAES(values, token));
        minePresenter.getPedlarInfor(Config.PEDLE_INFO_CALL, encryptStr, Config.PEDLAR_INFO_CODE);

    }

    @Override
    protected void lazyLoad() {
        requestDatas();
    }


    @Override
    public void getDataSuccess(String string, int flag) {
        super.getDataSuccess(string, flag);
        MyLog.debug("商贩信息：" + string);
        // Replies with any other flag get only the base class handling.
        if (flag == Config.PEDLAR_INFO_CODE) {
            pedlarInforBean = BeanUtils.jsonToMyBeanClass(string, PedlarInforBean.class);
            // Only a reply that parses updates the stored data and the screen.
            if (pedlarInforBean != null) {
                // Stores the raw reply through PedlarInforUtils, the same helper whose getHead and
                // getName values are read in onResume and getDataFailure.
                PedlarInforUtils.initUserInfor(string);
                mineName.setText(pedlarInforBean.getInfo().getName());
                if (pedlarInforBean.getInfo().getHead() != null) {
                    MyLog.debug("头像地址" + pedlarInforBean.getInfo().getHead());
                    ImageLoader.displayImage(getContext(), pedlarInforBean.getInfo().getHead(), mineHeadImage);
                }

            }
        }
    }

    @Override
    public void getDataFailure(String errorMsg) {
        super.getDataFailure(errorMsg);
        // Shows whatever name PedlarInforUtils already holds, so the page still has a name when
        // the request fails.
        mineName.setText(PedlarInforUtils.getName());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this, the bound view fields are null.
        unbinder.unbind();
    }

    /**
     * One handler serves all five rows; the view id picks the screen.
     */
    @OnClick({R.id.mine_header, R.id.mine_yiren_infor, R.id.mine_setting, R.id.mine_all_order, R.id.mine_remainder})
    public void onViewClicked(View view) {
        // Each branch starts its screen with no extras.
        Intent intent = null;
        switch (view.getId()) {
            case R.id.mine_header://个人信息
                intent = new Intent(getContext(), PersonCentreActivity.class);
                startActivity(intent);
                break;
            case R.id.mine_yiren_infor:
                intent = new Intent(getContext(), MineTeamActivity.class);
                startActivity(intent);
                break;
            case R.id.mine_setting://设置
                intent = new Intent(getContext(), SettingActivity.class);
                startActivity(intent);
                break;
            case R.id.mine_all_order://所有订单
                intent = new Intent(getContext(), AllOrderActivity.class);
                startActivity(intent);
                break;
            case R.id.mine_remainder://余额
                intent = new Intent(getContext(), UserRemainderActivity.class);
                startActivity(intent);
                break;
        }
    }


}
