/*
 * Callbacks through which a screen receives a load's result or its error text.
 */
package app.oblato.com.oblato.view.base;

public interface BaseView {
    void getDataSuccess(String string, int what);

    void getDataFailure(String e);
}
