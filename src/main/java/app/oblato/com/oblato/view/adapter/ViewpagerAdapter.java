/*
 * Serves a fixed list of fragments to a ViewPager through FragmentPagerAdapter, which asks
 * getCount for the number of pages and getItem for each page as it is needed.
 */
package app.oblato.com.oblato.view.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 首页和订单页的Fragment页面适配器，页面顺序即列表顺序
 */
public class ViewpagerAdapter extends FragmentPagerAdapter {

    /**
     * Kept as the caller's list, not a copy, so later changes to that list change what the pager
     * sees.
     */
    private List<Fragment> fragments;

    public ViewpagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
