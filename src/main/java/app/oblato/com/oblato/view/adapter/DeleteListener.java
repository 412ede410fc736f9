/*
 * One callback with no arguments, so the implementer learns only that deletion was requested.
 */
package app.oblato.com.oblato.view.adapter;

/**
 * "删除" 按钮的监听
 */
public interface DeleteListener {
    void onDelete();
}
