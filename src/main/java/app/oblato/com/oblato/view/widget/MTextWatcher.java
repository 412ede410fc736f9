/*
 * Gives all three TextWatcher callbacks empty bodies so callers override only what they need; the
 * Activity passed to the constructor is not stored.
 */
package app.oblato.com.oblato.view.widget;

import android.app.Activity;
import android.text.Editable;
import android.text.TextWatcher;

/**
 * 输入框监听：三个回调都是空实现，调用处只重写需要的afterTextChanged
 */
public abstract class MTextWatcher implements TextWatcher {

    public MTextWatcher(Activity activity) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
