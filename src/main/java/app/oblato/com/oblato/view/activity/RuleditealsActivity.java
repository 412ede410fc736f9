/*
 * Shows the rules explanation page, loaded from a bundled HTML asset, inside a WebView with
 * JavaScript and zoom enabled. Links followed from the page load in the same WebView rather than
 * an outside browser. Both the title bar's back frame and the device back key close the screen.
 */
package app.oblato.com.oblato.view.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.oblato.com.oblato.R;
import app.oblato.com.oblato.view.base.BaseActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

/**
 * 规则说明界面
 */
public class RuleditealsActivity  extends BaseActivity{

    @BindView(R.id.back)
    FrameLayout back;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.rule_web)
    WebView ruleWeb;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rules_detail);
        ButterKnife.bind(this);
        titleName.setText("规则说明");
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        //load assest html file ,from  file assest
        ruleWeb.loadUrl("file:///android_asset/activeCareInfo.html");
        // The client is attached after loadUrl. It governs links the user follows later from the
        // page.
        ruleWeb.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                //加载网址
                view.loadUrl(url);
                //返回true  次浏览器不调用系统浏览器
                return true;
            }
        });
        WebSettings setting = ruleWeb.getSettings();
        // Scripts in the asset page only run with this enabled.
        setting.setJavaScriptEnabled(true);
        setting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);//设置加载进来的页面自适应手机屏幕
        // Together with the wide viewport below, the page opens zoomed out to fit the screen
        // width.
        setting.setLoadWithOverviewMode(true);
        setting.setSupportZoom(true);//设置可以支持缩放
        setting.setUseWideViewPort(true);//扩大比例的缩放
        setting.setBuiltInZoomControls(true);//设置是否显示缩放工具
    }

    /**
     * 监听返回键
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK){
            // The back key closes the screen instead of stepping back through pages opened in the
            // WebView. The event still reaches super afterwards.
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }
}
