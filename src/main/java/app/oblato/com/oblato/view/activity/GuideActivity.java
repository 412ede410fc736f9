/*
 * Shows a swipeable series of guide pages, one TextView per entry of GUIDE_TEXTS, plus an enter
 * button that leads to LoginActivity. The pager adapter builds each page on demand from the text
 * array, and a page-change listener toggles the button. The array's length therefore decides both
 * how many pages there are and which page counts as the last. Tapping the button opens
 * LoginActivity and closes this screen.
 */
package app.oblato.com.oblato.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import app.oblato.com.oblato.R;
import app.oblato.com.oblato.view.base.BaseActivity;

/**
 * 首次安装的引导页，最后一页进入登录
 */
public class GuideActivity extends BaseActivity {

    /**
     * Page texts in display order. The array length is the page count, and its last index is the
     * page that shows the enter button.
     */
    private static final String[] GUIDE_TEXTS = {"废品回收，一键接单", "导航上门，快速回收", "在线结算，收入清晰"};
    /**
     * Kept as a field rather than a local so that the page listener and the click listener below
     * can both reach it.
     */
    private Button guideEnter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);
        ViewPager guidePager = (ViewPager) findViewById(R.id.guide_pager);
        guideEnter = (Button) findViewById(R.id.guide_enter);
        // The anonymous adapter reads GUIDE_TEXTS directly, so editing the array changes the pages
        // with no other change.
        guidePager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return GUIDE_TEXTS.length;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // Each page's key object is the TextView that instantiateItem returns, so an
                // identity check is enough to match a view to its page.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // Inflated with attachToRoot false and then added by hand, because instantiateItem
                // is expected to put the page into the container itself.
                TextView page = (TextView) LayoutInflater.from(GuideActivity.this)
                        .inflate(R.layout.item_guide_page, container, false);
                page.setText(GUIDE_TEXTS[position]);
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // Removes the same TextView that instantiateItem added, since that view is also
                // the page's key object.
                container.removeView((View) object);
            }
        });
        // This listener reacts only to page changes. The button's starting visibility is whatever
        // the layout sets.
        guidePager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // The enter button shows only on the last page.
                guideEnter.setVisibility(position == GUIDE_TEXTS.length - 1 ? View.VISIBLE : View.GONE);
            }
        });
        guideEnter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // LoginActivity marks the first run as done.
                startActivity(new Intent(GuideActivity.this, LoginActivity.class));
                // Finishing here means back from the login screen does not reopen the guide.
                finish();
            }
        });
    }
}
