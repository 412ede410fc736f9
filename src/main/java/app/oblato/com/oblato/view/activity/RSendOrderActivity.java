package app.oblato.com.oblato.view.activity;

import app.oblato.com.oblato.view.base.BaseFinishActivity;

/**
 * 回收商   发送订单页面
 */
public class RSendOrderActivity extends BaseFinishActivity {
}
