/*
 * Home screen that holds three fragments (order, replace, mine) in a NoScrollViewPager and
 * switches them with three bottom tabs. A tab click marks exactly one tab as selected and moves
 * the pager to index 0, 1 or 2, so these indices must match the order in which initViewPager adds
 * the fragments. Back must be pressed twice within 2000 ms, and the second press finishes all
 * activities through KeepAppSafeUtils.
 */
package app.oblato.com.oblato.view.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;

import app.oblato.com.oblato.R;
import app.oblato.com.oblato.utils.KeepAppSafeUtils;
import app.oblato.com.oblato.utils.MyToast;
import app.oblato.com.oblato.view.adapter.ViewpagerAdapter;
import app.oblato.com.oblato.view.base.BaseFinishActivity;
import app.oblato.com.oblato.view.fragment.MineFragment;
import app.oblato.com.oblato.view.fragment.OrderFragmentNew;
import app.oblato.com.oblato.view.fragment.ReplaceFragment;
import app.oblato.com.oblato.wrap.NoScrollViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends BaseFinishActivity {

    @BindView(R.id.main_viewpager)
    NoScrollViewPager mainViewpager;
    @BindView(R.id.main_order)
    LinearLayout mainOrder;
    @BindView(R.id.main_replace)
    LinearLayout mainReplace;
    @BindView(R.id.main_mine)
    LinearLayout mainMine;

    private List<Fragment> fragments;
    /**
     * Pager index chosen by the last tab click; it keeps its old value if onViewClicked gets any
     * other id.
     */
    private int item = 0;
    private long mExitTime;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        initViewPager();//适配器
        // The order tab starts selected to match page 0, which is set just below.
        mainOrder.setSelected(true);
        mainReplace.setSelected(false);
        mainMine.setSelected(false);
        mainViewpager.setCurrentItem(0);//第一个Fragment,订单数据
    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    private void initViewPager() {
        // The list order fixes the page indices used in onViewClicked: 0 is order, 1 is replace, 2
        // is mine.
        fragments = new ArrayList<>();
        fragments.add(new OrderFragmentNew());//订单
        fragments.add(new ReplaceFragment());//代替
        fragments.add(new MineFragment());//我的

        ViewpagerAdapter adapter = new ViewpagerAdapter(getSupportFragmentManager(), fragments);
        mainViewpager.setAdapter(adapter);

    }


    @OnClick({R.id.main_order, R.id.main_replace, R.id.main_mine})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.main_order:
                //订单
                mainOrder.setSelected(true);
                mainReplace.setSelected(false);
                mainMine.setSelected(false);
                item = 0;
                break;

            case R.id.main_replace:
                //代理
                mainOrder.setSelected(false);
                mainReplace.setSelected(true);
                mainMine.setSelected(false);
                item = 1;
                break;

            case R.id.main_mine:
                //我的
                mainOrder.setSelected(false);
                mainReplace.setSelected(false);
                mainMine.setSelected(true);
                item = 2;
                break;

            default:
                break;
        }
        //让当前的Fragment,赋值
        mainViewpager.setCurrentItem(item);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The first press, or any press more than 2000 ms after the last, only shows a toast
            // and records the time.
            if (System.currentTimeMillis() - mExitTime > 2000) {
                MyToast.show("再按一次退出程序");
                mExitTime = System.currentTimeMillis();
            } else {
                // Unlike LoginActivity, which finishes only itself, this exits by finishing all
                // activities.
                KeepAppSafeUtils.finishAllActivity(this);
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


}
