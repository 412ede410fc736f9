package app.oblato.com.oblato.presenter;

import app.oblato.com.oblato.model.BaseModel;
import app.oblato.com.oblato.utils.JsonUtil;
import app.oblato.com.oblato.utils.MyLog;
import app.oblato.com.oblato.utils.StringUtil;
import app.oblato.com.oblato.view.base.BaseView;

//抽取公共的网络请求处理方法

public abstract class BasePresenter<V extends BaseView, M extends BaseModel> {

    public M model;
    public V view;

    public BasePresenter(V view) {
        this.view = view;
    }

    /**
     * JSON replies reach the view as they are; anything else is decrypted first. A reply that
     * cannot be read reaches the view as a failure.
     */
    public void handleResponseContent(BaseView view, String result, int where) {
        try {
            if (JsonUtil.isJson(result)) {
                view.getDataSuccess(result, where);
            } else {
                String resultDatas = StringUtil.AESToStringForSplit(result);
                view.getDataSuccess(resultDatas, where);
                MyLog.debug(resultDatas);
            }
        } catch (Exception e) {
            e.printStackTrace();
            view.getDataFailure(e.getMessage());
        }
    }
}
