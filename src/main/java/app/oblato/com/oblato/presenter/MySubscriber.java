/*
 * RxJava subscriber for string replies that every presenter here subclasses: each of its three
 * callbacks hides the wait dialog, onError hands the failure to HttpExceptionUtils, and
 * onCompleted also unsubscribes.
 */
package app.oblato.com.oblato.presenter;

import app.oblato.com.oblato.utils.HttpExceptionUtils;
import app.oblato.com.oblato.wrap.WaitDialog;

import rx.Subscriber;

//抽取出的公共error部分
public class MySubscriber extends Subscriber<String>{

    @Override
    public void onCompleted() {
        unsubscribe();
        WaitDialog.hideWaitDialog();
    }

    @Override
    public void onError(Throwable e) {
        HttpExceptionUtils.httpException(e);
        e.printStackTrace();
        WaitDialog.hideWaitDialog();
    }

    @Override
    public void onNext(String s) {
        WaitDialog.hideWaitDialog();
    }
}
