/*
 * Builds a shared screen from an optional top bar, an optional bottom bar and a fragment area, for
 * subclasses to fill in. onCreate sets the activity_base layout and binds its views. It then
 * inflates the title and bottom stubs from the layout ids the subclass returns, and finally shows
 * the fragment class the subclass names. addFragment keeps one fragment visible at a time and
 * finds it again by the simple name of its class, used as its tag; currentFragment records which
 * fragment is showing.
 */
package app.oblato.com.oblato.view.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.ViewStub;

import app.oblato.com.oblato.R;
import app.oblato.com.oblato.wrap.NoScrollViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

/**
 * 通用的Activity，默认包含头部原有，底部有，和一个Fragment
 * 两个layout-id均可以为空
 * 当大部分布局一致时，可继承此Activity
 */

public abstract class CommentBaseActivity extends BaseActivity {
    /**
     * Returned by getTitleViewResLayout or getBottomViewResLayout to mean that the matching stub
     * is never inflated and the matching view field stays null.
     */
    protected final static int NO_VIEW = -1;
    @BindView(R.id.vs_title_container)
    ViewStub vsTitleContainer;
    @BindView(R.id.fl_container)
    NoScrollViewPager flContainer;
    @BindView(R.id.vs_bottom_container)
    ViewStub vsBottomContainer;

    /**
     * The inflated top view, or null when the subclass gives no title layout; it is set once, in
     * onCreate.
     */
    protected View titltView;
    protected View bottomView;

    private FragmentManager fm;
    /**
     * The fragment last added or shown by addFragment; it is null until the first call.
     */
    protected Fragment currentFragment;

    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base);
        // Binding has to come first, because addTitleView and addBottomView read the bound
        // ViewStub fields.
        ButterKnife.bind(this);
        fm = getSupportFragmentManager();
        // Order is title, then bottom, then fragment, so the initTitleView and initBottomView
        // hooks run before any fragment is added.
        titltView = addTitleView(getTitleViewResLayout());
        bottomView = addBottomView(getBottomViewResLayout());
        addFragment(getFragmentClass());
    }

    private View addBottomView(int bottomViewResLayout) {
        if (bottomViewResLayout == NO_VIEW) {
            return null;
        }
        vsBottomContainer.setLayoutResource(bottomViewResLayout);
        // A ViewStub can be inflated only once; it replaces itself in its parent, which is why
        // onCreate calls this a single time.
        View view = vsBottomContainer.inflate();
        initBottomView(view);
        return view;
    }

    /**
     * 初始化底部的布局
     *
     * @param view
     */
    protected void initBottomView(View view) {

    }

    private View addTitleView(int titleViewResLayout) {
        if (titleViewResLayout == NO_VIEW) {
            return null;
        }
        vsTitleContainer.setLayoutResource(titleViewResLayout);
        View view = vsTitleContainer.inflate();
        initTitleView(view);
        return view;
    }

    /**
     * 初始化顶部的布局
     *
     * @param view
     */
    protected void initTitleView(View view) {

    }


    /**
     * Names the fragment shown at creation; addFragment builds it with newInstance, so it needs a
     * public no-argument constructor.
     */
    protected abstract Class<? extends Fragment> getFragmentClass();

    /**
     * Hook that runs in place of any transaction when addFragment is asked for the fragment that
     * is already current.
     */
    protected void reselected(Fragment frahmgnet) {

    }

    /**
     * Example: A is current and B is asked for with no fragment tagged "B" yet: A is hidden and a
     * new B is added to fl_container under tag "B"; asking for A later hides B and shows the
     * existing A.
     */
    protected void addFragment(Class<? extends Fragment> fragmentCls) {
        FragmentTransaction ft = fm.beginTransaction();
        Fragment fragment = fm.findFragmentByTag(fragmentCls.getSimpleName());
        if (currentFragment != null) {
            if (fragment == currentFragment) {
                reselected(fragment);
                return;
            } else {
                ft.hide(currentFragment);
            }
        }
        if (fragment != null) {
            ft.show(fragment);
        } else {
            // If instantiation fails, the exception is only printed; the transaction still commits
            // with the old fragment hidden, and currentFragment becomes null.
            try {
                fragment = fragmentCls.newInstance();
                ft.add(R.id.fl_container, fragment, fragmentCls.getSimpleName());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        ft.commit();
        currentFragment = fragment;
    }

    /**
     * The default means no top bar; override to return a layout id.
     */
    protected int getTitleViewResLayout() {
        return NO_VIEW;
    }

    protected int getBottomViewResLayout() {
        return NO_VIEW;
    }
}
