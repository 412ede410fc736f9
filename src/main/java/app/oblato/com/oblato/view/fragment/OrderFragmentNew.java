/*
 * Hosts a two-page order screen whose view pager holds a waiting-for-recycling list and a finished
 * list, switched by tapping two tab headers. onCreateView binds the views, builds the pager's
 * pages and sets the starting tab. onViewClicked and onResume keep the header selection, the
 * underline visibility and the pager position in step through the shared item field. That field
 * remembers the last chosen tab, so the same tab is shown again when the screen comes back from a
 * pause.
 */
package app.oblato.com.oblato.view.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.oblato.com.oblato.R;
import app.oblato.com.oblato.view.adapter.ViewpagerAdapter;
import app.oblato.com.oblato.view.base.BaseFragment;
import app.oblato.com.oblato.wrap.NoScrollViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import java.util.ArrayList;
import java.util.List;

public class OrderFragmentNew extends BaseFragment {

    @BindView(R.id.back)
    FrameLayout back;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.all_order)
    TextView allOrder;
    @BindView(R.id.order_wait_recycle_line)
    View orderWaitRecycleLine;
    @BindView(R.id.order_wait_recycle)
    RelativeLayout orderWaitRecycle;
    @BindView(R.id.order_finish_line)
    View orderFinishLine;
    @BindView(R.id.order_finish)
    RelativeLayout orderFinish;
    @BindView(R.id.order_viewpager)
    NoScrollViewPager orderViewpager;
    /**
     * Index of the last chosen tab. It starts at 0, the waiting tab, is set to 0 or 2 by
     * onViewClicked, and is applied again by onResume.
     */
    private int item = 0;
    /**
     * Pages of the pager in display order: index 0 is the waiting list and index 1 is the finished
     * list.
     */
    private List<Fragment> fragments;
    /**
     * Kept so that onDestroyView can clear the bound view fields and click listeners. It is set in
     * onCreateView.
     */
    Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_order_new, container, false);

        // Binding must come first, because initViewaPager and initView both use bound view fields,
        // which stay null until this call fills them.
        unbinder = ButterKnife.bind(this, view);
        // The adapter is set before initView so that its setCurrentItem call has pages to move to.
        initViewaPager();
        initView();
        return view;
    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Applies the remembered tab again each time the fragment comes back to the foreground, so
        // the headers, underlines and visible page agree after a pause.
        if (item == 0){
            orderViewpager.setCurrentItem(item);
            orderWaitRecycle.setSelected(true);
            orderWaitRecycleLine.setVisibility(View.VISIBLE);
            orderFinish.setSelected(false);
            orderFinishLine.setVisibility(View.GONE);
        }else if (item == 1){
            orderViewpager.setCurrentItem(item);
            orderWaitRecycle.setSelected(false);
            orderWaitRecycleLine.setVisibility(View.GONE);
            orderFinish.setSelected(false);
            orderFinishLine.setVisibility(View.GONE);
        }else if (item == 2){
            orderViewpager.setCurrentItem(item);
            orderWaitRecycle.setSelected(false);
            orderWaitRecycleLine.setVisibility(View.GONE);
            orderFinish.setSelected(true);
            orderFinishLine.setVisibility(View.VISIBLE);
        }
    }
    /**
     * Uses the child fragment manager because the pages are nested inside this fragment. The order
     * in which they are added fixes which page each index shows.
     */
    private void initViewaPager() {
        fragments = new ArrayList<>();
        fragments.add(new OrderWaitRecycleFragment());
        fragments.add(new OrderFinishFragment());
        ViewpagerAdapter adapter = new ViewpagerAdapter(getChildFragmentManager(),fragments);
        orderViewpager.setAdapter(adapter);
    }

    /**
     * Hides the back button, sets the fixed title, and marks the waiting tab as selected with its
     * underline shown, which matches the default item of 0.
     */
    private void initView(){
        back.setVisibility(View.GONE);
        titleName.setText("当日订单");
        orderWaitRecycle.setSelected(true);
        orderWaitRecycleLine.setVisibility(View.VISIBLE);
        orderViewpager.setCurrentItem(item);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbind, every bound view field is null, so nothing may touch them until
        // onCreateView binds again.
        unbinder.unbind();
    }

    /**
     * Each branch selects one header, shows its underline, clears the other header and records the
     * choice in item before the pager moves. Ids not listed here fall through and only repeat the
     * current position.
     */
    @OnClick({R.id.order_wait_recycle, R.id.order_finish})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.order_wait_recycle:
                orderWaitRecycle.setSelected(true);
                orderWaitRecycleLine.setVisibility(View.VISIBLE);
                orderFinish.setSelected(false);
                orderFinishLine.setVisibility(View.GONE);
                item = 0;
                break;
            case R.id.order_finish:
                orderWaitRecycle.setSelected(false);
                orderWaitRecycleLine.setVisibility(View.GONE);
                orderFinish.setSelected(true);
                orderFinishLine.setVisibility(View.VISIBLE);
                item = 2;
                break;
        }
        // Runs for either header after item has been updated, so the visible page follows the tap.
        orderViewpager.setCurrentItem(item);
    }
}
